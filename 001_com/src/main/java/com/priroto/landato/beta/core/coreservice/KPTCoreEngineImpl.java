/*
 * Wraps one KPTCore and counts its users, so the framework is created by the first
 * initializeCore() and destroyed by the matching last destroyCore(). Every other method builds a
 * parameter object tagged with its command group's bit number and runs it through KPTFwkRunCmd,
 * with no check of user count or lock. Only the two counting methods are synchronized, because
 * only they touch mUsers.
 */
package com.priroto.landato.beta.core.coreservice;

import android.content.Context;
import android.preference.PreferenceManager;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTCore;
import com.priroto.landato.core.coreapi.KPTParamATRDictInfo;
import com.priroto.landato.core.coreapi.KPTParamATRInfo;
import com.priroto.landato.core.coreapi.KPTParamAppContextInfo;
import com.priroto.landato.core.coreapi.KPTParamInputCoreSync;
import com.priroto.landato.core.coreapi.KPTParamLearning;
import com.priroto.landato.core.coreapi.KPTParamPersonalDict;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

/**
 * The core engine over KPTCore: one framework, created with the app's files folder as its data
 * path.
 */
public class KPTCoreEngineImpl implements KPTCoreEngine {

	private final KPTCore mCore = new KPTCore();
	/**
	 * Successful initializeCore() calls not yet matched by destroyCore(); after two inits and one
	 * destroy it is 1, and the framework stays up.
	 */
	private int mUsers;

	@Override
	public synchronized boolean initializeCore(Context context) {
		if (mUsers == 0) {
			String dataPath = context.getFilesDir().getAbsolutePath();
			// On failure mUsers stays 0, so the next call tries to create the framework again.
			if (mCore.KPTFwkCreate(0, 0, dataPath, true) != KPTStatusCode.KPT_SC_SUCCESS) {
				return false;
			}
			// Written only when the framework is first created, not on later calls that just raise
			// the count.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("core_initialized", true).commit();
		}
		mUsers++;
		return true;
	}

	@Override
	public boolean addUserDictionaryWords(String words) {
		// Trailing empty strings are dropped, so "a\nb\n" gives two words, while an empty input
		// still gives one empty word.
		String[] lines = words.split("\n");
		KPTParamPersonalDict param = new KPTParamPersonalDict(KPTCmd.KPTCMD_PERSONAL.getBitNumber());
		param.setWordsTemp(lines, lines.length);
		return mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PERSONAL_ADDWORDS, param) == KPTStatusCode.KPT_SC_SUCCESS;
	}

	@Override
	public void saveUserContext() {
		mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_USER_SAVE, null);
	}

	@Override
	public synchronized void destroyCore() {
		// The mUsers > 0 check makes an extra call at zero do nothing, and stops the count going
		// negative.
		if (mUsers > 0 && --mUsers == 0) {
			mCore.KPTFwkDestroy();
		}
	}

	@Override
	public void setCoreMaintenanceMode(boolean on) {
		if (on) {
			// Each on must be followed by an off, or the lock stays held.
			mCore.KPTFwkGetLock(0);
		} else {
			mCore.KPTFwkReleaseLock();
		}
	}

	@Override
	public void learnBufferWithPrunning(String buffer, int length, int appType) {
		KPTParamLearning param = new KPTParamLearning(KPTCmd.KPTCMD_LEARN.getBitNumber());
		param.setLearnBufferWithPrune(buffer, length, null, 0, 0, 0);
		KPTParamAppContextInfo appContext = new KPTParamAppContextInfo(KPTCmd.KPTCMD_LEARN.getBitNumber());
		appContext.setmAppType(appType);
		mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_LEARN_BUFFER_WITHPRUNING, param, appContext);
	}

	@Override
	public KPTParamATRInfo[] getATRShortcuts() {
		KPTParamATRDictInfo param = new KPTParamATRDictInfo(KPTCmd.KPTCMD_ATR.getBitNumber());
		// Returning null on failure, not an empty array, lets callers tell "could not read" from
		// "no shortcuts".
		if (mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_GET_ATRLIST, param) != KPTStatusCode.KPT_SC_SUCCESS) {
			return null;
		}
		return param.getATREntries();
	}

	@Override
	public void syncCoreBuffer(String text, int cursor) {
		KPTParamInputCoreSync param = new KPTParamInputCoreSync(KPTCmd.KPTCMD_INPUTMGR.getBitNumber());
		param.setCoreSyncText(text, cursor, false);
		mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_INPUTMGR_CORESYNC, param);
	}
}
