/*
 * Tests the personal dictionary commands on one shared KPTParamPersonalDict. It covers adding and
 * counting words, opening a filtered, sorted view and paging through it, mapping words to ids and
 * back, exporting and importing a word list file, removing entries, and storing the configuration.
 * The add, count, page and remove helpers each set the request fields one command reads, run it,
 * and return its result. The tests call page between OPENVIEW and CLOSEVIEW.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTParamPersonalDict.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

/** The personal dictionary through KPTCore. */
public class KPTPersonalDictTest extends KPTCoreFixture {

	private final KPTParamPersonalDict mDict = new KPTParamPersonalDict(1);

	private KPTTypes.KPTStatusCode add(String... words) {
		// The count argument limits how many of the array's words are added; add passes the full
		// length.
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
		// Only the first three words are added because the count is 3, so unused is never stored
		// and the count below is 3.
		mDict.setWordsTemp(new String[] {"zebra", "apple", "Apricot", "unused"}, 3);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_ADDWORDS, mDict));
		assertEquals(3, count());

		// A descending alphabetical view filtered by AP matches apple and Apricot without regard
		// to case, and the descending order puts Apricot first.
		mDict.setOpenViewRequest(KPT_PD_VIEW_ALPHA_DESCENDING, KPT_PD_VIEWFILTER_NONE, "AP");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_OPENVIEW, mDict));
		assertEquals(2, mDict.getNumWordsFoundFromOpenView());
		assertArrayEquals(new String[] {"Apricot", "apple"}, page(0, 10));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_CLOSEVIEW, mDict));

		KPTParamPersonalDictWordIdOperations op = new KPTParamPersonalDictWordIdOperations(1);
		op.setWord("apple");
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));
		// Clearing the word shows that GETWORDFORID rebuilds it from the id that GETIDFORWORD
		// stored in op.
		op.setWord(null);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals("apple", op.getWord());

		File file = new File(mFolder.getRoot(), "words.txt");
		mDict.setArchiveFileName(file.getPath());
		mDict.setFormatWordList(KPT_PD_FORMAT_WORD_LIST);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_EXPORTTOFILE, mDict));
		// The export writes one word per line in insertion order, not in the earlier view's sort
		// order.
		assertEquals(List.of("zebra", "apple", "Apricot"), Files.readAllLines(file.toPath()));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_REMOVEALLWORDS, mDict));
		assertEquals(0, count());
		assertEquals("", suggestions("ap"));
		// mDict still names the file just exported, so the import restores all three removed
		// words.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_IMPORTFROMFILE, mDict));
		assertEquals(3, count());

		mDict.setMaxEntries(50);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_SETCONFIG, mDict));
		// Zeroing maxEntries before GETCONFIG shows that the 50 comes back from the stored
		// configuration, not from the request.
		mDict.setMaxEntries(0);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETCONFIG, mDict));
		assertEquals(50, mDict.getMaxEntries());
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
		// Once beta's id is removed, a second removal by that id is NOTFOUND and the id no longer
		// resolves to a word.
		assertEquals(KPT_SC_SUCCESS, remove(null, new int[] {op.getId()}, KPT_PD_REMOVE_BY_ID));
		assertEquals(KPT_SC_NOTFOUND, remove(null, new int[] {op.getId()}, KPT_PD_REMOVE_BY_ID));
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals(KPT_SC_SUCCESS, remove(new String[] {"alpha"}, null, KPT_PD_REMOVE_BY_WORD));
		assertEquals(KPT_SC_NOTFOUND, remove(new String[] {"alpha"}, null, KPT_PD_REMOVE_BY_WORD));
		// Removing by tag with neither words nor ids finds nothing.
		assertEquals(KPT_SC_NOTFOUND, remove(null, null, KPT_PD_REMOVE_BY_TAG));
		op.setWord("alpha");
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETIDFORWORD, op));
		op.setId(gamma);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_PERSONAL_GETWORDFORID, op));
		assertEquals("gamma", op.getWord());
		// Only gamma remains, and the removed words are no longer suggested.
		assertEquals(1, count());
		assertEquals("", suggestions("alp") + suggestions("bet"));
	}
}
