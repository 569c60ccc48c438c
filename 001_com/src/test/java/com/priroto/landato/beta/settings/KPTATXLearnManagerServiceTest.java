/*
 * Tests the learn manager service through KPTLearnFixture, which this class extends, and through
 * intents started on the application. Learning is asked for either by clicking the first row of
 * the account settings screen or by starting the service with the learn action and the learn id as
 * an extra under the same name. runLearnService then works through the requests and returns a
 * count that the tests compare with the requests they expect to be learned. The tests check the
 * engine's suggestions, the database's first-time flag and fetch time, and the learning preference
 * flags.
 */
package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds;

import com.priroto.landato.beta.KPTLearnFixture;
import com.priroto.landato.beta.database.KPTDataBaseImplemetation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KPTATXLearnManagerServiceTest extends KPTLearnFixture {

	/**
	 * Used both as the intent action and as the key of the extra holding the learn id.
	 */
	private static final String LEARN = KPTATXLearnManagerService.KPTManagerServiceAction.eACTION_LEARN.name();
	private final Application mApp = RuntimeEnvironment.getApplication();
	private final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

	/** Starts learning as the app does. */
	private void requestLearning(int learnId) {
		mApp.startService(new Intent(mApp, KPTATXLearnManagerService.class).setAction(LEARN).putExtra(LEARN, learnId));
	}

	@Test
	public void learnsSentSmsBodiesIntoTheEngine() {
		KPTLearnFixture.addSentSms(mApp, "+4915550001", "Gondolas glide past");
		Intent intent = new Intent(mApp, KPTSocialAccountSettings.class).putExtra(KPTLearnFromActivity.ACCOUNT_ID, 1);
		ActivityController<KPTSocialAccountSettings> settings = Robolectric.buildActivity(KPTSocialAccountSettings.class, intent).setup();
		final List<Boolean> flags = new ArrayList<Boolean>();
		// Records each value written to learning_sms, to show that the flag is set while learning
		// runs and cleared afterwards.
		SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
			if ("learning_sms".equals(key)) {
				flags.add(prefs.getBoolean(key, false));
			}
		};
		mPrefs.registerOnSharedPreferenceChangeListener(listener);

		// The view with id 0 on the settings screen for account 1 starts learning sent SMS.
		settings.get().findViewById(0).performClick();
		KPTLearnFixture.runLearnService();

		// Exactly two writes: true when learning starts and false when it ends.
		assertEquals(Arrays.asList(true, false), flags);
		assertTrue(KPTLearnFixture.suggestions("Gondo").contains("Gondolas"));
		KPTDataBaseImplemetation db = new KPTDataBaseImplemetation(mApp);
		assertFalse(db.getFirstTimeCheck(1));
		// The fetch time begins with today's date in yyyy-MM-dd form.
		assertTrue(db.getLastFetchTime(1).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		assertFalse(KPTLearnFixture.learnServiceRunning());
		settings.pause().stop().destroy();
	}

	@Test
	public void aRequestWhileTheKeyboardIsNotRunningIsDropped() {
		// With the keyboard marked as not running, the request leads to nothing: no runs, the
		// first-time flag still set and no learning_phone key.
		mPrefs.edit().putBoolean("kpt_ime_running", false).commit();
		requestLearning(2);
		assertEquals(0, KPTLearnFixture.runLearnService());
		assertTrue(new KPTDataBaseImplemetation(mApp).getFirstTimeCheck(2));
		assertFalse(mPrefs.contains("learning_phone"));
		assertFalse(KPTLearnFixture.learnServiceRunning());
	}

	@Test
	public void aRepeatedRequestForAQueuedAccountIsDropped() {
		KPTLearnFixture.addContact(mApp, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ysolde Haverkamp");
		// Phone, then SMS twice; the repeated SMS request is dropped, so two requests are learned.
		requestLearning(2);
		requestLearning(1);
		requestLearning(1);
		assertEquals(2, KPTLearnFixture.runLearnService());
		assertTrue(KPTLearnFixture.suggestions("Ysol").contains("Ysolde"));
		assertFalse(new KPTDataBaseImplemetation(mApp).getFirstTimeCheck(1));
	}
}
