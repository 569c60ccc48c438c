package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTParamPersonalDict.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The personal dictionary (E6) through KPTCore. */
public class KPTPersonalDictTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private final KPTCore mCore = new KPTCore();
	private final KPTParamPersonalDict mDict = new KPTParamPersonalDict(1);

	@Before
	public void create() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, mFolder.getRoot().getPath(), true));
	}

	@After
	public void destroy() {
		mCore.KPTFwkDestroy();
	}

	private KPTTypes.KPTStatusCode add(String... words) {
		mDict.setWordsTemp(words, words.length);
		return mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_ADDWORDS, mDict);
	}

	private int count() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETENTRYCOUNT, mDict));
		return mDict.getNumWordsFound();
	}

	private String[] page(int offset, int words) {
		mDict.setOffsetFromStart(offset);
		mDict.setNumWordsToView(words);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_VIEWPAGE, mDict));
		return mDict.getWordsFromPage();
	}

	private KPTTypes.KPTStatusCode remove(String[] words, int[] ids, int field) {
		mDict.setRemoveRequest(words, ids, 1, field, 1);
		return mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_REMOVEWORDS, mDict);
	}

	@Test
	public void keepsViewsIdsFilesAndConfig() throws IOException {
		mDict.setWordsTemp(new String[] {"zebra", "apple", "Apricot", "unused"}, 3);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_ADDWORDS, mDict));
		assertEquals(3, count());

		mDict.setOpenViewRequest(KPT_PD_VIEW_ALPHA_DESCENDING, KPT_PD_VIEWFILTER_NONE, "AP");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_OPENVIEW, mDict));
		assertEquals(2, mDict.getNumWordsFoundFromOpenView());
		assertArrayEquals(new String[] {"Apricot", "apple"}, page(0, 10));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_CLOSEVIEW, mDict));

		KPTParamPersonalDictWordIdOperations op = new KPTParamPersonalDictWordIdOperations(1);
		op.setWord("apple");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));
		op.setWord(null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals("apple", op.getWord());

		File file = new File(mFolder.getRoot(), "words.txt");
		mDict.setArchiveFileName(file.getPath());
		mDict.setFormatWordList(KPT_PD_FORMAT_WORD_LIST);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_EXPORTTOFILE, mDict));
		assertEquals(List.of("zebra", "apple", "Apricot"), Files.readAllLines(file.toPath()));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_REMOVEALLWORDS, mDict));
		assertEquals(0, count());
		assertTrue(KPTEngineStandIn.sWords.isEmpty());
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_IMPORTFROMFILE, mDict));
		assertEquals(3, count());

		mDict.setMaxEntries(50);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_SETCONFIG, mDict));
		mDict.setMaxEntries(0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETCONFIG, mDict));
		assertEquals(50, mDict.getMaxEntries());
	}

	@Test
	public void pagesStopAtTheEndOfTheView() {
		add("one", "two", "three");
		mDict.setOpenViewRequest(KPT_PD_VIEW_NEWEST_FIRST, KPT_PD_VIEWFILTER_COMMITTED, null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_OPENVIEW, mDict));
		assertArrayEquals(new String[] {"three", "two"}, page(0, 2));
		assertArrayEquals(new String[] {"one"}, page(2, 2));
		assertArrayEquals(new String[0], page(5, 2));

		// A view is a snapshot; a closed one is gone.
		add("four");
		assertArrayEquals(new String[] {"three", "two", "one"}, page(0, 10));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_CLOSEVIEW, mDict));
		mDict.setNumWordsToView(1);
		assertEquals(KPT_SC_INVALIDHANDLE, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_VIEWPAGE, mDict));
		assertEquals(KPT_SC_INVALIDHANDLE, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_CLOSEVIEW, mDict));

		mDict.setOpenViewRequest(KPT_PD_VIEW_OLDEST_FIRST, KPT_PD_VIEWFILTER_UNCOMMITTED, null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_OPENVIEW, mDict));
		assertEquals(0, mDict.getNumWordsFoundFromOpenView());
	}

	@Test
	public void removesByIdOrByWordAndForgetsTheWord() {
		add("alpha", "beta", "gamma");
		KPTParamPersonalDictWordIdOperations op = new KPTParamPersonalDictWordIdOperations(1);
		op.setWord("gamma");
		mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op);
		int gamma = op.getId();

		// An id names its word, not a position: removing beta leaves gamma's id to gamma.
		op.setWord("beta");
		mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op);
		assertEquals(KPT_SC_SUCCESS, remove(null, new int[] {op.getId()}, KPT_PD_REMOVE_BY_ID));
		assertEquals(KPT_SC_NOTFOUND, remove(null, new int[] {op.getId()}, KPT_PD_REMOVE_BY_ID));
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals(KPT_SC_SUCCESS, remove(new String[] {"alpha"}, null, KPT_PD_REMOVE_BY_WORD));
		assertEquals(KPT_SC_NOTFOUND, remove(new String[] {"alpha"}, null, KPT_PD_REMOVE_BY_WORD));
		assertEquals(KPT_SC_NOTFOUND, remove(null, null, KPT_PD_REMOVE_BY_TAG));
		op.setWord("alpha");
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));
		op.setId(gamma);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals("gamma", op.getWord());
		assertEquals(1, count());
		assertFalse(KPTEngineStandIn.sWords.containsKey("alpha"));
		assertFalse(KPTEngineStandIn.sWords.containsKey("beta"));
	}

	@Test
	public void addingStopsAtTheMostEntries() {
		mDict.setMaxEntries(2);
		mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_SETCONFIG, mDict);
		assertEquals(KPT_SC_BUFFERFULL, add("one", "two", "three"));
		assertEquals(2, count());
		assertEquals(KPT_SC_SUCCESS, add("two"));

		mDict.setArchiveFileName(new File(mFolder.getRoot(), "missing.txt").getPath());
		assertEquals(KPT_SC_READFAILED, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_IMPORTFROMFILE, mDict));
	}
}
