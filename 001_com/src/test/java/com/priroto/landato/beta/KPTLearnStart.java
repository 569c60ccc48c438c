/*
 * Runs a scripted walk through the learning screens under Robolectric and prints what each screen
 * shows instead of asserting. main runs the nested Run test through JUnitCore, prints the trace of
 * each failure and exits with 0 or 1. Run.run seeds the device through KPTLearnFixture, then
 * drives the launcher, the learn-from screen, the account settings screen and the social account
 * screen in turn, calling print, printAlarms and suggest between steps. Each screen is built from
 * the intent the previous screen recorded as started, and the script calls deliverServiceStarts
 * and runLearnService itself where it wants the service's effects.
 */
package com.priroto.landato.beta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroto.landato.beta.settings.KPTATXLearnManagerService;
import com.priroto.landato.beta.settings.KPTLearnFromActivity;
import com.priroto.landato.beta.settings.KPTPersonalizeSuggestions;
import com.priroto.landato.beta.settings.KPTSocialAccountManagerActivity;
import com.priroto.landato.beta.settings.KPTSocialAccountSettings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Start: learning from sent SMS and contacts. Gives the device a few sent SMS and contacts, plays
 * the running keyboard, records an add-on as its installer does, taps the launcher's "Learn"
 * entry, which opens the learn-from screen, taps "Sent SMS" and then "Phone", lets the learn
 * service run, and prints the screens, the alarms and the words the engine then suggests.
 * mvn -q -Pstart -Dstart=com.priroto.landato.beta.KPTLearnStart -DskipTests -pl 001_com -am test
 */
public class KPTLearnStart {

	public static void main(String[] args) {
		// JUnitCore applies Run's RobolectricTestRunner, so the Android classes are shadowed even
		// though this starts from a plain main method.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code is 0 only when every test passed, so a calling script can tell a failed
		// walk.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Runs the screens under Robolectric; asserts nothing. */
	@RunWith(RobolectricTestRunner.class)
	public static class Run {

		/**
		 * Robolectric's application for the running test, used for seeding, preferences, the alarm
		 * service and resource names alike.
		 */
		private final Application mApp = RuntimeEnvironment.getApplication();

		@Test
		public void run() {
			// Called before any seeding or screen and paired with tearDown at the end of the
			// script.
			KPTLearnFixture.setUp(mApp);
			KPTLearnFixture.addSentSms(mApp, "+4915550101", "Lunch at the Kilimanjaro bakery?");
			KPTLearnFixture.addSentSms(mApp, "+4915550102", "The bakery sells pretzels");
			KPTLearnFixture.addContact(mApp, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ottilie Brandstetter");
			KPTLearnFixture.addContact(mApp, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Bartholomew Quince");
			System.out.println("Device: 2 sent SMS, 2 contacts; the keyboard is running.");

			// the add-on installer records each installed add-on with its version; "Learn" is then enabled
			mApp.getSharedPreferences("versionInfo", Context.MODE_PRIVATE).edit().putString("en_US", "1.0").commit();
			// setupActivity takes the launcher through create, start and resume, so its list is
			// filled before the click.
			KPTPersonalizeSuggestions launcher = Robolectric.setupActivity(KPTPersonalizeSuggestions.class);
			shadowOf(launcher.getListView()).clickFirstItemContainingText("Learn");
			// The click only records the launch intent; the learn-from screen is built from that
			// intent by hand on the next lines.
			Intent learn = shadowOf(launcher).getNextStartedActivity();
			System.out.println("Launcher: \"Learn\" opens " + learn.getComponent().getShortClassName());
			ActivityController<KPTLearnFromActivity> learnFrom = Robolectric.buildActivity(KPTLearnFromActivity.class, learn).setup();
			// Row 0 is the "Learn from" toggle, row 1 "Sent SMS" and row 2 "Phone", as the taps
			// below use them.
			ViewGroup rows = learnFrom.get().findViewById(R.id.accounts_layout_linear);
			print(learnFrom.get(), rows);

			System.out.println("> tap \"Learn from\"");
			rows.getChildAt(0).performClick();
			print(learnFrom.get(), rows);
			// The second tap restores the toggle, so the account rows are enabled again for the
			// taps that follow.
			rows.getChildAt(0).performClick();

			System.out.println("> tap \"Sent SMS\"");
			rows.getChildAt(1).performClick();
			printAlarms();
			// Delivers the recorded service start without running the learning, so the screens
			// show learning in progress.
			KPTLearnFixture.deliverServiceStarts();
			// The learn-from screen is paused and stopped as the user leaves it for the settings
			// screen it launched.
			learnFrom.pause().stop();
			ActivityController<KPTSocialAccountSettings> settings = Robolectric.buildActivity(KPTSocialAccountSettings.class,
					shadowOf(learnFrom.get()).getNextStartedActivity()).setup();
			// The rows are reached through the parent of the view with id 0, the first settings
			// row, which starts learning when clicked.
			ViewGroup settingRows = (ViewGroup) settings.get().findViewById(0).getParent();
			print(settings.get(), settingRows);
			KPTLearnFixture.runLearnService();
			System.out.println("The learn service has run; still running: " + KPTLearnFixture.learnServiceRunning());
			print(settings.get(), settingRows);
			System.out.println("> tap \"Update cycle\", choose \"Monthly\"");
			// Row 2 is the update cycle row; its dialog lists Weekly then Monthly, so item 1 picks
			// Monthly.
			settingRows.getChildAt(2).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The checked position shows the cycle chosen before the change.
			System.out.println("dialog with Weekly, Monthly; checked: " + dialog.getListView().getCheckedItemPosition());
			shadowOf(dialog).clickOnItem(1);
			print(settings.get(), settingRows);
			printAlarms();
			// Prefixes taken from the two seeded SMS texts, to show which of their words the
			// engine learned.
			suggest("Kili", "bak", "pre");
			settings.pause().stop().destroy();

			System.out.println("> back, tap \"Phone\"");
			// The stopped learn-from screen is brought back, and its rows are fetched again rather
			// than reusing the old group.
			learnFrom.restart().resume();
			rows = learnFrom.get().findViewById(R.id.accounts_layout_linear);
			rows.getChildAt(2).performClick();
			printAlarms();
			KPTLearnFixture.runLearnService();
			// Takes the settings launch that the Phone tap recorded off the queue, since only the
			// row states are printed here.
			shadowOf(learnFrom.get()).getNextStartedActivity();
			// A pause and resume so the rows reflect the learning that just finished.
			learnFrom.pause().resume();
			rows = learnFrom.get().findViewById(R.id.accounts_layout_linear);
			print(learnFrom.get(), rows);
			// Prefixes of the two seeded contact names.
			suggest("Otti", "Quin");

			System.out.println("> menu \"Disable auto-update for all\"");
			// Turns auto-update off for the accounts; the print and printAlarms below show the
			// rows and alarms afterwards.
			shadowOf(learnFrom.get()).clickMenuItem(KPTLearnFromActivity.MENU_DISABLE_ID);
			print(learnFrom.get(), rows);
			printAlarms();
			learnFrom.pause().stop().destroy();

			// Built without an intent; only its title and the number of rows in its first nested
			// group are printed.
			ActivityController<KPTSocialAccountManagerActivity> social = Robolectric.buildActivity(KPTSocialAccountManagerActivity.class).setup();
			ViewGroup content = social.get().findViewById(android.R.id.content);
			System.out.println("== " + social.get().getTitle() + " == rows: "
					+ ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildCount());
			social.pause().stop().destroy();
			KPTLearnFixture.tearDown();
		}

		/** One line a row: check box, text, sub text, status icon, greyed. */
		private void print(Activity activity, ViewGroup rows) {
			System.out.println("== " + activity.getTitle() + " ==");
			for (int i = 0; i < rows.getChildCount(); i++) {
				ViewGroup row = (ViewGroup) rows.getChildAt(i);
				StringBuilder line = new StringBuilder("  ");
				String status = "";
				for (int j = 0; j < row.getChildCount(); j++) {
					View view = row.getChildAt(j);
					// A check box is printed only when the check mark drawable is not a
					// ColorDrawable, so a row whose mark is a plain color counts as having no box.
					if (view instanceof CheckedTextView && !(((CheckedTextView) view).getCheckMarkDrawable() instanceof ColorDrawable)) {
						line.append(((CheckedTextView) view).isChecked() ? "[x] " : "[ ] ");
					}
					// Blank texts are skipped, so empty sub text views add no separator.
					if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
						line.append(((TextView) view).getText()).append(" | ");
					}
					// Only a visible icon sets the status, and when several are visible the last
					// one wins.
					if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
						ImageView icon = (ImageView) view;
						// Some rows show their state as the image and others as the background, so
						// the background is used when no image is set.
						status = "icon: " + name(icon.getDrawable() != null ? icon.getDrawable() : icon.getBackground());
					}
				}
				// A disabled row gets the greyed marker, as the account rows are while the "Learn
				// from" toggle is off.
				System.out.println(line + status + (row.isEnabled() ? "" : "  (greyed)"));
			}
		}

		private String name(Drawable drawable) {
			if (drawable == null) {
				return "none";
			}
			// The learning animation is reported by kind rather than by a resource name.
			if (drawable instanceof AnimationDrawable) {
				return "learning animation";
			}
			// Turns the resource id recorded by the Robolectric shadow into its entry name, such
			// as kpt_progress1.
			return mApp.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
		}

		private void printAlarms() {
			ShadowAlarmManager alarms = shadowOf(mApp.getSystemService(AlarmManager.class));
			System.out.println("alarms: " + alarms.getScheduledAlarms().size());
			for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
				Intent intent = shadowOf(alarm.operation).getSavedIntent();
				// interval is in milliseconds, so dividing by INTERVAL_DAY gives days, for example
				// 7 for a weekly cycle; the account comes from the extra keyed by the learn action
				// name, and reads 0 when absent.
				System.out.println("  every " + alarm.interval / AlarmManager.INTERVAL_DAY + " days: " + intent.getAction()
						+ " account " + intent.getIntExtra(KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name(), 0));
			}
		}

		private void suggest(String... prefixes) {
			for (String prefix : prefixes) {
				// Shows the engine's suggestions after learning, one line for each prefix.
				System.out.println("engine suggests for \"" + prefix + "\": " + KPTLearnFixture.suggestions(prefix));
			}
		}
	}
}
