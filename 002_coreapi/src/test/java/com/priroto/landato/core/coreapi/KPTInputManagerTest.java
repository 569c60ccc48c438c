/*
 * Tests the input manager commands: inserting text and characters, and moving the cursor in the
 * buffer and in the compose window. It also covers reading and updating the current word, shortcut
 * expansion, autocorrection and revert, and removing, replacing, resetting and syncing the buffer.
 * Configuration, parameters and accent stripping are tested too. Each helper builds one parameter
 * object and runs one command. insert and move return the status, so tests can check refusals such
 * as out of range; the others assert success.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import org.junit.Test;

public class KPTInputManagerTest extends KPTCoreFixture {

	private KPTStatusCode run(KPTCmd cmd, KPTParamBase param) {
		return mCore.KPTFwkRunCmd(cmd, param);
	}

	/**
	 * Unlike the fixture's insert, this passes counts of characters to remove before and after the
	 * cursor, and returns the status instead of asserting it.
	 */
	private KPTStatusCode insert(String text, int before, int after) {
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		insertion.setInsertString(text, text.length(), before, after, 0, null);
		return run(KPTCMD_INPUTMGR_INSERTSTRING, insertion);
	}

	/**
	 * Types one character; the returned parameter carries the engine's reply, which the tests read
	 * for expansion and reply status.
	 */
	private KPTParamInputInsertion type(char c) {
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		insertion.setInsertChar(c, 0, c);
		assertEquals(KPT_SC_SUCCESS, run(KPTCMD_INPUTMGR_INSERTCHAR, insertion));
		return insertion;
	}

	/**
	 * Sends the whole string as one batch of characters to the autocorrecting insert, so the
	 * separators inside it take part. The tests read the reply's count as the number of words
	 * corrected in the batch.
	 */
	private KPTParamInputInsertcharWithAC typeWithAC(String text) {
		KPTInpMgrInsertChar[] chars = new KPTInpMgrInsertChar[text.length()];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = new KPTInpMgrInsertChar(text.charAt(i), 0, 0);
		}
		KPTParamInputInsertcharWithAC insertion = new KPTParamInputInsertcharWithAC(0);
		insertion.setInsertCharRequestWithAC(chars, chars.length);
		assertEquals(KPT_SC_SUCCESS, run(KPTCMD_INPUTMGR_INSERTCHAR_WITHAC, insertion));
		return insertion;
	}

	/**
	 * Runs any buffer-reading command, such as the whole text or only the text before the cursor,
	 * and returns the text it fills in.
	 */
	private String buffer(KPTCmd cmd) {
		KPTParamInputBuffer buffer = new KPTParamInputBuffer(0);
		assertEquals(KPT_SC_SUCCESS, run(cmd, buffer));
		return buffer.getBufferText();
	}

	/**
	 * Used for both the buffer cursor and the compose-window cursor; the movement type picks what
	 * the offset is counted from.
	 */
	private KPTStatusCode move(KPTCmd cmd, int type, int offset) {
		KPTParamInputCursor cursor = new KPTParamInputCursor(0);
		cursor.setMovementType(type);
		cursor.setOffset(offset);
		return run(cmd, cursor);
	}

	@Test
	public void insertedTextMakesTheBufferCursorAndCurrentWord() {
		// The cursor starts at the end, 8. Moving back 3 puts it after W at 5, and typing o there
		// gives Hi. World with the cursor at 6.
		assertEquals(KPT_SC_SUCCESS, insert("Hi. Wrld", 0, 0));
		assertEquals(KPT_SC_SUCCESS, move(KPTCMD_INPUTMGR_MOVECURSOR, KPTParamInputCursor.KPT_SEEK_RELATIVE, -3));
		type('o');

		KPTParamInputCursor cursor = new KPTParamInputCursor(0);
		run(KPTCMD_INPUTMGR_GETCURSOR, cursor);
		assertEquals(6, cursor.getCursorPos());
		assertEquals("Hi. World", buffer(KPTCMD_INPUTMGR_GETBUFFERTEXT));

		// The current word runs from its start to the cursor, so Wo is the composition and rld is
		// the fixed suffix. W, inserted as text, has id 0 and the upper-case attribute, while o
		// has the id the typed request passed.
		KPTParamInputComposition word = new KPTParamInputComposition(0);
		run(KPTCMD_INPUTMGR_GETCURRWORD, word);
		assertEquals("Wo", word.getCompString());
		assertArrayEquals(new int[] {0, 'o'}, word.getIdsComposition());
		assertArrayEquals(new int[] {KPTParamInputComposition.KPT_CHARACTER_UPPER, 0}, word.getAttributesComposition());
		assertEquals("rld", word.getFixedSuffix());

		// Asked for the start of the sentence, the insertion-point query reports 4, the position
		// just after "Hi. ".
		cursor.setOptions(KPTParamInputCursor.KPT_INSERTION_POINT_GET_START_OF_SENTENCE);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_GETIPINFO, cursor, (KPTParamBase) null);
		assertEquals(4, cursor.getCursorPos());
		assertEquals(0, cursor.getState());
	}

	@Test
	public void separatorExpandsShortcutsAutocorrectsUnknownWordsAndRevertPutsTypingBack() {
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_ADD_ATRENTRY, new KPTParamATRInfo(0, "brb", "be right back")));
		type('b');
		type('r');
		KPTParamInputInsertion plain = type('b');
		// Inside a word, a plain character gets reply status 1 and no modification string.
		assertEquals(1, plain.getInsertCharreplyStatus());
		assertNull(plain.getModificationString());
		// The space completes brb: the three letters before the cursor are to be removed and
		// replaced by the substitution plus the space.
		KPTParamInputInsertion expanded = type(' ');
		assertEquals(3, expanded.getCharactersRemovedBeforeCursor());
		assertEquals("be right back ", expanded.getModificationString());

		KPTParamInputInsertion revert = new KPTParamInputInsertion(0);
		run(KPTCMD_INPUTMGR_COMPOSEWINDOW_REVERT, revert);
		// Revert removes the 14 characters of "be right back " (13 + 1) and puts back "brb ". A
		// second revert has nothing to undo and is an invalid operation.
		assertEquals(14, revert.getCharactersRemovedBeforeCursor());
		assertEquals("brb ", revert.getModificationString());
		assertEquals(KPT_SC_INVALIDOPERATION, run(KPTCMD_INPUTMGR_COMPOSEWINDOW_REVERT, revert));

		// the expansion was learned: "bck" is one edit from "back"; a known or frozen word stays
		KPTParamInputInsertcharWithAC corrected = typeWithAC("bck, back ");
		// In "bck, back " only bck changes, so the count is 1, and the returned text is the whole
		// batch with the correction applied.
		assertEquals(1, corrected.getCount());
		assertEquals("back, back ", corrected.getModificationString());
		// right is a known word after the expansion, so nothing is corrected.
		assertEquals(0, typeWithAC("right ").getCount());
		typeWithAC("bck");
		// Freezing keeps bck as typed: the current word shows it as the fixed prefix, with the
		// composition starting 3 characters in, and the following space corrects nothing.
		run(KPTCMD_INPUTMGR_FREEZEWORD, new KPTParamInputInsertion(0));
		KPTParamInputComposition word = new KPTParamInputComposition(0);
		run(KPTCMD_INPUTMGR_GETCURRWORD, word);
		assertEquals("bck", word.getFixedPrefix());
		assertEquals(3, word.getCompositionOffset());
		assertEquals(0, typeWithAC(" ").getCount());
		// The buffer holds brb from the revert, the corrected back, the known right and the frozen
		// bck.
		assertEquals("brb back, back right bck ", buffer(KPTCMD_INPUTMGR_GETBUFFERTEXT));
	}

	@Test
	public void composeWindowIsTheCurrentWord() {
		// In "say helo", with the cursor one before the end, the compose window is helo, 4 long,
		// with its cursor at 3.
		insert("say helo", 0, 0);
		move(KPTCMD_INPUTMGR_MOVECURSOR, KPTParamInputCursor.KPT_SEEK_END, -1);
		KPTParamInputCursor cursor = new KPTParamInputCursor(0);
		run(KPTCMD_INPUTMGR_COMPOSEWINDOW_GETCURSOR, cursor);
		assertEquals(3, cursor.getCursorPos());
		assertEquals(4, cursor.getTotalLength());
		// The compose-window cursor cannot move before the window's start.
		assertEquals(KPT_SC_OUTOFRANGE, move(KPTCMD_INPUTMGR_COMPOSEWINDOW_MOVECURSOR, KPTParamInputCursor.KPT_SEEK_START, -1));
		move(KPTCMD_INPUTMGR_COMPOSEWINDOW_MOVECURSOR, KPTParamInputCursor.KPT_SEEK_END, 0);

		KPTParamInputInsertion text = new KPTParamInputInsertion(0);
		text.setCWText("hello");
		// With the cursor at the window end, setting hello removes the 4 characters of helo and
		// leaves 5 before the window cursor. The get then reports hello and, separately, helo as
		// the user's text.
		run(KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_TEXT, text);
		assertEquals(4, text.getCharactersRemovedBeforeCursor());
		assertEquals(5, text.getNumBeforeComposeWindowCursor());
		KPTParamInputInsertion shown = new KPTParamInputInsertion(0);
		run(KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_TEXT, shown);
		assertEquals("hello", shown.getCWText());
		assertEquals("helo", shown.getmUserCWText());

		KPTParamInputResetRemoveReplace remove = new KPTParamInputResetRemoveReplace(0);
		remove.setCompositionRemoveInfo(6, 0);
		// The window holds 5 characters, so removing 6 is out of range; removing 2 leaves hel.
		assertEquals(KPT_SC_OUTOFRANGE, run(KPTCMD_INPUTMGR_COMPOSEWINDOW_REMOVE, remove));
		remove.setCompositionRemoveInfo(2, 0);
		run(KPTCMD_INPUTMGR_COMPOSEWINDOW_REMOVE, remove);
		KPTParamInputComposition word = new KPTParamInputComposition(0);
		// Marks the first character of the current word upper case, giving Hel. An update of 4
		// characters is then out of range for the 3 the word holds.
		word.setCurrentWordUpdateInfo(new int[] {KPTParamInputComposition.KPT_CHARACTER_UPPER}, 0, 1);
		run(KPTCMD_INPUTMGR_UPDATECURRWORD, word);
		word.setCurrentWordUpdateInfo(new int[4], 0, 4);
		assertEquals(KPT_SC_OUTOFRANGE, run(KPTCMD_INPUTMGR_UPDATECURRWORD, word));
		assertEquals("say Hel", buffer(KPTCMD_INPUTMGR_GETBUFFERTEXT));
	}

	@Test
	public void removeReplaceResetAndSyncWorkOnTheWholeBuffer() {
		insert("one two", 0, 0);
		KPTParamInputResetRemoveReplace edit = new KPTParamInputResetRemoveReplace(0);
		// "one two" has 7 characters, so removing 8 before the cursor is out of range. Removing 4
		// leaves one, and inserting three with 3 before removes one again, giving three.
		edit.setRemoveInfo(8, 0);
		assertEquals(KPT_SC_OUTOFRANGE, run(KPTCMD_INPUTMGR_REMOVE, edit));
		edit.setRemoveInfo(4, 0);
		run(KPTCMD_INPUTMGR_REMOVE, edit);
		insert("three", 3, 0);
		// Replacing 1 character at 0 with T gives Three, and the text before the cursor is then
		// only T.
		edit.setReplaceInfo(0, 1, "T", 1);
		run(KPTCMD_INPUTMGR_REPLACECONTENTS, edit);
		assertEquals("Three", buffer(KPTCMD_INPUTMGR_GETBUFFERTEXT));
		assertEquals("T", buffer(KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR));

		// Reset with text makes the buffer four, with the cursor at its end.
		edit.setResetInfo(0, "four");
		run(KPTCMD_INPUTMGR_RESET, edit);
		assertEquals("four", buffer(KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR));
		KPTParamInputCoreSync sync = new KPTParamInputCoreSync(0);
		// Core sync takes the caller's whole text and cursor position 4, so the text before the
		// cursor is five.
		sync.setCoreSyncText("five six", 4, false);
		run(KPTCMD_INPUTMGR_CORESYNC, sync);
		assertEquals("five", buffer(KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR));
		// Reset with no parameter empties the buffer.
		run(KPTCMD_INPUTMGR_RESET, null);
		assertEquals("", buffer(KPTCMD_INPUTMGR_GETBUFFERTEXT));
	}

	@Test
	public void configParamsAndAccentsKeepWhatWasSet() {
		// The mask selects only merge CRLF and error correction mode. The old-values parameter is
		// built with true and 1, and gets back the settings from before the set, false and 0.
		KPTParamInputConfig config = new KPTParamInputConfig(0, KPTParamInputConfig.KPT_INP_MGR_CONFIG_MASK_MERGE_CRLF
				| KPTParamInputConfig.KPT_INP_MGR_CONFIG_MASK_ERROR_CORRECTION_MODE, true, true, true, 2, true);
		KPTParamInputConfig old = new KPTParamInputConfig(0, 0, true, true, true, 1, true);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_SETCONFIG, config, old);
		assertEquals(false, old.getMergeCRLFOn());
		assertEquals(0, old.getErrorCorrectionMode());
		// Reading with the all-fields mask shows both masked fields changed, while space
		// correction suggestions read false.
		KPTParamInputConfig read = new KPTParamInputConfig(0);
		read.setFieldMask(KPTParamInputConfig.KPT_INP_MGR_CONFIG__MASK_ALL);
		run(KPTCMD_INPUTMGR_GETCONFIG, read);
		assertEquals(true, read.getMergeCRLFOn());
		assertEquals(false, read.getSpaceCorrectionSuggestionsOn());
		assertEquals(2, read.getErrorCorrectionMode());
		KPTParamInputConfig transliteration = new KPTParamInputConfig(0);
		// Only the transliteration field is read here.
		transliteration.setFieldMask(KPTParamInputConfig.KPT_INP_MGR_CONFIG_MASK_TRANSLITERATION);
		transliteration.setEnglishForCJK(true);
		run(KPTCMD_INPUTMGR_GETCONFIG, transliteration);
		assertEquals(true, transliteration.getEnglishForCJK());

		// One window object sets both the config, with language 7, and the show status; a separate
		// object reads both back.
		KPTParamComposeWindow window = new KPTParamComposeWindow(0, KPTParamComposeWindow.KPT_COMPOSEWINDOWSTATUS_SHOW);
		window.setComposeWindowLanguage(7);
		run(KPTCMD_INPUTMGR_SETCOMPOSEWINDOW_CONFIG, window);
		run(KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_STATUS, window);
		KPTParamComposeWindow readWindow = new KPTParamComposeWindow(0);
		run(KPTCMD_INPUTMGR_GETCOMPOSEWINDOW_CONFIG, readWindow);
		run(KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_STATUS, readWindow);
		assertEquals(7, readWindow.getComposeWindowLanguage());
		assertEquals(KPTParamComposeWindow.KPT_COMPOSEWINDOWSTATUS_SHOW, readWindow.getComposeWindowStatus());

		KPTParamInputsetgetparams param = new KPTParamInputsetgetparams(0);
		// The vertical-insertion-count parameter reports not found until it is set. After setting
		// 3, a get replaces the 0 placed in the object.
		param.SetParamId(KPTParamInputsetgetparams.KPTPARAM_WAAC_VERTICALINSERTION_COUNT);
		assertEquals(KPT_SC_NOTFOUND, run(KPTCMD_INPUTMGR_GETPARAM, param));
		param.SetParam(3);
		run(KPTCMD_INPUTMGR_SETPARAM, param);
		param.SetParam(0);
		run(KPTCMD_INPUTMGR_GETPARAM, param);
		assertEquals(3, param.GetParam());

		KPTParamInputBuffer accents = new KPTParamInputBuffer(0);
		// 12 is the character count of the text, and the command writes the unaccented text back
		// into the same object.
		accents.setInputBufferText("Crème brûlée", 12);
		run(KPTCMD_INPUTMGR_REPLACEACCENTS, accents);
		assertEquals("Creme brulee", accents.getBufferText());
	}
}
