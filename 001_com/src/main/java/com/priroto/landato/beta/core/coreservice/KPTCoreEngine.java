package com.priroto.landato.beta.core.coreservice;

import android.content.Context;

import com.priroto.landato.core.coreapi.KPTParamATRInfo;

/**
 * The keyboard's prediction engine as the app uses it.
 */
public interface KPTCoreEngine {

	/**
	 * Creates the engine's framework unless it is already created; each call is paired with
	 * one destroyCore().
	 * @return whether the framework is created.
	 */
	boolean initializeCore(Context context);

	/**
	 * Adds the words, one a line, to the personal dictionary.
	 * @return whether the words were added.
	 */
	boolean addUserDictionaryWords(String words);

	/** Saves what the engine has learned. */
	void saveUserContext();

	/** Destroys the framework once every initializeCore() has its destroyCore(). */
	void destroyCore();

	/** While on, the engine's framework lock is held. */
	void setCoreMaintenanceMode(boolean on);

	/** Learns the buffer as text of the given application type. */
	void learnBufferWithPrunning(String buffer, int length, int appType);

	/** The ATR shortcuts with their substitutions, or null when they cannot be read. */
	KPTParamATRInfo[] getATRShortcuts();

	/** Brings the engine's input buffer in line with the editor's text and cursor. */
	void syncCoreBuffer(String text, int cursor);
}
