package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTParamComponentInfo.KPTLicenseStateT;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KPTDictionaryDispatcherTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private final KPTCore mCore = new KPTCore();

	@Before
	public void create() {
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mFolder.getRoot().getPath(), true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	/** Installs a package of these words; returns the component id of its dictionary. */
	private int install(String name, String language, String script, String... words) throws IOException {
		Files.write(new File(mFolder.getRoot(), name).toPath(), (language + "," + script + "\n" + String.join("\n", words)).getBytes());
		KPTParamPackageInfo info = new KPTParamPackageInfo(0);
		info.setPackageDirPath(mFolder.getRoot().getPath());
		info.setPkgNameToInstall(name);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PACKAGE_INSTALL, info));
		KPTParamDictOperations lists = new KPTParamDictOperations(0);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETLIST, lists));
		return lists.getDictList()[lists.getDictList().length - 1].getComponentId();
	}

	private KPTParamDictionary state(int componentId) {
		KPTParamDictionary dictionary = new KPTParamDictionary(0, KPTParamDictionary.KPT_DICT_STATE_ACTIVE, componentId);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETSTATE, dictionary));
		return dictionary;
	}

	private static KPTParamDictionary newState(int componentId, int priority, boolean loaded) {
		KPTParamDictionary dictionary = new KPTParamDictionary(0);
		dictionary.setDictState(KPTParamDictionary.KPT_DICT_STATE_PRIORITY | KPTParamDictionary.KPT_DICT_STATE_LOADED, componentId,
				false, priority, loaded, KPTLicenseStateT.eKPTLicenseUnlimited.getLicenseStateInt());
		return dictionary;
	}

	@Test
	public void installedDictionariesAreListedWithLanguagesStatesWordIdsAndModes() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello", "world");
		KPTParamDictOperations lists = new KPTParamDictOperations(0);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETLIST, lists));
		KPTParamDictionary listed = lists.getDictList()[0];
		assertEquals(english, listed.getComponentId());
		assertEquals("english.pkg", listed.getDictFileName());
		assertEquals("Latin", listed.getDictLanguage().getScript());
		assertTrue(listed.isDictActive() && listed.isDictLoaded());
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETLANGLIST, lists));
		assertEquals("English", lists.getLangList()[0].getLanguage());

		KPTParamDictionary set = new KPTParamDictionary(0, KPTParamDictionary.KPT_DICT_STATE_ACTIVE, english);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, set));
		assertFalse(state(english).isDictActive());
		assertEquals(KPTLicenseStateT.eKPTLicenseUnlimited, state(english).getLicenseState());

		KPTParamSubjectDictionaryWordIdOperations word = new KPTParamSubjectDictionaryWordIdOperations(0,
				KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "world");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		assertEquals(english << 16 | 2, word.getId());
		KPTParamDictionary modes = new KPTParamDictionary(0, 0, english);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETSUPPORTEDMODES, modes));
		assertEquals(KPTParamDictionary.KPT_INPUT_DEFAULT_MODE, modes.getSupportingModes());
		assertEquals(1, modes.getNumOfSuppModes());
	}

	@Test
	public void unknownDictionariesAndWordsAreNotFoundAndLicencesAreNotSet() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		for (KPTCmd cmd : new KPTCmd[] {KPTCmd.KPTCMD_DICT_GETSTATE, KPTCmd.KPTCMD_DICT_SETSTATES, KPTCmd.KPTCMD_DICT_GETSUPPORTEDMODES}) {
			assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(cmd, new KPTParamDictionary(0, 0, 99)));
		}
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD,
				new KPTParamSubjectDictionaryWordIdOperations(0, KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "nowhere")));
		KPTParamDictionary licence = newState(english, 0, true);
		licence.setFieldMaskState(KPTParamDictionary.KPT_DICT_STATE_LICENSE);
		assertEquals(KPTStatusCode.KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, licence));
	}

	@Test
	public void setStatesArrayFormSetsEachDictionaryUntilAnUnknownOne() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		int german = install("german.pkg", "German", "Latin", "hallo");
		KPTParamDictionary[] states = {newState(english, 2, true), newState(german, 3, false)};
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, states, states));
		assertEquals(2, state(english).getDictPriority());
		assertEquals(3, state(german).getDictPriority());
		assertFalse(state(german).isDictLoaded());

		states = new KPTParamDictionary[] {newState(99, 5, true), newState(english, 5, true)};
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, states, states));
		assertEquals(2, state(english).getDictPriority());
	}

	@Test
	public void idForWordComesFromThePreferredDictionary() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		KPTParamPersonalDict personal = new KPTParamPersonalDict(0);
		personal.setWordsTemp(new String[] {"hi", "hello"}, 2);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PERSONAL_ADDWORDS, personal));
		KPTParamSubjectDictionaryWordIdOperations word = new KPTParamSubjectDictionaryWordIdOperations(0,
				KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "hello");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		assertEquals(english << 16 | 1, word.getId());
		word.setSearchOption(KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_PERSONAL_DICTIONARY);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		KPTParamPersonalDictWordIdOperations personalId = new KPTParamPersonalDictWordIdOperations(0);
		personalId.setWord("hello");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PERSONAL_GETIDFORWORD, personalId));
		assertEquals(personalId.getId(), word.getId());
	}
}
