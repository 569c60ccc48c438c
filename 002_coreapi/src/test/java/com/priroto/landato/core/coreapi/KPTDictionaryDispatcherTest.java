/*
 * Tests the dictionary commands against packages that the fixture's install writes into the test's
 * data folder and installs. The commands cover listing, languages, reading and setting states,
 * word ids and supported modes. Each install returns the component id of the last listed
 * dictionary, and the tests address dictionaries by that id. States are set through a field mask
 * on the parameter.
 */
package com.priroto.landato.core.coreapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTParamComponentInfo.KPTLicenseStateT;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.io.IOException;
import org.junit.Test;

public class KPTDictionaryDispatcherTest extends KPTCoreFixture {

	/**
	 * Reads the current state of one dictionary by component id, and fails the test unless the
	 * read succeeds.
	 */
	private KPTParamDictionary state(int componentId) {
		KPTParamDictionary dictionary = new KPTParamDictionary(0, KPTParamDictionary.KPT_DICT_STATE_ACTIVE, componentId);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETSTATE, dictionary));
		return dictionary;
	}

	/**
	 * Builds a SETSTATES parameter whose mask selects only priority and loaded. The licence and
	 * the other values passed along are taken from the parameter only if the caller changes the
	 * mask, as the licence test does.
	 */
	private static KPTParamDictionary newState(int componentId, int priority, boolean loaded) {
		KPTParamDictionary dictionary = new KPTParamDictionary(0);
		dictionary.setDictState(KPTParamDictionary.KPT_DICT_STATE_PRIORITY | KPTParamDictionary.KPT_DICT_STATE_LOADED, componentId,
				false, priority, loaded, KPTLicenseStateT.eKPTLicenseUnlimited.getLicenseStateInt());
		return dictionary;
	}

	@Test
	public void installedDictionariesAreListedWithLanguagesStatesWordIdsAndModes() throws IOException {
		// english.pkg holds hello and then world, so world is its second word.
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

		// A parameter built only with the active mask and a component id turns the dictionary
		// inactive, as the next check shows; the licence stays unlimited.
		KPTParamDictionary set = new KPTParamDictionary(0, KPTParamDictionary.KPT_DICT_STATE_ACTIVE, english);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, set));
		assertFalse(state(english).isDictActive());
		assertEquals(KPTLicenseStateT.eKPTLicenseUnlimited, state(english).getLicenseState());

		KPTParamSubjectDictionaryWordIdOperations word = new KPTParamSubjectDictionaryWordIdOperations(0,
				KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "world");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		// A word id puts the component id in the high 16 bits and the word's place in the package
		// in the low bits. With component id 3, world gives 3 << 16 | 2 = 196610.
		assertEquals(english << 16 | 2, word.getId());
		KPTParamDictionary modes = new KPTParamDictionary(0, 0, english);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETSUPPORTEDMODES, modes));
		// A plain installed package supports one mode, the default one.
		assertEquals(KPTParamDictionary.KPT_INPUT_DEFAULT_MODE, modes.getSupportingModes());
		assertEquals(1, modes.getNumOfSuppModes());
	}

	@Test
	public void unknownDictionariesAndWordsAreNotFoundAndLicencesAreNotSet() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		// 99 is a component id that no installed package has.
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_GETSTATE, new KPTParamDictionary(0, 0, 99)));
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD,
				new KPTParamSubjectDictionaryWordIdOperations(0, KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "nowhere")));
		KPTParamDictionary licence = newState(english, 0, true);
		// With only the licence field in the mask, the set is refused as access denied.
		licence.setFieldMaskState(KPTParamDictionary.KPT_DICT_STATE_LICENSE);
		assertEquals(KPTStatusCode.KPT_SC_ACCESSDENIED, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, licence));
	}

	@Test
	public void setStatesArrayFormSetsEachDictionaryUntilAnUnknownOne() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		int german = install("german.pkg", "German", "Latin", "hallo");
		// The array form takes the same array as both parameters, and each element names its own
		// dictionary.
		KPTParamDictionary[] states = {newState(english, 2, true), newState(german, 3, false)};
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, states, states));
		assertEquals(2, state(english).getDictPriority());
		assertEquals(3, state(german).getDictPriority());
		assertFalse(state(german).isDictLoaded());

		// The unknown id comes first and the whole call reports not found. english keeps priority
		// 2, so the entry after the unknown one is not applied.
		states = new KPTParamDictionary[] {newState(99, 5, true), newState(english, 5, true)};
		assertEquals(KPTStatusCode.KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICT_SETSTATES, states, states));
		assertEquals(2, state(english).getDictPriority());
	}

	@Test
	public void idForWordComesFromThePreferredDictionary() throws IOException {
		int english = install("english.pkg", "English", "Latin", "hello");
		KPTParamPersonalDict personal = new KPTParamPersonalDict(0);
		// The personal dictionary gets hello as well, so the word is in both sources and the
		// search option decides whose id comes back.
		personal.setWordsTemp(new String[] {"hi", "hello"}, 2);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PERSONAL_ADDWORDS, personal));
		KPTParamSubjectDictionaryWordIdOperations word = new KPTParamSubjectDictionaryWordIdOperations(0,
				KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_DICTIONARY, "hello");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		// hello is the first word of english.pkg, so the preferred-dictionary search returns the
		// component id << 16 | 1.
		assertEquals(english << 16 | 1, word.getId());
		word.setSearchOption(KPTParamSubjectDictionaryWordIdOperations.KPT_SD_PREFERRED_PERSONAL_DICTIONARY);
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_DICTIONARY_GETIDFORWORD, word));
		KPTParamPersonalDictWordIdOperations personalId = new KPTParamPersonalDictWordIdOperations(0);
		personalId.setWord("hello");
		assertEquals(KPTStatusCode.KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCmd.KPTCMD_PERSONAL_GETIDFORWORD, personalId));
		// With the personal dictionary preferred, the id equals the one the personal-dictionary
		// command gives for hello.
		assertEquals(personalId.getId(), word.getId());
	}
}
