/*
 * The base class of the command dispatchers. The single dispatch answers KPTCMD_NOT_IMPLEMENTED,
 * and subclasses override it and fall back to it from their default branch. The two array
 * overloads loop over that method, so each call reaches the subclass override. readBytes decodes
 * the length-prefixed texts of native reply buffers. The natives are declared once here so that
 * every subclass can call them. Java native methods bind to the class that declares them, so their
 * names and signatures here must match the native library.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;

/**
 * Base of the command dispatchers: declares the natives they call and answers the commands
 * that no dispatcher handles.
 */
class KPTDispatcher {

	/**
	 * Answers a command that this dispatcher does not handle.
	 */
	KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd cmd, KPTParamBase in, KPTParamBase out) {
		// Any subclass's default branch ends here, so an unknown command reports not implemented
		// rather than an error.
		return KPTTypes.KPTStatusCode.KPTCMD_NOT_IMPLEMENTED;
	}

	/**
	 * Runs the command once for each output, all with the same input.
	 * @return the first status that is not success, else success.
	 */
	KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd cmd, KPTParamBase in, KPTParamBase[] out) {
		// Stops at the first output that fails, so later outputs are never dispatched; an empty
		// array returns success without running anything.
		for (KPTParamBase each : out) {
			KPTTypes.KPTStatusCode status = dispatch(cmd, in, each);
			if (status != KPTTypes.KPTStatusCode.KPT_SC_SUCCESS) {
				return status;
			}
		}
		return KPTTypes.KPTStatusCode.KPT_SC_SUCCESS;
	}

	/**
	 * Runs the command once for each pair of input and output.
	 * @return the first status that is not success, else success.
	 */
	KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd cmd, KPTParamBase[] in, KPTParamBase[] out) {
		// Iterates by in.length, so out must be at least as long or an
		// ArrayIndexOutOfBoundsException is thrown; extra outputs are ignored, and empty arrays
		// give success.
		for (int i = 0; i < in.length; i++) {
			KPTTypes.KPTStatusCode status = dispatch(cmd, in[i], out[i]);
			if (status != KPTTypes.KPTStatusCode.KPT_SC_SUCCESS) {
				return status;
			}
		}
		return KPTTypes.KPTStatusCode.KPT_SC_SUCCESS;
	}

	/**
	 * Reads a text of a reply buffer stored as its length in bytes, then its bytes in the
	 * platform charset.
	 */
	static String readBytes(ByteBuffer reply) {
		// The length is read in the buffer's current byte order, which the shown dispatchers set
		// to little endian first. Example: 03 00 00 00 'a' 'b' 'c' gives "abc" and moves the
		// position by 7. A negative length throws NegativeArraySizeException, and one past the
		// remaining bytes throws BufferUnderflowException.
		byte[] text = new byte[reply.getInt()];
		reply.get(text);
		return new String(text);
	}

	/**
	 * Takes the int handle that ends a reply buffer. The dispatchers read it after all the
	 * records, so the record reads must consume exactly the record bytes, or another int is passed
	 * here.
	 */
	native int KPTRunCmdMemoryFreeNative(int handle);
	// ATR (KPTATRSuggestionEngineDispatcher)
	native Object KPTRunCmdAtrGetAtrListNative(KPTParamBase param);
	native int KPTRunCmdAtrRemoveAllWordsNative();
	native int KPTRunCmdAtrGetAtrWordNative(String shortcut, KPTParamBase param);
	native int KPTRunCmdAtrAddWordNative(String shortcut, String substitution);
	native int KPTRunCmdAtrRemoveWordNative(String shortcut);
	// Components
	native Object KPTRunCmdComponentsGetAvailableNative();
	native Object KPTRunCmdComponentsGetLoadedNative();
	native int KPTRunCmdComponentsLoadNative(int id);
	native int KPTRunCmdComponentsUnLoadNative(int id);
	// Config
	native int KPTRunCmdConfigurationGetLockingStateNative(KPTParamBase out);
	native int KPTRunCmdConfigurationSetLockingStateNative(boolean inValid, boolean on, KPTParamBase previous);
	// Input manager (KPTInputManagerDispatcher)
	native Object KPTRunCmdInputInsertCharWithACNative(char[] chars, int[] ids, int[] attributes, int count);
	native Object KPTRunCmdInputMgrInsertCharNative(char c, int attributes, int id);
	native int KPTRunCmdInputMgrInsertStringNative(String text, int length, int[] ids, int attributes, int before, int after);
	native Object KPTRunCmdInputMgrInsertSuggestionNative(int set, int id, boolean appendSpace, int attributes, String emoticon);
	native Object KPTRunCmdInputMgrPreInsertCharNative(char[] chars, int[] ids, int[] attributes, int count);
	native int KPTRunCmdInputMgrSyncToSuggestionNative(int set, int id);
	native int KPTRunCmdInputMgrMoveCursorNative(int type, int offset);
	native int KPTRunCmdInputMgrFreezeWordNative(char c, int attributes, int id);
	native int KPTRunCmdInputMgrRemoveNative(int before, int after);
	native int KPTRunCmdInputMgrResetNative();
	native int KPTRunCmdInputMgrResetStrNative(int options, String text);
	native int KPTRunCmdInputMgrReplaceNative(int first, int last, String text, int length);
	native int KPTRunCmdInputMgrGetCurrentWordNative(KPTParamInputComposition param);
	native int KPTRunCmdInputMgrUpdateCurrentWordNative(int[] attributes, int offset, int count);
	native int KPTRunCmdInputMgrGetCursorNative(KPTParamInputCursor param);
	native int KPTRunCmdInputMgrGetConfigNative(KPTParamInputConfig param);
	native int KPTRunCmdInputMgrSetConfigNative(KPTParamInputConfig param, KPTParamInputConfig old);
	native int KPTRunCmdInputMgrGetIPInfoNative(KPTParamInputCursor param, KPTParamInputComposition composition);
	native int KPTRunCmdInputMgrGetBufferTextNative(KPTParamInputBuffer param);
	native int KPTRunCmdInputMgrCoreSyncNative(String text, int cursor, boolean languageChange);
	native int KPTRunCmdInputMgrSetParamNative(KPTParamInputsetgetparams param);
	native int KPTRunCmdInputMgrGetParamNative(KPTParamInputsetgetparams param);
	native int KPTRunCmdInputMgrReplaceAccentsNative(KPTParamBase param);
	native int KPTRunCmdInputMgrComposeWindowGetCursorNative(KPTParamInputCursor param);
	native int KPTRunCmdInputMgrGetComposeWindowStatusNative(KPTParamComposeWindow param);
	native int KPTRunCmdInputMgrSetComposeWindowStatusNative(int status);
	native int KPTRunCmdInputMgrSetComposeWindowConfigNative(int language);
	native int KPTRunCmdInputMgrGetComposeWindowConfigNative(KPTParamComposeWindow param);
	native int KPTRunCmdInputMgrComposeWindowMoveCursorNative(int type, int offset);
	native int KPTRunCmdInputMgrComposeWindowRemoveNative(int before, int after);
	native Object KPTRunCmdInputMgrSetCWTextNative(int type, String text);
	native Object KPTRunCmdInputMgrComposeWindowRevertNative();
	native int KPTRunCmdInputMgrGetBufferTextBfrCursorNative(KPTParamInputBuffer param);
	native int KPTRunCmdInputMgrGetComposeWindowTextNative(KPTParamInputInsertion param);
	native int KPTRunCmdInputMgrSetThaiBehaviorNative(boolean thai);
	// Learning (KPTLearningDispatcher)
	native int KPTRunCmdLearnSetOptionsNative(int options, KPTParamBase out);
	native int KPTRunCmdLearnGetOptionsNative(KPTParamBase out);
	native int KPTRunCmdLearnContentsNative(int stage, int range, int progress, int context);
	native int KPTRunCmdLearnBufferNative(String buffer, int size, int stage, int language, int progress, int context);
	native int KPTRunCmdLearnBufferWithPruneNative(String buffer, int size, String path, int language, int progress, int context, int appType);
	native int KPTRunCmdUnLearnBufferNative(String buffer, int size, int language);
	// Learn from file
	native int KPTRunCmdLearnFileRunNative(String path, int parser, int options, boolean isLocationFile, int locationId);
	native int KPTRunCmdUnLearnLocFileNative(String path, int parser, int options, int locationId);
	// Licensing
	native int KPTRunCmdLicenseWithFileNative(String path);
	native int KPTRunCmdLicenseWithKeyNative(KPTParamLicense license);
	native int KPTRunCmdLicenseFrameworkNative(byte[] userInfo);
	// Package
	native Object KPTRunCmdPackageGetAvailableNative(String folder);
	native Object KPTRunCmdPackageGetInstalledNative();
	native int KPTRunCmdPackageInstallNative(KPTParamPackageInfo info);
	native int KPTRunCmdPackageUnInstallNative(int packageId);
	// Personal dictionary
	native int KPTRunCmdPersonalOpenViewNative(KPTParamPersonalDict view);
	native int KPTRunCmdPersonalGetEntryCountNative(KPTParamPersonalDict dict);
	native int KPTRunCmdPersonalCloseViewNative(KPTParamPersonalDict view);
	native Object KPTRunCmdPersonalViewPageNative(long handle, int offset, int count);
	native int KPTRunCmdPersonalAddWordsNative(String[] words, int count);
	native int KPTRunCmdPersonalRemoveWordsNative(String[] words, int[] ids, int tag, int fieldType, int count);
	native int KPTRunCmdPersonalRemoveAllNative();
	native int KPTRunCmdPersonalGetWordForIdNative(KPTParamPersonalDictWordIdOperations op);
	native int KPTRunCmdPersonalGetIdForWordNative(KPTParamPersonalDictWordIdOperations op);
	native int KPTRunCmdPersonalImportFromFileNative(String path, int format);
	native int KPTRunCmdPersonalExportToFileNative(String path, int format);
	native int KPTRunCmdPersonalGetConfigNative(KPTParamPersonalDict dict);
	native int KPTRunCmdPersonalSetConfigNative(int maxEntries);
	// SMS
	native Object KPTRunCmdSMSGetAvailableNative();
	native int KPTRunCmdSMSConvertBufferNative(KPTParamSMS sms);
	native int KPTRunCmdSMSConvertContentsNative(KPTParamSMS sms);
	// Suggestions (KPTSuggestionEngineDispatcher)
	native int KPTRunCmdSuggestionsGetSuggestionsNative(int tag, float[] x, float[] y, int length, int type, int gesture, int page, int memSize, int[] out);
	native Object KPTRunCmdSuggestionsGetPhraseSuggestionsNative(int set, int id);
	native Object KPTRunCmdSuggestionsGetSpellCorrectionSuggestionsNative(KPTParamSpellCheckerSuggestion param);
	native int KPTRunCmdSuggestionsGetConfigNative(KPTParamBase param);
	native int KPTRunCmdSuggestionsSetConfigNative(KPTParamBase param, KPTParamBase old);
	native int KPTRunCmdSuggestionsSelectLanguagesNative(int[] ids, int count);
	native int KPTRunCmdSuggestionsSelectDictionariesNative(int[] ids, int count);
	native int KPTRunCmdSuggestionsSetConfigAppContextNative(KPTParamSuggestionConfig param);
	native int KPTRunCmdSetAppContextAppNameNative(KPTParamAppContextInfo param);
	native Object KPTRunCmdSuggestionsGetRecentEmojiNative(int count);
	// Table lookup
	native int KPTRunCmdTableLookUpSetTableNative(int size, int[] contexts, int[] columns, String[] texts, int[] lengths);
	native int KPTRunCmdTableLookUpClearNative();
	native int KPTRunCmdTableLookUpSetFilterNative(int[] columns, int count);
	native Object KPTRunCmdTableLookUpGetSuggestionsNative(int column);
	// User (two names have no "Native" suffix)
	native int KPTRunCmdUserSaveNative();
	native int KPTRunCmdChineseUserSaveNative();
	native int KPTRunCmdBackUpChineseUserFiles(String folder);
	native int KPTRunCmdRestoreChineseUserFiles(String folder);
	// Dictionaries (KPTDictionaryDispatcher)
	native Object KPTRunCmdDictGetListNative();
	native Object KPTRunCmdDictGetLangListNative();
	/**
	 * These take the dictionary object itself: GETSTATE and GETSUPPORTEDMODES read it and write
	 * their reply into it. The int returned is a raw status that the caller converts with
	 * KPTTypes.getSC and KPTGetStatusCode.
	 */
	native int KPTRunCmdDictGetStateNative(KPTParamDictionary dictionary);
	native int KPTRunCmdDictSetStateNative(KPTParamDictionary dictionary);
	/**
	 * Takes the word operation object, which carries both the request and the reply.
	 */
	native int KPTRunCmdDictGetIdForWordNative(KPTParamSubjectDictionaryWordIdOperations word);
	native int KPTRunCmdDictGetSupportedModesNative(KPTParamDictionary dictionary);
	// Keymaps (KPTKeyMapDispatcher)
	native Object KPTRunCmdKeymapGetAvailableNative();
	native Object KPTRunCmdKeymapGetOpenNative();
	native Object KPTRunCmdKeymapGetActiveNative();
	/**
	 * The count is passed apart from the array; the keymap dispatcher passes getActiveCount(), not
	 * the array length.
	 */
	native int KPTRunCmdKeymapSetActiveNative(KPTParamKeymapId[] ids, int count);
	/**
	 * The operations object both asks for the keymap to be created when required and receives
	 * whether it was created.
	 */
	native int KPTRunCmdKeymapOpenNative(KPTParamKeymapId id, KPTParamKeyMapOperations operations);
	native int KPTRunCmdKeymapCloseNative(KPTParamKeymapId id);
	native int KPTRunCmdKeymapSaveNative(KPTParamKeymapId id);
	native int KPTRunCmdKeymapDeleteNative(KPTParamKeymapId id);
	/**
	 * The layout and query results are read as key records of three ints each, then freed by their
	 * trailing handle.
	 */
	native Object KPTRunCmdKeymapGetLayoutNative(KPTParamKeymapId id);
	native int KPTRunCmdKeymapSetLayoutNative(KPTParamKeyMapLayout layout);
	native int KPTRunCmdKeymapSetLayoutDetailsNative(KPTParamLayoutDetails details);
	native Object KPTRunCmdKeymapQueryNative(KPTParamKeymapId layoutId, boolean useLayout, int value, int search);
	// Output (KPTOutputDispatcher)
	native int KPTRunCmdOutputEnableNative(boolean enable);
}
