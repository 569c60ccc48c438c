/*
 * Robolectric tests of the suggestion personalization screen. They check that its Learn, ATR and
 * my_dictionary entries are enabled or disabled together, as decided by the core_initialized and
 * maintanence_mode flags and by an addon found in the versionInfo preferences or the addon
 * database. A last test checks that the atr_settings entry opens the ATR list. Each test plants
 * state in the application's preferences or databases before launching or resuming the activity.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.priroto.landato.beta.packageinstaller.KPTDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KPTPersonalizeSuggestionsTest {

	/**
	 * The Robolectric application whose default preferences, named preferences and databases the
	 * activity reads, so the tests write their setup here.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();

	/** Launches the manifest's launcher activity as the system would. */
	private ActivityController<KPTPersonalizeSuggestions> launch() {
		// The launch also asserts that the launcher entry of the manifest resolves to this
		// activity, so a change to the manifest fails every test; setup() then runs create, start
		// and resume.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
		ResolveInfo info = mApp.getPackageManager().resolveActivity(intent, 0);
		assertEquals(KPTPersonalizeSuggestions.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(KPTPersonalizeSuggestions.class, intent.setClassName(mApp, info.activityInfo.name)).setup();
	}

	private void setFlag(String key, boolean on) {
		// commit() returns after the value is written, so the next launch or resume reads it.
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean(key, on).commit();
	}

	/**
	 * Asserts that the three entries agree and returns their shared state, so a mixed state fails
	 * here instead of passing as either value.
	 */
	private boolean entriesEnabled(KPTPersonalizeSuggestions activity) {
		boolean learn = activity.findPreference("Learn").isEnabled();
		assertEquals(learn, activity.findPreference(KPTPersonalizeSuggestions.ATR_FEATURE).isEnabled());
		assertEquals(learn, activity.findPreference("my_dictionary").isEnabled());
		return learn;
	}

	@Test
	public void entriesAreEnabledOnceTheCoreIsInitializedAndAnAddonIsCounted() {
		// With no flag and no addon recorded, the entries start disabled.
		assertFalse(entriesEnabled(launch().get()));
		setFlag("core_initialized", true);
		// Records one addon under a locale key in versionInfo; with core_initialized set, a new
		// launch enables the entries.
		mApp.getSharedPreferences("versionInfo", Context.MODE_PRIVATE).edit().putString("en_US", "1.0").commit();
		assertTrue(entriesEnabled(launch().get()));
	}

	@Test
	public void maintenanceDisablesAndTheAddonDatabaseCounts() {
		setFlag("core_initialized", true);
		ActivityController<KPTPersonalizeSuggestions> controller = launch();
		// core_initialized alone is not enough while no addon is counted.
		assertFalse(entriesEnabled(controller.get()));
		// Opening and closing the adapter leaves the database in place for the raw insert of an
		// addon row below.
		new KPTDbAdapter(mApp).open().close();
		SQLiteDatabase db = mApp.openOrCreateDatabase(KPTDbAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("INSERT INTO " + KPTDbAdapter.TABLE_ADDONS + " (name, version) VALUES (?, ?)", new Object[] {"de_DE", "2.1"});
		db.close();
		// Pause and resume on the same controller show that the state is read again on resume,
		// with no relaunch.
		assertTrue(entriesEnabled(controller.pause().resume().get()));
		// Maintenance mode disables the entries even with an addon present, and clearing it
		// enables them again.
		setFlag("maintanence_mode", true);
		assertFalse(entriesEnabled(controller.pause().resume().get()));
		setFlag("maintanence_mode", false);
		assertTrue(entriesEnabled(controller.pause().resume().get()));
	}

	@Test
	public void atrSettingsOpensTheAtrList() {
		KPTPersonalizeSuggestions activity = launch().get();
		// The click runs the entry's handling, and the shadow then returns the intent the activity
		// started.
		activity.findPreference("atr_settings").performClick(activity.getPreferenceScreen());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(KPTATRListview.class.getName(), started.getComponent().getClassName());
	}
}
