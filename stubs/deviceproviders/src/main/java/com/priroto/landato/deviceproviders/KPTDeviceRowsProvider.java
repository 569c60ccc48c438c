package com.priroto.landato.deviceproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the device's content providers that Robolectric lacks: sent SMS
 * (content://sms/sent, columns address, body, Date) and contacts (ContactsContract.Data rows,
 * each with a MIMETYPE and its DATA1..). It holds the rows inserted through
 * ContentResolver.insert, by the path of their uri, and answers queries on that path: a null
 * projection gives every column the rows have; a selection is "column = ?" with one argument.
 * Tests and starts register it for both authorities with register().
 */
public class KPTDeviceRowsProvider extends ContentProvider {

	/** The authority of content://sms/sent. */
	public static final String SMS_AUTHORITY = "sms";

	private final Map<String, List<ContentValues>> mRows = new HashMap<String, List<ContentValues>>();
	private long mNextId = 1;

	/** Registers an empty provider for sent SMS and one for contacts. */
	public static void register() {
		Robolectric.setupContentProvider(KPTDeviceRowsProvider.class, SMS_AUTHORITY);
		Robolectric.setupContentProvider(KPTDeviceRowsProvider.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		long id = mNextId++;
		row.put("_id", id);
		rowsOf(uri).add(row);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		for (ContentValues row : rowsOf(uri)) {
			if (selection == null || String.valueOf(row.get(selection.split("=")[0].trim())).equals(selectionArgs[0])) {
				rows.add(row);
			}
		}
		if (projection == null) {
			Set<String> columns = new LinkedHashSet<String>();
			for (ContentValues row : rows) {
				columns.addAll(row.keySet());
			}
			projection = columns.toArray(new String[0]);
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	private List<ContentValues> rowsOf(Uri uri) {
		return mRows.computeIfAbsent(uri.getPath(), path -> new ArrayList<ContentValues>());
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
