package com.priroto.landato.beta;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.priroto.landato.beta.settings.KPTATXLearnManagerService;
import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTCore;
import com.priroto.landato.core.coreapi.KPTParamInputInsertion;
import com.priroto.landato.core.coreapi.KPTParamSuggestion;
import com.priroto.landato.core.coreapi.KPTSuggEntry;
import com.priroto.landato.deviceproviders.KPTDeviceRowsProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * What the learn tests and the learn start share: the device's SMS and contacts, the running
 * keyboard, the system's part in running the learn service, and the engine's suggestions. The
 * learn tests extend it: it sets up before each test and tears down after.
 */
public abstract class KPTLearnFixture {

	private static final List<Runnable> sBackgroundWork = new ArrayList<Runnable>();
	private static ServiceController<LandatoIME> sKeyboard;
	private static ServiceController<KPTATXLearnManagerService> sService;
	private static int sStartId;

	@Before
	public void setUpFixture() {
		setUp(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDownFixture() {
		tearDown();
	}

	/**
	 * Registers the SMS and contacts stand-ins, holds background work until runLearnService, and
	 * starts the keyboard, which holds the engine and sets kpt_ime_running.
	 */
	public static void setUp(Context context) {
		KPTDeviceRowsProvider.register();
		sBackgroundWork.clear();
		ShadowPausedAsyncTask.overrideExecutor(sBackgroundWork::add);
		sService = null;
		sStartId = 0;
		sKeyboard = Robolectric.buildService(LandatoIME.class).create();
	}

	/** The keyboard stops and lets the engine go. */
	public static void tearDown() {
		sKeyboard.destroy();
	}

	public static void addSentSms(Context context, String address, String body) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("Date", System.currentTimeMillis());
		context.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
	}

	/** Adds a contact data row, e.g. a StructuredName whose DATA1 is the display name. */
	public static void addContact(Context context, String mimeType, String data1) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, mimeType);
		values.put(ContactsContract.Data.DATA1, data1);
		context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}

	/**
	 * As the system does, delivers the start requests made so far to the learn service, creating
	 * it when it is not running.
	 */
	public static void deliverServiceStarts() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (sService == null) {
				sService = Robolectric.buildService(KPTATXLearnManagerService.class, intent).create();
			}
			sService.withIntent(intent).startCommand(0, ++sStartId);
			destroyIfStopped();
		}
	}

	/**
	 * Runs the learn service until it has nothing left to do: its start requests, its background
	 * work and what that work posts back to the main thread.
	 * @return the number of background tasks run.
	 */
	public static int runLearnService() {
		int tasks = 0;
		deliverServiceStarts();
		while (!sBackgroundWork.isEmpty()) {
			sBackgroundWork.remove(0).run();
			tasks++;
			shadowOf(Looper.getMainLooper()).idle();
			destroyIfStopped();
			deliverServiceStarts();
		}
		return tasks;
	}

	public static boolean learnServiceRunning() {
		return sService != null;
	}

	/** A service that stopped itself is destroyed, as the system does. */
	private static void destroyIfStopped() {
		if (sService != null && shadowOf(sService.get()).isStoppedBySelf()) {
			sService.destroy();
			sService = null;
		}
	}

	/** The engine's suggestions for the prefix, typed into an emptied input. */
	public static List<String> suggestions(String prefix) {
		KPTCore core = new KPTCore();
		core.KPTFwkRunCmd(KPTCmd.KPTCMD_INPUTMGR_RESET, null);
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(KPTCmd.KPTCMD_INPUTMGR.getBitNumber());
		insertion.setInsertString(prefix, prefix.length(), 0, 0, 0, new int[prefix.length()]);
		core.KPTFwkRunCmd(KPTCmd.KPTCMD_INPUTMGR_INSERTSTRING, insertion);
		KPTParamSuggestion request = new KPTParamSuggestion(KPTCmd.KPTCMD_SUGGS.getBitNumber());
		core.KPTFwkRunCmd(KPTCmd.KPTCMD_SUGGS_GETSUGGESTIONS, request);
		core.KPTFwkRunCmd(KPTCmd.KPTCMD_INPUTMGR_RESET, null);
		List<String> words = new ArrayList<String>();
		if (request.getSuggestionEntries() != null) {
			for (KPTSuggEntry entry : request.getSuggestionEntries()) {
				words.add(entry.getSuggestionString());
			}
		}
		return words;
	}
}
