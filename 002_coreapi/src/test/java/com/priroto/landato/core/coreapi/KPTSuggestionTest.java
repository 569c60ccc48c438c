/*
 * Exercises the suggestion commands against text typed through the fixture's insert helper. It
 * covers word completion ordered by use, dictionary selection, paging with a maximum size, glide
 * requests, phrase and spelling suggestions, pre-insert with sync, and emoji. The suggest,
 * insertSuggestion and buffer helpers form the usual round trip: request a page, insert one entry
 * of the returned set by id, then read back the editor text. A set that a newer page request has
 * superseded is rejected on insert.
 */
package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTCommands.KPTCmd.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;
import static org.junit.Assert.assertEquals;

import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;
import java.io.IOException;
import org.junit.Test;

public class KPTSuggestionTest extends KPTCoreFixture {

	/**
	 * The status is not checked here, so a failed read shows up as a wrong string in the caller's
	 * assertion.
	 */
	private String buffer() {
		KPTParamInputBuffer buffer = new KPTParamInputBuffer(0);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_GETBUFFERTEXT, buffer);
		return buffer.getBufferText();
	}

	private KPTParamSuggestion suggest(int page) {
		KPTParamSuggestion suggestion = new KPTParamSuggestion(0);
		// Page 0 is the first page, and the success assertion stops the test as soon as a request
		// fails.
		suggestion.SetPageRequestID(page);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETSUGGESTIONS, suggestion));
		return suggestion;
	}

	private KPTStatusCode insertSuggestion(KPTParamSuggestion from, int id, int attributes, String emoticon) {
		KPTParamInputInsertion insertion = new KPTParamInputInsertion(0);
		// The id indexes into the given set, and the attributes can request the emoticon insert
		// used in the emoji test.
		insertion.setInsertSuggestionRequest(from.getSuggestionSet(), id, true, attributes);
		insertion.setEmoticonString(emoticon);
		return mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_INSERTSUGG, insertion);
	}

	@Test
	public void suggestionsCompleteTheCurrentWordMostUsedFirst() throws IOException {
		// Keeps the component id that install returns, so it can be selected as a dictionary
		// further down.
		int english = install("en.txt", "English", "Latin", "helmet");
		KPTParamSuggestionConfig select = new KPTParamSuggestionConfig(0);
		select.setLanguageId(new int[] {1});
		select.setNumLanguages(1);
		select.setmEnableAppContext(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_SELECTLANGUAGES, select));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SETAPPCTXTSTATE, select));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS__SETAPPCONTEXT_NAME, new KPTParamAppContextInfo(0, "mail")));
		// With no dictionary selected the package's words are not suggested.
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_SELECTDICTIONARIES, select));

		// Typed words are learned as the text goes in; Hello occurs twice and ranks first, and hel
		// is the word being completed.
		insert("Hello hello help Hello. hel");
		KPTParamSuggestion suggestion = suggest(0);
		assertEquals("Hello,hello,help", words(suggestion.getSuggestionEntries(), suggestion.getCount()));
		// IsEOP 1 marks the last page.
		assertEquals(1, suggestion.getIsEOP());
		assertEquals(false, suggestion.getSuggestionEntries()[0].getIsPersonalDictWord());
		select.setComponentId(new int[] {english});
		select.setNumComponents(1);
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_SELECTDICTIONARIES, select));
		suggestion = suggest(0);
		// Once the package component is selected, its helmet follows the learned words.
		assertEquals("Hello,hello,help,helmet", words(suggestion.getSuggestionEntries(), suggestion.getCount()));
		insertSuggestion(suggestion, 2, 0, null);
		// Id 2 picks help, which replaces the partial hel and is followed by a space.
		assertEquals("Hello hello help Hello. help ", buffer());
	}

	@Test
	public void typedWordsAreLearnedOnlyWhileLearningIsOn() {
		// The core is recreated with false as its last argument, and the test expects it then not
		// to learn typed words, so he gets no suggestions.
		mCore.KPTFwkDestroy();
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkCreate(0, 0, "data", false));
		insert("hello he");
		assertEquals(0, suggest(0).getCount());
	}

	@Test
	public void maximumPagesGlideAndStaleSetsFollowTheRules() {
		insert("help hello hello he");
		KPTParamSuggestionConfig config = new KPTParamSuggestionConfig(0);
		// The field mask selects which config fields SETCONFIG applies, so only the maximum number
		// of suggestions changes.
		config.setFiledMask(KPTParamSuggestionConfig.KPT_SUGGS_CONFIG_MAX_SUGGESTIONS);
		config.setMaxNumSuggestions(1);
		KPTParamSuggestionConfig old = new KPTParamSuggestionConfig(0);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_SETCONFIG, config, old);
		// The previous maximum handed back in old is 5; GETCONFIG with every field then reports
		// the new 1.
		assertEquals(5, old.getMaxNumSuggestions());
		old.setFiledMask(KPTParamSuggestionConfig.KPT_SUGGS_CONFIG_MASK_ALL);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETCONFIG, old);
		assertEquals(1, old.getMaxNumSuggestions());

		// With one suggestion per page, hello, typed twice, fills page 0 and help moves to page 1,
		// the last page.
		KPTParamSuggestion first = suggest(0);
		assertEquals("hello", words(first.getSuggestionEntries(), first.getCount()));
		assertEquals(0, first.getIsEOP());
		KPTParamSuggestion second = suggest(1);
		assertEquals("help", words(second.getSuggestionEntries(), second.getCount()));
		assertEquals(1, second.getIsEOP());
		// The page 1 request superseded first, so inserting from it returns NOTFOUND.
		assertEquals(KPT_SC_NOTFOUND, insertSuggestion(first, 0, 0, null));

		// Glide coordinate arrays of equal length are accepted and leave the prefix result
		// unchanged; unequal lengths give INVALIDARGUMENT.
		second.setGlideSuggRequest(new KPTGlideSuggRequest(new float[] {1, 2}, new float[] {3, 4}, 0, 1));
		assertEquals(KPT_SC_SUCCESS, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETSUGGESTIONS, second));
		assertEquals("help", words(second.getSuggestionEntries(), second.getCount()));
		second.setGlideSuggRequest(new KPTGlideSuggRequest(new float[] {1, 2}, new float[] {3}, 0, 1));
		assertEquals(KPT_SC_INVALIDARGUMENT, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETSUGGESTIONS, second));
	}

	@Test
	public void phrasesCorrectionsAndPreInsertComeFromLearnedWords() {
		insert("good morning, good night. good morning go");
		KPTParamSuggestion suggestion = suggest(0);
		assertEquals("good", words(suggestion.getSuggestionEntries(), suggestion.getCount()));
		// The phrase request builds on entry 0 of the set, here good, and returns the learned
		// words that followed it.
		KPTParamSuggestion phrase = new KPTParamSuggestion(0, suggestion.getSuggestionSet(), 0);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETPHRASESUGGESTION, phrase);
		assertEquals("morning,night", words(phrase.getSuggestionEntries(), phrase.getCount()));
		// The set holds a single entry, so id 1 is NOTFOUND.
		phrase.setSuggestionID(1);
		assertEquals(KPT_SC_NOTFOUND, mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETPHRASESUGGESTION, phrase));

		// The spelling correction for mornin (6 characters) is the learned morning.
		KPTParamSpellCheckerSuggestion spell = new KPTParamSpellCheckerSuggestion(0, 0, "mornin", 6);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETSPELLCORRECTIONS, spell);
		assertEquals("morning", words(spell.getSuggestionEntries(), spell.getCount()));

		KPTParamInputPreInsert preInsert = new KPTParamInputPreInsert(0);
		preInsert.setPreInsertCharRequest(new KPTInpMgrInsertChar[] {new KPTInpMgrInsertChar('o', 0, 0)}, 1);
		// Pre-inserting o only previews go plus o, which gives good, while the buffer stays as
		// typed until SYNCTOSUGG inserts entry 0 with no trailing space.
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_PREINSERTCHAR, preInsert, preInsert);
		assertEquals("good", words(preInsert.getSuggestions(), preInsert.getCount()));
		assertEquals("good morning, good night. good morning go", buffer());
		KPTParamInputInsertion sync = new KPTParamInputInsertion(0);
		sync.setSyncSuggestionInfo(preInsert.getSuggestionSet(), 0);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_SYNCTOSUGG, sync);
		assertEquals("good morning, good night. good morning good", buffer());
	}

	@Test
	public void insertedEmojiAreRecentAndShownWithTheirWord() {
		// Each escape pair is one emoji written as a UTF-16 surrogate pair; the first is typed
		// directly after hat.
		insert("happy hat\uD83D\uDE0E hap");
		// The emoticon attribute appends the given emoji to happy, ahead of the space that follows
		// the insert.
		insertSuggestion(suggest(0), 0, KPTParamInputInsertion.KPT_SUGG_INSERT_EMOTICON, "\uD83D\uDE00");
		assertEquals("happy hat\uD83D\uDE0E happy\uD83D\uDE00 ", buffer());
		insert("ha");
		KPTParamSuggestion suggestion = suggest(0);
		// Both words are now suggested together with the emoji they were entered with.
		assertEquals("happy\uD83D\uDE00,hat\uD83D\uDE0E", words(suggestion.getSuggestionEntries(), suggestion.getCount()));

		KPTParamSuggestion recent = new KPTParamSuggestion(0);
		recent.setNumEmojiRequired(1);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETRECENTEMOJI, recent);
		// Recent emoji come newest first: asking for one leaves more (IsEOP 0), and asking for
		// five returns both and ends the list.
		assertEquals("\uD83D\uDE00", words(recent.getSuggestionEntries(), recent.getCount()));
		assertEquals(0, recent.getIsEOP());
		recent.setNumEmojiRequired(5);
		mCore.KPTFwkRunCmd(KPTCMD_SUGGS_GETRECENTEMOJI, recent);
		assertEquals("\uD83D\uDE00,\uD83D\uDE0E", words(recent.getSuggestionEntries(), recent.getCount()));
		assertEquals(1, recent.getIsEOP());

		// Thai is written without spaces: the recent emoji set is inserted with no space after it
		KPTParamInputInsertion thai = new KPTParamInputInsertion(0);
		thai.setThaiBehaviorNeeded(true);
		mCore.KPTFwkRunCmd(KPTCMD_INPUTMGR_SETTHAIBEHAVIOR, thai);
		// Entry 1 of the recent set is the older emoji, the one typed after hat.
		insertSuggestion(recent, 1, 0, null);
		assertEquals("happy hat\uD83D\uDE0E happy\uD83D\uDE00 \uD83D\uDE0E", buffer());
	}
}
