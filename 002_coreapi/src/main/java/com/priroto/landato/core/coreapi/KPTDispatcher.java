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
		return KPTTypes.KPTStatusCode.KPTCMD_NOT_IMPLEMENTED;
	}

	/**
	 * Runs the command once for each output, all with the same input.
	 * @return the first status that is not success, else success.
	 */
	KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd cmd, KPTParamBase in, KPTParamBase[] out) {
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
		byte[] text = new byte[reply.getInt()];
		reply.get(text);
		return new String(text);
	}

	native int KPTRunCmdMemoryFreeNative(int p0);
	// ATR (KPTATRSuggestionEngineDispatcher)
	native Object KPTRunCmdAtrGetAtrListNative(KPTParamBase p0);
	native int KPTRunCmdAtrRemoveAllWordsNative();
	native int KPTRunCmdAtrGetAtrWordNative(String p0, KPTParamBase p1);
	native int KPTRunCmdAtrAddWordNative(String p0, String p1);
	native int KPTRunCmdAtrRemoveWordNative(String p0);
	// Components
	native Object KPTRunCmdComponentsGetAvailableNative();
	native Object KPTRunCmdComponentsGetLoadedNative();
	native int KPTRunCmdComponentsLoadNative(int p0);
	native int KPTRunCmdComponentsUnLoadNative(int p0);
	// Config
	native int KPTRunCmdConfigurationGetLockingStateNative(KPTParamBase p0);
	native int KPTRunCmdConfigurationSetLockingStateNative(boolean p0, boolean p1, KPTParamBase p2);
	// Input manager (KPTInputManagerDispatcher)
	native Object KPTRunCmdInputInsertCharWithACNative(char[] p0, int[] p1, int[] p2, int p3);
	native Object KPTRunCmdInputMgrInsertCharNative(char p0, int p1, int p2);
	native int KPTRunCmdInputMgrInsertStringNative(String p0, int p1, int[] p2, int p3, int p4, int p5);
	native Object KPTRunCmdInputMgrInsertSuggestionNative(int p0, int p1, boolean p2, int p3, String p4);
	native Object KPTRunCmdInputMgrPreInsertCharNative(char[] p0, int[] p1, int[] p2, int p3);
	native int KPTRunCmdInputMgrSyncToSuggestionNative(int p0, int p1);
	native int KPTRunCmdInputMgrMoveCursorNative(int p0, int p1);
	native int KPTRunCmdInputMgrFreezeWordNative(char p0, int p1, int p2);
	native int KPTRunCmdInputMgrRemoveNative(int p0, int p1);
	native int KPTRunCmdInputMgrResetNative();
	native int KPTRunCmdInputMgrResetStrNative(int p0, String p1);
	native int KPTRunCmdInputMgrReplaceNative(int p0, int p1, String p2, int p3);
	native int KPTRunCmdInputMgrGetCurrentWordNative(KPTParamInputComposition p0);
	native int KPTRunCmdInputMgrUpdateCurrentWordNative(int[] p0, int p1, int p2);
	native int KPTRunCmdInputMgrGetCursorNative(KPTParamInputCursor p0);
	native int KPTRunCmdInputMgrGetConfigNative(KPTParamInputConfig p0);
	native int KPTRunCmdInputMgrSetConfigNative(KPTParamInputConfig p0, KPTParamInputConfig p1);
	native int KPTRunCmdInputMgrGetIPInfoNative(KPTParamInputCursor p0, KPTParamInputComposition p1);
	native int KPTRunCmdInputMgrGetBufferTextNative(KPTParamInputBuffer p0);
	native int KPTRunCmdInputMgrCoreSyncNative(String p0, int p1, boolean p2);
	native int KPTRunCmdInputMgrSetParamNative(KPTParamInputsetgetparams p0);
	native int KPTRunCmdInputMgrGetParamNative(KPTParamInputsetgetparams p0);
	native int KPTRunCmdInputMgrReplaceAccentsNative(KPTParamBase p0);
	native int KPTRunCmdInputMgrComposeWindowGetCursorNative(KPTParamInputCursor p0);
	native int KPTRunCmdInputMgrGetComposeWindowStatusNative(KPTParamComposeWindow p0);
	native int KPTRunCmdInputMgrSetComposeWindowStatusNative(int p0);
	native int KPTRunCmdInputMgrSetComposeWindowConfigNative(int p0);
	native int KPTRunCmdInputMgrGetComposeWindowConfigNative(KPTParamComposeWindow p0);
	native int KPTRunCmdInputMgrComposeWindowMoveCursorNative(int p0, int p1);
	native int KPTRunCmdInputMgrComposeWindowRemoveNative(int p0, int p1);
	native Object KPTRunCmdInputMgrSetCWTextNative(int p0, String p1);
	native Object KPTRunCmdInputMgrComposeWindowRevertNative();
	native int KPTRunCmdInputMgrGetBufferTextBfrCursorNative(KPTParamInputBuffer p0);
	native int KPTRunCmdInputMgrGetComposeWindowTextNative(KPTParamInputInsertion p0);
	native int KPTRunCmdInputMgrSetThaiBehaviorNative(boolean p0);
	// Learning (KPTLearningDispatcher)
	native int KPTRunCmdLearnSetOptionsNative(int p0, KPTParamBase p1);
	native int KPTRunCmdLearnGetOptionsNative(KPTParamBase p0);
	native int KPTRunCmdLearnContentsNative(int p0, int p1, int p2, int p3);
	native int KPTRunCmdLearnBufferNative(String p0, int p1, int p2, int p3, int p4, int p5);
	native int KPTRunCmdLearnBufferWithPruneNative(String p0, int p1, String p2, int p3, int p4, int p5, int p6);
	native int KPTRunCmdUnLearnBufferNative(String p0, int p1, int p2);
	// Learn from file
	native int KPTRunCmdLearnFileRunNative(String p0, int p1, int p2, boolean p3, int p4);
	native int KPTRunCmdUnLearnLocFileNative(String p0, int p1, int p2, int p3);
	// Licensing
	native int KPTRunCmdLicenseWithFileNative(String p0);
	native int KPTRunCmdLicenseWithKeyNative(KPTParamLicense p0);
	native int KPTRunCmdLicenseFrameworkNative(byte[] p0);
	// Package
	native Object KPTRunCmdPackageGetAvailableNative(String p0);
	native Object KPTRunCmdPackageGetInstalledNative();
	native int KPTRunCmdPackageInstallNative(KPTParamPackageInfo p0);
	native int KPTRunCmdPackageUnInstallNative(int p0);
	// Personal dictionary
	native int KPTRunCmdPersonalOpenViewNative(KPTParamPersonalDict p0);
	native int KPTRunCmdPersonalGetEntryCountNative(KPTParamPersonalDict p0);
	native int KPTRunCmdPersonalCloseViewNative(KPTParamPersonalDict p0);
	native Object KPTRunCmdPersonalViewPageNative(long p0, int p1, int p2);
	native int KPTRunCmdPersonalAddWordsNative(String[] p0, int p1);
	native int KPTRunCmdPersonalRemoveWordsNative(String[] p0, int[] p1, int p2, int p3, int p4);
	native int KPTRunCmdPersonalRemoveAllNative();
	native int KPTRunCmdPersonalGetWordForIdNative(KPTParamPersonalDictWordIdOperations p0);
	native int KPTRunCmdPersonalGetIdForWordNative(KPTParamPersonalDictWordIdOperations p0);
	native int KPTRunCmdPersonalImportFromFileNative(String p0, int p1);
	native int KPTRunCmdPersonalExportToFileNative(String p0, int p1);
	native int KPTRunCmdPersonalGetConfigNative(KPTParamPersonalDict p0);
	native int KPTRunCmdPersonalSetConfigNative(int p0);
	// SMS
	native Object KPTRunCmdSMSGetAvailableNative();
	native int KPTRunCmdSMSConvertBufferNative(KPTParamSMS p0);
	native int KPTRunCmdSMSConvertContentsNative(KPTParamSMS p0);
	// Suggestions (KPTSuggestionEngineDispatcher)
	native int KPTRunCmdSuggestionsGetSuggestionsNative(int p0, float[] p1, float[] p2, int p3, int p4, int p5, int p6, int p7, int[] p8);
	native Object KPTRunCmdSuggestionsGetPhraseSuggestionsNative(int p0, int p1);
	native Object KPTRunCmdSuggestionsGetSpellCorrectionSuggestionsNative(KPTParamSpellCheckerSuggestion p0);
	native int KPTRunCmdSuggestionsGetConfigNative(KPTParamBase p0);
	native int KPTRunCmdSuggestionsSetConfigNative(KPTParamBase p0, KPTParamBase p1);
	native int KPTRunCmdSuggestionsSelectLanguagesNative(int[] p0, int p1);
	native int KPTRunCmdSuggestionsSelectDictionariesNative(int[] p0, int p1);
	native int KPTRunCmdSuggestionsSetConfigAppContextNative(KPTParamSuggestionConfig p0);
	native int KPTRunCmdSetAppContextAppNameNative(KPTParamAppContextInfo p0);
	native Object KPTRunCmdSuggestionsGetRecentEmojiNative(int p0);
	// Table lookup
	native int KPTRunCmdTableLookUpSetTableNative(int p0, int[] p1, int[] p2, String[] p3, int[] p4);
	native int KPTRunCmdTableLookUpClearNative();
	native int KPTRunCmdTableLookUpSetFilterNative(int[] p0, int p1);
	native Object KPTRunCmdTableLookUpGetSuggestionsNative(int p0);
	// User (two names have no "Native" suffix)
	native int KPTRunCmdUserSaveNative();
	native int KPTRunCmdChineseUserSaveNative();
	native int KPTRunCmdBackUpChineseUserFiles(String p0);
	native int KPTRunCmdRestoreChineseUserFiles(String p0);
	// Dictionaries (KPTDictionaryDispatcher)
	native Object KPTRunCmdDictGetListNative();
	native Object KPTRunCmdDictGetLangListNative();
	native int KPTRunCmdDictGetStateNative(KPTParamDictionary p0);
	native int KPTRunCmdDictSetStateNative(KPTParamDictionary p0);
	native int KPTRunCmdDictGetIdForWordNative(KPTParamSubjectDictionaryWordIdOperations p0);
	native int KPTRunCmdDictGetSupportedModesNative(KPTParamDictionary p0);
	// Keymaps (KPTKeyMapDispatcher)
	native Object KPTRunCmdKeymapGetAvailableNative();
	native Object KPTRunCmdKeymapGetOpenNative();
	native Object KPTRunCmdKeymapGetActiveNative();
	native int KPTRunCmdKeymapSetActiveNative(KPTParamKeymapId[] p0, int p1);
	native int KPTRunCmdKeymapOpenNative(KPTParamKeymapId p0, KPTParamKeyMapOperations p1);
	native int KPTRunCmdKeymapCloseNative(KPTParamKeymapId p0);
	native int KPTRunCmdKeymapSaveNative(KPTParamKeymapId p0);
	native int KPTRunCmdKeymapDeleteNative(KPTParamKeymapId p0);
	native Object KPTRunCmdKeymapGetLayoutNative(KPTParamKeymapId p0);
	native int KPTRunCmdKeymapSetLayoutNative(KPTParamKeyMapLayout p0);
	native int KPTRunCmdKeymapSetLayoutDetailsNative(KPTParamLayoutDetails p0);
	native Object KPTRunCmdKeymapQueryNative(KPTParamKeymapId p0, boolean p1, int p2, int p3);
	// Output (KPTOutputDispatcher)
	native int KPTRunCmdOutputEnableNative(boolean p0);
}
