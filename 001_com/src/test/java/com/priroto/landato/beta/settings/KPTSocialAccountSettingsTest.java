/*
 * Robolectric tests of the per-account settings screen, opened with an account id extra. Row 0
 * starts the learn service with that id and animates the status icon; once the looper is idle, a
 * second click starts nothing. Row 1 toggles auto-update in the database and the repeating alarm.
 * Row 2 opens a cycle dialog where item 0 means 7 days (Weekly) and item 1 means 30 days
 * (Monthly), which updates the stored duration, the alarm interval and the sub text of row 1.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroto.landato.beta.KPTLearnFixture;
import com.priroto.landato.beta.R;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KPTSocialAccountSettingsTest extends KPTLearnFixture {

	private final Application mApp = RuntimeEnvironment.getApplication();
	/**
	 * Set by open() and used by closeSettings(), so every test must call open() before it ends.
	 */
	private ActivityController<KPTSocialAccountSettings> mController;

	@After
	public void closeSettings() {
		// Runs the rest of the lifecycle so that each test ends with its activity destroyed.
		mController.pause().stop().destroy();
	}

	/** The account settings as the learn-from screen opens them. */
	private ViewGroup open(int accountId) {
		Intent intent = new Intent(mApp, KPTSocialAccountSettings.class).putExtra(KPTLearnFromActivity.ACCOUNT_ID, accountId);
		mController = Robolectric.buildActivity(KPTSocialAccountSettings.class, intent).setup();
		// The view with id 0 is taken as the first row, and its parent as the container whose
		// children the tests index as rows 0, 1 and 2.
		return (ViewGroup) mController.get().findViewById(0).getParent();
	}

	@Test
	public void learnNowAutoUpdateAndCycle() {
		ViewGroup rows = open(1);
		KPTDataBaseImplemetation db = new KPTDataBaseImplemetation(mApp);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(AlarmManager.class));

		rows.getChildAt(0).performClick();
		Intent learn = shadowOf(mApp).getNextStartedService();
		// The learn extra carries the account id, 1 here; the default of 0 would mean the extra is
		// missing.
		assertEquals(1, learn.getIntExtra(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name(), 0));
		ImageView status = rows.getChildAt(0).findViewById(R.id.account_setting_account_status_icon);
		assertTrue(status.getBackground() instanceof AnimationDrawable);
		// After the looper runs, a second click on the learn row starts no further service.
		shadowOf(Looper.getMainLooper()).idle();
		rows.getChildAt(0).performClick();
		assertNull(shadowOf(mApp).getNextStartedService());

		rows.getChildAt(1).performClick();
		// The first click turns auto-update off and leaves no alarm, so it was on at start.
		assertFalse(db.getAutoUpdateStatus(1));
		assertNull(alarms.peekNextScheduledAlarm());
		rows.getChildAt(1).performClick();
		assertTrue(db.getAutoUpdateStatus(1));
		// Turning it back on schedules a repeating alarm with the weekly interval: 7 × 86,400,000
		// ms = 604,800,000 ms.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);

		rows.getChildAt(2).performClick();
		// Item 1 is Monthly, so the duration becomes 30 and the interval becomes 30 × 86,400,000 =
		// 2,592,000,000 ms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(30, db.getAutoUpdateDuration(1));
		assertEquals(30 * AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
		assertEquals("Monthly", sub(rows, 1));
	}

	@Test
	public void cycleDialogMapsWeeklyAndMonthly() {
		KPTDataBaseImplemetation db = new KPTDataBaseImplemetation(mApp);
		// Stored before open() so that the screen reads 30 days as it is created.
		db.setAutoUpdateDuration(2, 30);
		ViewGroup rows = open(2);
		assertEquals("Monthly", sub(rows, 1));
		rows.getChildAt(2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A stored 30 days preselects item 1 of the dialog.
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(7, db.getAutoUpdateDuration(2));
		assertEquals("Weekly", sub(rows, 1));
	}

	private static String sub(ViewGroup rows, int row) {
		// Reads the sub text of the row at the given position.
		return ((TextView) rows.getChildAt(row).findViewById(R.id.account_settings_subTxt)).getText().toString();
	}
}
