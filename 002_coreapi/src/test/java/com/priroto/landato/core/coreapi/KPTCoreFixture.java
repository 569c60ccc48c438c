package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Creates the framework on the engine, on a data folder of its own, before each test and destroys
 * it after; types, asks for suggestions and installs packages as a caller does.
 */
public abstract class KPTCoreFixture {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	protected final KPTCore mCore = new KPTCore();

	@Before
	public void create() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mFolder.getRoot().getPath(), true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	protected void insert(String text) {
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		insertion.setInsertString(text, text.length(), 0, 0, 0, null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_INSERTSTRING, insertion));
	}

	protected static String words(KPTSuggEntry[] entries, int count) {
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < count; i++) {
			KPTSuggEntry entry = entries[i];
			words.append(entry.getSuggestionString()).append(entry.getEmojiCount() > 0 ? entry.getEmojiString() : "").append(i + 1 < count ? "," : "");
		}
		return words.toString();
	}

	/** Empties the input, types the word and returns its suggestions. */
	protected KPTParamSuggestion suggest(String word) {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_RESET, null));
		insert(word);
		KPTParamSuggestion suggestion = new KPTParamSuggestion(0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETSUGGESTIONS, suggestion));
		return suggestion;
	}

	/** The words suggested for the word typed into an empty input. */
	protected String suggestions(String word) {
		KPTParamSuggestion suggestion = suggest(word);
		return words(suggestion.getSuggestionEntries(), suggestion.getCount());
	}

	/** The words the engine suggests to follow the first suggestion for the word. */
	protected String following(String word) {
		KPTParamSuggestion phrase = new KPTParamSuggestion(0, suggest(word).getSuggestionSet(), 0);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETPHRASESUGGESTION, phrase);
		return words(phrase.getSuggestionEntries(), phrase.getCount());
	}

	/** Installs a package of these words from the data folder; returns the component id of its dictionary. */
	protected int install(String name, String language, String script, String... words) throws IOException {
		Files.write(new File(mFolder.getRoot(), name).toPath(), (language + "," + script + "\n" + String.join("\n", words)).getBytes());
		KPTParamPackageInfo info = new KPTParamPackageInfo(0);
		info.setPackageDirPath(mFolder.getRoot().getPath());
		info.setPkgNameToInstall(name);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PACKAGE_INSTALL, info));
		KPTParamDictOperations lists = new KPTParamDictOperations(0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_DICT_GETLIST, lists));
		return lists.getDictList()[lists.getDictList().length - 1].getComponentId();
	}
}
