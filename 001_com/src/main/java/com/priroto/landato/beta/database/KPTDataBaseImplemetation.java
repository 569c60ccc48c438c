/*
 * Keeps per-account settings in one SQLite table of a database that ships as a zipped asset, one
 * row per learn id holding a user id, an auto-update flag, an update duration, a first-time flag
 * and a last update time. The constructor copies and unzips the asset into the app's databases
 * folder when the app has no database of that name, and it replaces a file stamped version 2 the
 * same way. The overridden methods are synchronized and share the single mDataBase handle: each
 * reopens it when it is closed, runs its statement or query, and closes it again on success and on
 * the exceptions it catches. updateAll clears the table, rewrites it from a list through
 * setAllValues and then adds one fixed row.
 */
package com.priroto.landato.beta.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.priroto.landato.beta.util.AccountType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class KPTDataBaseImplemetation extends KPTDataBaseCore {

	/**
	 * Shared handle. The constructor sets it, and every later method calls isOpen on it, so each
	 * method runs only after the constructor has assigned it.
	 */
	private SQLiteDatabase mDataBase;
	private Context mContext;
	private static String DATABASE_NAME = "kptdatabase.db";
	private static String SETTING_TABLE_NAME = "kpt_user_setting";
	private static String DATABASE_ZIP_NAME = "kptdatabase.zip";
	private String dataBasePath;
	private static String TAG = KPTDataBaseImplemetation.class.getName();

	/**
	 * Set only when the constructor copies the bundled database. It is static, so it stays true
	 * for all later instances in the process.
	 */
	private static boolean offLineDB = false;

	public KPTDataBaseImplemetation(Context context) {
		mContext = context;
		// databaseList gives the names of the app's private databases. They are sorted here
		// because binarySearch below only works on a sorted array.
		String[] tdatabaseList = mContext.databaseList();
		if (tdatabaseList != null)
			Arrays.sort(tdatabaseList);

		// The parent of the files folder is the app's data folder. Its "databases" subfolder is
		// where the unzipped file is expected to appear.
		String privateDataBasePath = context.getFilesDir().getParent();

		// A negative binarySearch result means the name was not found, so the bundled copy is
		// installed before the file is opened.
		if (Arrays.binarySearch(tdatabaseList, DATABASE_NAME) < 0) {
			offLineDB = true;
			copyOffLineDb(privateDataBasePath, context.getAssets());
		}

		dataBasePath = privateDataBasePath + "/databases" + "/"
				+ DATABASE_NAME;
		
		try {
			// The file is opened here only to read its version. The handle is closed again before
			// the constructor returns.
			mDataBase = SQLiteDatabase.openDatabase(dataBasePath,
					null, SQLiteDatabase.OPEN_READWRITE);
			// Only a file at version 2 is replaced: it is deleted, recopied from the bundled asset
			// and stamped 3 so this branch does not run again. Any other version, such as the 3
			// that updateAll stamps, is opened and left as is.
			switch (mDataBase.getVersion()) {
			case 2: {
				// Reads up to 10 rows before the file is deleted, and the list it returns is
				// discarded. Because it closes mDataBase when it finishes, the file is no longer
				// held open when it is deleted.
				getCompleteDetails();					
				File tfile = new File(dataBasePath);
				if (tfile.exists()) {
					File deletFile = new File(dataBasePath);
					deletFile.delete();
				}
				copyOffLineDb(privateDataBasePath, context.getAssets());
				// The old handle was closed by getCompleteDetails. The field is then pointed at a
				// fresh connection to the recopied file.
				mDataBase = null;
				mDataBase = SQLiteDatabase.openDatabase(dataBasePath,
						null, SQLiteDatabase.OPEN_READWRITE);
				// Stamps version 3 on the new file, so the next construction skips this case.
				setVersion();
			}
				break;
			}
			// Later calls find the handle closed and reopen it through openDateBaseConnection.
			mDataBase.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the asset landato/kptdatabase.zip into the app's data folder, unzips it into the
	 * databases folder and deletes the zip. I/O errors are only printed, so the constructor may
	 * then fail to open the file and report that instead.
	 */
	private void copyOffLineDb( String privateDataBasePath, AssetManager assetManager) {
		try {
			// Creates the databases folder on a first install, so the unzip has a place to write
			// to.
			File finder = new File(privateDataBasePath + "/databases");
			if (!finder.exists()) {
				finder = new File(privateDataBasePath , "databases");
				finder.mkdir();
			}
			// The parameter is reused to hold the zip's own path, which is the data folder
			// followed by /kptdatabase.zip.
			privateDataBasePath = privateDataBasePath + "/"+ DATABASE_ZIP_NAME;
			InputStream in = assetManager.open("landato/" + DATABASE_ZIP_NAME);
			OutputStream out = new FileOutputStream(privateDataBasePath);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop. Each chunk writes
			// only the len bytes actually read, from 1 to 1024.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();

			File file = new File(privateDataBasePath);
			if (file.exists()) {
				// Entries are written relative to the databases folder. The open of
				// databases/kptdatabase.db in the constructor therefore depends on the zip holding
				// that name at its root.
				unzip(finder.getPath(), file);
			}
			// The zip is removed whether or not the unzip worked.
			file.delete();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Walks every entry in the archive and resolves each entry name against the target folder.
	 * Directory entries become folders, and file entries are streamed out by generateFile.
	 */
	private static void unzip(String privateDataBasePath, File file) {
		try {
			ZipFile zipFile = new ZipFile(file);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				File destinationFilePath = new File(privateDataBasePath,
						entryName);
				// Creating the parent folders first lets an entry in a nested path be written even
				// when its directory entry comes later or is absent.
				destinationFilePath.getParentFile().mkdirs();
				if (entry.isDirectory()) {
					destinationFilePath.mkdirs();
				} else {
					generateFile(destinationFilePath, entry, zipFile);
				}
			}
			zipFile.close();
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Streams one zip entry to its target file in 1024-byte chunks. FileOutputStream replaces any
	 * file already at that path.
	 */
	private static void generateFile(File destinationFilePath, ZipEntry entry,ZipFile zipFile) {
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try {
			bis = new BufferedInputStream(zipFile.getInputStream(entry), 1024);
			bos = new BufferedOutputStream(new FileOutputStream(
					destinationFilePath), 1024);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = bis.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			bis.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the file as version 3 and closes the handle, so the constructor does not replace this
	 * file again.
	 */
	private void setVersion() {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		mDataBase.setVersion(3);
		mDataBase.close();

	}

	/**
	 * Inserts one new row with all six columns bound as parameters, and the Boolean flag is stored
	 * as 1 or 0. status must be non-null for the unboxing. An SQLiteException, such as a
	 * constraint failure, is swallowed apart from closing the handle.
	 */
	@Override
	public synchronized void setAllValues(int learnid, String username,
			Boolean status, int duration, int firstTime, String accountlastupdateTime) {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {

			SQLiteStatement mySetValueStatement = mDataBase
					.compileStatement("INSERT INTO " + SETTING_TABLE_NAME
							+ " ( learn_id" + ", user_id"
							+ ", auto_update, auto_update_duration, first_time, last_update_time"
							+ " ) VALUES ( ?, ?, ?, ?, ? ,?)");

			mySetValueStatement.bindLong(1, learnid);
			mySetValueStatement.bindString(2, username);
			mySetValueStatement.bindLong(3, (status.booleanValue() ? 1 : 0));
			mySetValueStatement.bindLong(4, duration);
			mySetValueStatement.bindLong(5, firstTime);
			mySetValueStatement.bindString(6, accountlastupdateTime);
			mySetValueStatement.execute();
			mDataBase.close();
		} catch (SQLiteException e) {
			mDataBase.close();
		}
	}

	/**
	 * Updates only rows whose learn_id matches. When no row matches, nothing changes and no error
	 * is raised.
	 */
	@Override
	public synchronized void setAutoUpdateStatus(int learnid, Boolean status) {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			SQLiteStatement myRefreshStatement = mDataBase
					.compileStatement("UPDATE " + SETTING_TABLE_NAME
							+ " SET auto_update = ? WHERE learn_id = ?");

			myRefreshStatement.bindLong(1, (status.booleanValue() ? 1 : 0));
			myRefreshStatement.bindLong(2, learnid);
			myRefreshStatement.execute();
			mDataBase.close();
		} catch (Exception e) {

			e.printStackTrace();
			mDataBase.close();
		}
	}

	@Override
	public synchronized void setAutoUpdateDuration(int learnid, int duration) {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			SQLiteStatement myRefreshStatement = mDataBase
					.compileStatement("UPDATE " + SETTING_TABLE_NAME
							+ " SET auto_update_duration = ? WHERE learn_id = ?");

			myRefreshStatement.bindLong(1, duration);
			myRefreshStatement.bindLong(2, learnid);
			myRefreshStatement.execute();
			mDataBase.close();
		} catch (SQLiteException exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
	}

	/**
	 * Returns -1 when no row matches: moveToFirst fails, getInt throws
	 * CursorIndexOutOfBoundsException and the catch keeps the default. When several rows match,
	 * the last row read wins; for example, durations 5 then 7 return 7.
	 */
	@Override
	public synchronized int getAutoUpdateDuration(int learnid) {
		int fetchValue = -1;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  auto_update_duration FROM "
					+ SETTING_TABLE_NAME + " WHERE " + "learn_id" + " = "
					+ learnid;

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					fetchValue = cursor.getInt(cursor
							.getColumnIndex("auto_update_duration"));

				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();
		} catch (CursorIndexOutOfBoundsException exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
		return fetchValue;

	}

	/**
	 * Only a stored 1 counts as true, so a value such as 2 reads as false. With no matching row,
	 * the exception is caught and the result is false.
	 */
	@Override
	public synchronized boolean getAutoUpdateStatus(int learnid) {

		boolean fetchState = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  auto_update FROM "
					+ SETTING_TABLE_NAME + " WHERE " + "learn_id" + " = "
					+ learnid;

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					fetchState = (cursor
							.getInt(cursor.getColumnIndex("auto_update")) == 1) ? true
							: false;
				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
			mDataBase.close();
		}
		return fetchState;
	}

	/**
	 * Returns null when no row matches, because the cursor access throws before fetchUserID is
	 * assigned.
	 */
	@Override
	public synchronized String getUserID(int learnid) {

		String fetchUserID = null;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  user_id FROM " + SETTING_TABLE_NAME
					+ " WHERE " + "learn_id" + " = " + learnid;

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {
					fetchUserID = cursor.getString(cursor
							.getColumnIndex("user_id"));
				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();
		} catch (CursorIndexOutOfBoundsException exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
		return fetchUserID;

	}

	/**
	 * Follows the same pattern as getAutoUpdateStatus, except that caught errors are not printed.
	 */
	@Override
	public synchronized boolean getFirstTimeCheck(int learnid) {

		boolean fetchState = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  first_time FROM "
					+ SETTING_TABLE_NAME + " WHERE " + "learn_id" + " = "
					+ learnid;

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					fetchState = (cursor
							.getInt(cursor.getColumnIndex("first_time")) == 1) ? true
							: false;
				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();
		} catch (Exception e) {
			mDataBase.close();
		}
		return fetchState;
	}

	/**
	 * The delete is issued twice: first as a raw query whose cursor is closed at once, then as a
	 * statement with the learn id bound. Deleting the same rows a second time removes nothing
	 * more.
	 */
	@Override
	public synchronized void deleteLearnType(int learnid) {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "DELETE FROM " + SETTING_TABLE_NAME
					+ " WHERE " + "learn_id" + " = " + learnid;

			mDataBase.rawQuery(selectQuery, null).close();

			SQLiteStatement myDeleteStatement = mDataBase.compileStatement("DELETE FROM "
					+ SETTING_TABLE_NAME + " WHERE " + "learn_id" + " = ?");
			myDeleteStatement.bindLong(1, learnid);
			myDeleteStatement.execute();
			mDataBase.close();
		} catch (Exception e) {
			e.printStackTrace();
			mDataBase.close();
		}

	}

	/**
	 * Assigns the field as well as returning it. It throws SQLiteException when the file at
	 * dataBasePath cannot be opened.
	 */
	private SQLiteDatabase openDateBaseConnection() {
		// This is normal open
		mDataBase = SQLiteDatabase.openDatabase(dataBasePath, null,
				SQLiteDatabase.OPEN_READWRITE);
		return mDataBase;
	}

	/**
	 * Stamps last_update_time with the current moment in the device's default time zone. The value
	 * has a literal T between the date and the time.
	 */
	@Override
	public synchronized boolean updateFetchTime(int learnid) {
		boolean status = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {

			Date now = new Date();
			SimpleDateFormat formatDate = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");

			String updateTime = (formatDate.format(now)).toString();
			if (updateTime != null) {
				SQLiteStatement myUpdateFetchTimeStatement = mDataBase
						.compileStatement("UPDATE " + SETTING_TABLE_NAME
								+ " SET last_update_time = ? WHERE learn_id = ?");

				myUpdateFetchTimeStatement.bindString(1, updateTime);
				myUpdateFetchTimeStatement.bindLong(2, learnid);
				myUpdateFetchTimeStatement.execute();
				status = true;
				mDataBase.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
		// True once the UPDATE ran, even when no row has this learn_id.
		return status;
	}

	/**
	 * simpleQueryForString reads the first matching row. With no match it throws
	 * SQLiteDoneException, an SQLException subclass, so the method then returns null.
	 */
	@Override
	public synchronized String getLastFetchTime(int learnid) {
		String getLastfetchupdateTime = null;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();

		try {

			SQLiteStatement myGetValueStatement = mDataBase
					.compileStatement("SELECT last_update_time FROM "
							+ SETTING_TABLE_NAME + " WHERE learn_id = ? ");
			myGetValueStatement.bindLong(1, learnid);
			getLastfetchupdateTime = myGetValueStatement
					.simpleQueryForString();

			mDataBase.close();
		} catch (SQLException exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
		return getLastfetchupdateTime;
	}

	/**
	 * Reports true as soon as the UPDATE executes, whether or not a row had this learn id.
	 */
	@Override
	public synchronized boolean setFirstTimeCheck(int learnid,	Boolean status) {
		boolean ans = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			SQLiteStatement myRefreshStatement = mDataBase
					.compileStatement("UPDATE " + SETTING_TABLE_NAME
							+ " SET first_time = ? WHERE learn_id = ?");

			myRefreshStatement.bindLong(1, (status.booleanValue() ? 1 : 0));
			myRefreshStatement.bindLong(2, learnid);
			myRefreshStatement.execute();
			ans = true;
			mDataBase.close();
		} catch (SQLException execption) {
			execption.printStackTrace();
			mDataBase.close();
		}
		return ans;
	}

	/**
	 * Holds one settings row for callers. It is an inner, non-static class, so each instance needs
	 * an enclosing KPTDataBaseImplemetation.
	 */
	public class AccountsDisplayData {
		public int accountLearnID;
		public String accountName;
		public String accountSubName;
		public boolean autoUpdateEnable;
		public int autoUpdateCycleValue;
		public int accountFirstTimeFetch;
		public String accountlastupdateTime;
	}

	@Override
	public synchronized ArrayList<AccountsDisplayData> getCompleteDetails() {
		ArrayList<AccountsDisplayData> saveDetails = new ArrayList<AccountsDisplayData>();
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {

			String selectQuery = "SELECT  * " + " FROM " + SETTING_TABLE_NAME
					+ " LIMIT 10 ";

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				// looping through all rows and adding to list
				do {
					AccountsDisplayData fetchAccDispDetails = new AccountsDisplayData();

					// first_time is not read in this loop, so accountFirstTimeFetch stays 0 in
					// every entry returned here.
					fetchAccDispDetails.accountLearnID = cursor
							.getInt(cursor.getColumnIndex("learn_id"));

					// The account name comes from the learn id: 1 gives "esent_sms", 2 gives
					// "ephone", and any other id leaves accountName null.
					switch (fetchAccDispDetails.accountLearnID) {

					case 1: {
						fetchAccDispDetails.accountName = AccountType.eSENT_SMS
								.name().toLowerCase();
					}
						break;
					case 2:
						fetchAccDispDetails.accountName = AccountType.ePHONE
								.name().toLowerCase();
						break;
					}
					fetchAccDispDetails.accountSubName = cursor
							.getString(cursor.getColumnIndex("user_id"));

					fetchAccDispDetails.autoUpdateEnable = (cursor
							.getInt(cursor.getColumnIndex("auto_update"))) == 1 ? true
							: false;
					fetchAccDispDetails.autoUpdateCycleValue = (cursor
							.getInt(cursor
									.getColumnIndex("auto_update_duration")));
					fetchAccDispDetails.accountlastupdateTime = (cursor
							.getString(cursor
									.getColumnIndex("last_update_time")));

					saveDetails.add(fetchAccDispDetails);

				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();

		} catch (CursorIndexOutOfBoundsException exception) {
			saveDetails = null;
			mDataBase.close();
		} catch (SQLException sqlException) {
			saveDetails = null;
			mDataBase.close();
		}

		return saveDetails;
	}

	/**
	 * Returns null when no row matches. When several rows match, the last one overwrites the
	 * fields.
	 */
	@Override
	public synchronized AccountsDisplayData getValuesOfAccountType(int learnid) {

		AccountsDisplayData accountSettings = new AccountsDisplayData();
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  * " + " FROM " + SETTING_TABLE_NAME
					+ " WHERE " + "learn_id" + " = " + learnid;

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					accountSettings.accountLearnID = cursor.getInt(cursor.getColumnIndex("learn_id"));

					switch (accountSettings.accountLearnID) {

					case 1: {
						accountSettings.accountName = AccountType.eSENT_SMS
								.name().toLowerCase();
					}
						break;
					case 2:
						accountSettings.accountName = AccountType.ePHONE
								.name().toLowerCase();
						break;
					// An unknown learn id gets the four-letter string "null", not a null
					// reference.
					default: 
						accountSettings.accountName = "null";
						break;
					}

					accountSettings.accountSubName = cursor.getString(cursor.getColumnIndex("user_id"));

					accountSettings.autoUpdateEnable = (cursor.getInt(cursor.getColumnIndex("auto_update"))) == 1 ? true : false;
					accountSettings.autoUpdateCycleValue = (cursor.getInt(cursor.getColumnIndex("auto_update_duration")));
					accountSettings.accountFirstTimeFetch = (cursor.getInt(cursor.getColumnIndex("first_time")));
					accountSettings.accountlastupdateTime = (cursor.getString(cursor.getColumnIndex("last_update_time")));

				} while (cursor.moveToNext());
				cursor.close();
			}

			mDataBase.close();
		} catch (CursorIndexOutOfBoundsException exception) {
			accountSettings = null;
			mDataBase.close();
		} catch (SQLException sqlException) {
			accountSettings = null;
			mDataBase.close();
		}

		return accountSettings;
	}

	@Override
	public synchronized boolean getAtleastOneAccountsFirstLaunch() {
		boolean status = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  first_time FROM "
					+ SETTING_TABLE_NAME + " LIMIT 6 ";

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					int checkStatus = cursor.getInt(cursor
							.getColumnIndex("first_time"));
					if (checkStatus == 0) {
						status = true;
						break;
					} else {
						// moveToNext returning false means the last row has been checked, which
						// ends the otherwise endless loop.
						if (cursor.moveToNext()) {
							continue;
						} else {
							break;
						}
					}
				} while (true);
				cursor.close();
			}
			mDataBase.close();
		} catch (CursorIndexOutOfBoundsException exception) {
			mDataBase.close();
		} catch (SQLException e) {
			mDataBase.close();
		}
		return status;
	}

	@Override
	public synchronized boolean getAtleastOneSocialAccountsFirstLaunch() {
		boolean status = false;
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			String selectQuery = "SELECT  user_id, first_time FROM "
					+ SETTING_TABLE_NAME + " LIMIT 6 ";

			Cursor cursor = mDataBase.rawQuery(selectQuery, null);

			if (cursor != null) {
				cursor.moveToFirst();
				do {

					int checkStatus = cursor.getInt(cursor
							.getColumnIndex("first_time"));
					if (checkStatus == 0) {
						String userId = cursor.getString(cursor
								.getColumnIndex("user_id"));
						if (!("SMS".equalsIgnoreCase(userId) || "Phone"
								.equalsIgnoreCase(userId))) {
							status = true;
							break;
						}
					}

				} while (cursor.moveToNext());
				cursor.close();
			}
			mDataBase.close();
		} catch (CursorIndexOutOfBoundsException exception) {
			mDataBase.close();
		} catch (SQLException e) {
			mDataBase.close();
		}
		return status;
	}

	@Override
	public synchronized void setUserId(int learnid, String loggedUserName) {
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();
		try {
			SQLiteStatement myRefreshStatement = mDataBase.compileStatement("UPDATE "
					+ SETTING_TABLE_NAME + " SET user_id = ? WHERE learn_id = ?");

			myRefreshStatement.bindString(1, loggedUserName);
			myRefreshStatement.bindLong(2, learnid);
			myRefreshStatement.execute();

			mDataBase.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			mDataBase.close();
		}
	}

	@Override
	public synchronized boolean updateAll(ArrayList<AccountsDisplayData> accSetList) {
		boolean stored = false;
		try {
			mDataBase = mDataBase.isOpen() ? mDataBase : openDateBaseConnection();
			// A null where clause removes every row before the list is written back.
			mDataBase.delete(SETTING_TABLE_NAME, null, null);
			mDataBase.close();
		} catch (SQLiteException e) {
			mDataBase.close();
		}

		for (int index = 0; index < accSetList.size(); index++) {
			AccountsDisplayData dispData = accSetList.get(index);
			int learnid = dispData.accountLearnID;
			String username = dispData.accountSubName;
			boolean status = dispData.autoUpdateEnable;
			int duration = dispData.autoUpdateCycleValue;
			int firstTime = dispData.accountFirstTimeFetch;
			String accountlastupdateTime = dispData.accountlastupdateTime;
			// Each call opens and closes the handle on its own, so the rows are inserted one
			// statement at a time without a shared transaction.
			setAllValues(learnid, username, status, duration, firstTime,
					accountlastupdateTime);
		}

		// setAllValues left the handle closed, so it is reopened here for the fixed row.
		mDataBase = (mDataBase.isOpen()) ? mDataBase : openDateBaseConnection();

		try {
			// Adds one fixed row whose learn id comes from AccountType.eTWITTER, with auto-update
			// on, the weekly duration, first_time set to 1 and a fixed last update time.
			SQLiteStatement mySetValueStatement = mDataBase
					.compileStatement("INSERT INTO "
							+ SETTING_TABLE_NAME
							+ " ( learn_id"
							+ ", user_id"
							+ ", auto_update, auto_update_duration, first_time,last_update_time"
							+ " ) VALUES ( ?, ?, ?, ?, ?,? )");

			mySetValueStatement.bindLong(1, AccountType.eTWITTER.learnId);
			mySetValueStatement.bindString(2, "Twitter");
			mySetValueStatement.bindLong(3, 1);
			mySetValueStatement.bindLong(4, AccountType.AutoUpdateDuration.eWEEKLY.time);
			mySetValueStatement.bindLong(5, 1);
			mySetValueStatement.bindString(6, "2012-02-28 04:43:35");
			mySetValueStatement.execute();
			// Version 3 is the current one, so the constructor keeps the rows stored here.
			mDataBase.setVersion(3);
			stored = true;
			mDataBase.close();
		} catch (SQLiteException e) {
			mDataBase.close();
		}
		return stored;
	}

	// Whether the database already exists in the app's database list.
	private boolean isUpdate() {
		String[] tdatabaseList = mContext.databaseList();
		if (tdatabaseList != null)
			Arrays.sort(tdatabaseList);

		// A negative result means no database by this name exists yet.
		if (Arrays.binarySearch(tdatabaseList, DATABASE_NAME) < 0)
			return false;
		return true;
	}

}
