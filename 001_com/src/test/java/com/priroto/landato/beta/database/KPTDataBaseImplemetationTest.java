/*
 * Tests the accounts database class against a real SQLite file in Robolectric's app storage. The
 * first test shows that a fresh open creates the file with two bundled rows, sent SMS and phone.
 * The second writes settings, reopens the class to prove they were stored, and checks what is read
 * for a deleted or absent learn id. The third shows that rows written by updateAll survive the
 * next open, while a file marked as version 2 is replaced by the bundled rows at version 3.
 */
package com.priroto.landato.beta.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.priroto.landato.beta.database.KPTDataBaseImplemetation.AccountsDisplayData;
import com.priroto.landato.beta.util.AccountType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KPTDataBaseImplemetationTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	/**
	 * Flattens each row to id, name, sub name, auto-update flag and cycle, ended by a semicolon,
	 * so a whole table compares in one assertion.
	 */
	private static String names(ArrayList<AccountsDisplayData> rows) {
		StringBuilder names = new StringBuilder();
		for (AccountsDisplayData row : rows) {
			names.append(row.accountLearnID).append(' ').append(row.accountName).append(' ').append(row.accountSubName)
					.append(' ').append(row.autoUpdateEnable).append(' ').append(row.autoUpdateCycleValue).append(';');
		}
		return names.toString();
	}

	private int version() {
		// Opens the file read-only, apart from the class under test, to read the stored schema
		// version.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(mApp.getDatabasePath("kptdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		int version = db.getVersion();
		db.close();
		return version;
	}

	@Test
	public void firstOpenUnpacksTheBundledAccounts() {
		// The file must not exist yet, so the constructor's open is what creates it.
		assertFalse(mApp.getDatabasePath("kptdatabase.db").exists());
		KPTDataBaseCore db = new KPTDataBaseImplemetation(mApp);
		// Both bundled accounts start with auto-update on and a 7-day cycle.
		assertEquals("1 esent_sms SMS true 7;2 ephone Phone true 7;", names(db.getCompleteDetails()));
		assertEquals("Phone", db.getUserID(AccountType.ePHONE.learnId));
		assertTrue(db.getFirstTimeCheck(AccountType.eSENT_SMS.learnId));
		assertFalse(db.getAtleastOneAccountsFirstLaunch());
		assertFalse(db.getAtleastOneSocialAccountsFirstLaunch());
	}

	@Test
	public void settingsPersistAndAMissingLearnIdReadsAsUnset() {
		KPTDataBaseCore db = new KPTDataBaseImplemetation(mApp);
		db.setAutoUpdateStatus(1, false);
		db.setAutoUpdateDuration(1, AccountType.AutoUpdateDuration.eMONTHLY.time);
		assertTrue(db.setFirstTimeCheck(2, false));
		db.updateFetchTime(2);
		db.setUserId(1, "Texts");
		// A new instance reads the file again, so the assertions below prove that the writes were
		// stored.
		db = new KPTDataBaseImplemetation(mApp);
		assertFalse(db.getAutoUpdateStatus(1));
		assertEquals(30, db.getAutoUpdateDuration(1));
		// Reads true after the writes above, where it read false on a fresh file.
		assertTrue(db.getAtleastOneAccountsFirstLaunch());
		// The fetch time is stored as text in the form yyyy-MM-ddTHH:mm:ss.
		assertTrue(db.getLastFetchTime(2).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));
		AccountsDisplayData phone = db.getValuesOfAccountType(2);
		assertEquals(0, phone.accountFirstTimeFetch);
		assertEquals("Texts", db.getValuesOfAccountType(1).accountSubName);

		// After the delete each getter returns its absent value: null for the row and the strings,
		// -1 for the duration and false for the flags.
		db.deleteLearnType(2);
		assertNull(db.getValuesOfAccountType(2));
		assertEquals(-1, db.getAutoUpdateDuration(2));
		assertFalse(db.getAutoUpdateStatus(2));
		assertNull(db.getUserID(2));
		assertFalse(db.getFirstTimeCheck(2));
		assertNull(db.getLastFetchTime(2));

		db.setAllValues(3, "someone", true, 7, 0, "");
		// The name of row 3 reads as the string "null", not as a Java null.
		assertEquals("null", db.getValuesOfAccountType(3).accountName);
		assertTrue(db.getAtleastOneSocialAccountsFirstLaunch());
	}

	@Test
	public void updateAllIsKeptOnTheNextOpenAndAVersion2FileIsReplaced() {
		KPTDataBaseImplemetation db = new KPTDataBaseImplemetation(mApp);
		// AccountsDisplayData is an inner class, so it is created through a database instance.
		AccountsDisplayData gmail = db.new AccountsDisplayData();
		gmail.accountLearnID = 5;
		gmail.accountSubName = "someone@example.org";
		gmail.autoUpdateCycleValue = 30;
		gmail.accountlastupdateTime = "";
		ArrayList<AccountsDisplayData> rows = new ArrayList<AccountsDisplayData>();
		rows.add(gmail);
		db.updateAll(rows);
		db = new KPTDataBaseImplemetation(mApp);
		// After reopening, the table holds the given row 5 followed by a Twitter row 4, and the
		// bundled rows 1 and 2 are gone; the unset name reads as "null" and auto-update as false.
		assertEquals("5 null someone@example.org false 30;4 null Twitter true 7;", names(db.getCompleteDetails()));

		SQLiteDatabase file = SQLiteDatabase.openDatabase(mApp.getDatabasePath("kptdatabase.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Setting the stored version to 2 makes the next open treat the file as outdated.
		file.setVersion(2);
		file.close();
		db = new KPTDataBaseImplemetation(mApp);
		// The reopened file is at version 3 and holds only the bundled rows again.
		assertEquals(3, version());
		assertEquals("1 esent_sms SMS true 7;2 ephone Phone true 7;", names(db.getCompleteDetails()));
	}
}
