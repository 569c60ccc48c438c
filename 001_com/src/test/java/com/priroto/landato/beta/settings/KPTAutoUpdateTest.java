/*
 * Checks that the weekly alarm picks up sent SMS added after a first learning run. Clicking row 1
 * of the learn-from screen requests learning and schedules the alarm, and the first
 * runLearnService finishes that request before the new SMS is added, so only the alarm's run can
 * teach the new word.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.widget.LinearLayout;

import com.priroto.landato.beta.KPTLearnFixture;
import com.priroto.landato.beta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class KPTAutoUpdateTest extends KPTLearnFixture {

	private final Application mApp = RuntimeEnvironment.getApplication();

	@Test
	public void theAlarmLearnsNewSmsEveryCycle() {
		ActivityController<KPTLearnFromActivity> controller = Robolectric.buildActivity(KPTLearnFromActivity.class).setup();
		((LinearLayout) controller.get().findViewById(R.id.accounts_layout_linear)).getChildAt(1).performClick();
		KPTLearnFixture.runLearnService();

		KPTLearnFixture.addSentSms(mApp, "+4915550002", "Quokkas everywhere");
		ShadowAlarmManager alarms = shadowOf(mApp.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Seven days in milliseconds; the first trigger is one interval from now, within a
		// minute's tolerance.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(System.currentTimeMillis() + alarm.interval, alarm.triggerAtTime, 60000);
		// Firing sends the alarm's pending intent, and the learning it asks for is carried out by
		// the next runLearnService.
		alarms.fireAlarm(alarm);
		KPTLearnFixture.runLearnService();
		assertTrue(KPTLearnFixture.suggestions("Quok").contains("Quokkas"));
		controller.pause().stop().destroy();
	}
}
