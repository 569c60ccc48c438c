/*
 * main runs the Screen test through JUnitCore and exits with 0 only on success. The test finds the
 * app's launcher activity the way the system does, from a MAIN/LAUNCHER intent limited to the
 * app's package, builds and starts it, then prints the top-level entries of its preference screen
 * with their enabled and checked states. At the end it takes the activity down through pause, stop
 * and destroy.
 */
package com.priroto.landato.beta;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Start of the app: launches the launcher activity of the manifest under Robolectric, as the
 * system would, and prints what its screen shows.
 */
public class KPTAppStart {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
	}

	/** Runs the launcher screen in Robolectric's sandbox. */
	@RunWith(RobolectricTestRunner.class)
	public static class Screen {

		@Test
		public void show() throws Exception {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
			// An explicit component makes the intent given to the activity match the one the
			// system would deliver.
			launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup();
			// The cast assumes the launcher is a PreferenceActivity and throws ClassCastException
			// otherwise.
			PreferenceScreen screen = ((PreferenceActivity) controller.get()).getPreferenceScreen();
			System.out.println("Launcher: " + info.activityInfo.name);
			System.out.println("Screen: " + screen.getTitle());
			// Only direct entries are printed; the entries of nested screens or categories are not
			// walked.
			for (int i = 0; i < screen.getPreferenceCount(); i++) {
				Preference entry = screen.getPreference(i);
				System.out.println("  " + entry.getTitle() + " - " + entry.getSummary()
						+ (entry.isEnabled() ? " [enabled]" : " [disabled]")
						+ (entry instanceof CheckBoxPreference ? (((CheckBoxPreference) entry).isChecked() ? " [checked]" : " [unchecked]") : ""));
			}
			controller.pause().stop().destroy();
		}
	}
}
