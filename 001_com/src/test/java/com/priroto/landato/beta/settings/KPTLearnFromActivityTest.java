/*
 * Walks the learn-from screen from the launcher's Learn preference through the toggle, learning
 * the phone account and the menu actions for auto-update. Row 0 is the app context toggle, row 1
 * Sent SMS and row 2 Phone, and the helpers read a row's main text, its status icon and the
 * resource id a drawable came from. Each step checks the views together with their side effects: a
 * preference, a scheduled alarm or a started settings screen.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priroto.landato.beta.KPTLearnFixture;
import com.priroto.landato.beta.R;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class KPTLearnFromActivityTest extends KPTLearnFixture {

	private final Application mApp = RuntimeEnvironment.getApplication();

	@Test
	public void learnFromScreenTogglesAppContextAndLearnsOnFirstVisit() {
		// The intent comes from the launcher's Learn preference, so the screen starts as the
		// launcher would start it.
		Intent learn = Robolectric.setupActivity(KPTPersonalizeSuggestions.class).findPreference("Learn").getIntent();
		ActivityController<KPTLearnFromActivity> controller = Robolectric.buildActivity(KPTLearnFromActivity.class, learn).setup();
		KPTLearnFromActivity activity = controller.get();
		LinearLayout rows = activity.findViewById(R.id.accounts_layout_linear);
		assertEquals("Sent SMS", text(rows, 1));
		assertEquals("Phone", text(rows, 2));
		// An account that has not been learned shows the add icon as its image.
		assertEquals(R.drawable.kpt_ic_input_add, resId(icon(rows, 2).getDrawable()));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mApp);
		// Tapping row 0 writes app_context_feature as false and disables the Phone row; the second
		// tap reverses both.
		rows.getChildAt(0).performClick();
		assertFalse(prefs.getBoolean("app_context_feature", true));
		assertFalse(rows.getChildAt(2).isEnabled());
		rows.getChildAt(0).performClick();
		assertTrue(prefs.getBoolean("app_context_feature", false));
		assertTrue(rows.getChildAt(2).isEnabled());

		// Tapping Phone schedules a 7-day repeating alarm and opens the settings screen with
		// account id 2.
		rows.getChildAt(2).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(AlarmManager.class));
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(KPTSocialAccountSettings.class.getName(), settings.getComponent().getClassName());
		assertEquals(2, settings.getIntExtra(KPTLearnFromActivity.ACCOUNT_ID, 0));

		// while the service learns, the phone row animates; when it is done, it shows auto-update on
		KPTLearnFixture.deliverServiceStarts();
		controller.pause().resume();
		rows = activity.findViewById(R.id.accounts_layout_linear);
		// The animation sits on the icon's background, where the add icon sat on its image.
		assertTrue(icon(rows, 2).getBackground() instanceof AnimationDrawable);
		KPTLearnFixture.runLearnService();
		// When learning ends the background shows kpt_progress1.
		assertEquals(R.drawable.kpt_progress1, resId(icon(rows, 2).getBackground()));

		// Row 3 is added before the menu actions, and the screen is paused and resumed before its
		// rows are fetched again.
		new KPTDataBaseImplemetation(mApp).setAllValues(3, "someone", true, 7, 0, "");
		controller.pause().resume();
		rows = activity.findViewById(R.id.accounts_layout_linear);
		// Disabling auto-update for all shows the sync icon on Phone and leaves no alarm; enabling
		// it again restores kpt_progress1 and a 7-day alarm.
		shadowOf(activity).clickMenuItem(KPTLearnFromActivity.MENU_DISABLE_ID);
		assertEquals(R.drawable.kpt_ic_popup_sync_1, resId(icon(rows, 2).getDrawable()));
		assertNull(alarms.peekNextScheduledAlarm());
		shadowOf(activity).clickMenuItem(KPTLearnFromActivity.MENU_ENABLE_ID);
		assertEquals(R.drawable.kpt_progress1, resId(icon(rows, 2).getDrawable()));
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
		controller.pause().stop().destroy();
	}

	private static String text(LinearLayout rows, int row) {
		return ((TextView) rows.getChildAt(row).findViewById(R.id.account_settings_mainTxt)).getText().toString();
	}

	private static ImageView icon(LinearLayout rows, int row) {
		// Each row's status icon has the row index as its id, so the icon of row 2 is found by id
		// 2.
		return rows.getChildAt(row).findViewById(row);
	}

	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}
}
