package com.priroto.landato.core.coreapi;

import static com.priroto.landato.core.coreapi.KPTEngineStandIn.*;
import static com.priroto.landato.core.coreapi.KPTParamInputComposition.*;
import static com.priroto.landato.core.coreapi.KPTParamInputConfig.*;
import static com.priroto.landato.core.coreapi.KPTParamInputCursor.*;
import static com.priroto.landato.core.coreapi.KPTParamInputInsertion.*;
import static com.priroto.landato.core.coreapi.KPTParamSuggestionConfig.*;
import static com.priroto.landato.core.coreapi.KPTSuggEntry.*;
import static com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode.*;

import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Stand-in for the engine library kptframeworkv2 (the prediction engine, not rebuilt here): the
 * input manager, suggestion, ATR and table lookup natives of input.c. The input manager keeps a
 * text buffer and a cursor; the current word, also the compose window, is the run of word chars
 * around the cursor. Every result comes from this state and the word store of KPTEngineStandIn.
 */
public final class KPTInputStandIn {

	/** The text buffer, the key id of each of its chars, and the cursor. */
	static final StringBuilder sText = new StringBuilder();
	static final List<Integer> sIds = new ArrayList<Integer>();
	static int sCursor;
	/** The chars before this position are frozen: kept as typed, the fixed prefix of the word. */
	static int sFrozen;
	/** The text that the last replacement removed, and the text it inserted, for revert. */
	static String sTyped;
	static String sReplaced;
	static int sComposeWindowStatus;
	static boolean sThai;
	static KPTParamInputConfig sConfig;
	static final Map<Integer, Integer> sParams = new HashMap<Integer, Integer>();
	/** The last suggestion set: its id and its words, by suggestion id. */
	static int sSet;
	static List<String> sSuggestions;
	static KPTParamSuggestionConfig sSuggestionConfig;
	static int[] sLanguages;
	static String sAppName;
	static int sAppType;
	/** The inserted emoji with their counts, least recent first; the emoji inserted after each word. */
	static final Map<String, Integer> sEmoji = new LinkedHashMap<String, Integer>();
	static final Map<String, String> sWordEmoji = new HashMap<String, String>();
	/** The lookup table and the columns that the current word is matched against (none: all). */
	static final List<KPTTableLookupItem> sTable = new ArrayList<KPTTableLookupItem>();
	static int[] sFilter;

	static {
		clear();
	}

	private KPTInputStandIn() {
	}

	/** Clears the state; called when the framework is destroyed. */
	static void clear() {
		reset();
		sComposeWindowStatus = 0;
		sThai = false;
		sConfig = new KPTParamInputConfig(0);
		sParams.clear();
		sSet = 0;
		sSuggestions = new ArrayList<String>();
		sSuggestionConfig = new KPTParamSuggestionConfig(0);
		sSuggestionConfig.setMaxNumSuggestions(5);
		sLanguages = new int[0];
		sAppName = "";
		sAppType = 0;
		sEmoji.clear();
		sWordEmoji.clear();
		sTable.clear();
		sFilter = new int[0];
	}

	static void reset() {
		sText.setLength(0);
		sIds.clear();
		sCursor = 0;
		sFrozen = 0;
		sReplaced = null;
	}

	static boolean letter(char c) {
		return Character.isLetterOrDigit(c) || c == '\'';
	}

	/** The start of the word that ends at the position. */
	static int start(int end) {
		while (end > 0 && letter(sText.charAt(end - 1))) {
			end--;
		}
		return end;
	}

	/** The end of the current word. */
	static int end() {
		int end = sCursor;
		while (end < sText.length() && letter(sText.charAt(end))) {
			end++;
		}
		return end;
	}

	/** The word that ends at the position, or before it past other chars. */
	static String wordBefore(int end) {
		while (end > 0 && !letter(sText.charAt(end - 1))) {
			end--;
		}
		return sText.substring(start(end), end);
	}

	/** The current word up to the cursor. */
	static String prefix() {
		return sText.substring(start(sCursor), sCursor);
	}

	/**
	 * Replaces the text between start and end by the text and puts the cursor after it. Typed text
	 * completes the words that a separator ends (learned while learning is on) and notes its emoji.
	 */
	static int edit(int start, int end, String text, int[] ids, boolean typed) {
		if (start < 0 || start > end || end > sText.length()) {
			return status(KPT_SC_OUTOFRANGE);
		}
		sText.replace(start, end, text);
		sIds.subList(start, end).clear();
		for (int i = 0; i < text.length(); i++) {
			sIds.add(start + i, ids == null ? 0 : ids[i]);
		}
		sCursor = start + text.length();
		sFrozen = Math.min(sFrozen, start);
		for (int i = start; typed && i < sCursor; i++) {
			char c = sText.charAt(i);
			if (!letter(c)) {
				learnAt(i);
			}
			if (i > 0 && Character.isSurrogatePair(sText.charAt(i - 1), c)) {
				String emoji = sText.substring(i - 1, i + 1), word = wordBefore(i - 1);
				Integer count = sEmoji.remove(emoji);
				sEmoji.put(emoji, count == null ? 1 : count + 1);
				if (!word.isEmpty()) {
					sWordEmoji.merge(word, emoji, (old, added) -> old.contains(added) ? old : added + old);
				}
			}
		}
		return SUCCESS;
	}

	/** Learns the word that ends at the position, as a follower of the word before it. */
	static void learnAt(int end) {
		int start = start(end);
		String word = sText.substring(start, end), previous = wordBefore(start);
		if (word.isEmpty() || !sInitItems.mIsLearningOn) {
			return;
		}
		learn(word);
		if (!previous.isEmpty()) {
			sFollowers.computeIfAbsent(previous, k -> new LinkedHashMap<String, Integer>()).merge(word, 1, Integer::sum);
		}
	}

	/** Replaces text, keeping what it removed for revert. */
	static void replace(int start, int end, String text, boolean typed) {
		sTyped = sText.substring(start, end);
		sReplaced = text;
		edit(start, end, text, null, typed);
	}

	/** Whether the text before the cursor ends with the last replacement. */
	static boolean revertable() {
		return sReplaced != null && sText.substring(0, sCursor).endsWith(sReplaced);
	}

	/**
	 * Types the chars. A separator after an ATR shortcut, or with autocorrect after a word that is
	 * not stored, replaces that word. Writes the count of records, then the record of a replacement.
	 */
	static Object type(Reply reply, char[] chars, int[] ids, int[] attributes, int count, boolean autocorrect) {
		int cursor = sCursor, from = sCursor;
		boolean replaced = false;
		for (int i = 0; i < count; i++) {
			String c = String.valueOf(chars[i]);
			boolean learn = (attributes[i] & KPT_INSERT_NO_LEARNING) == 0;
			int start = start(sCursor);
			String word = sText.substring(start, sCursor);
			String by = letter(chars[i]) || word.isEmpty() || start < sFrozen ? null : replacement(word, autocorrect);
			edit(sCursor, sCursor, c, new int[] {ids[i]}, by == null && learn);
			if (by != null) {
				replace(start, sCursor, by + c, learn);
				from = Math.min(from, start);
				replaced = true;
			}
		}
		return replaced ? record(reply.i32(1), cursor - from, 0, sText.substring(from, sCursor)).done() : reply.i32(0).done();
	}

	/** Its ATR substitution, else with autocorrect the most used stored word one edit away. */
	static String replacement(String word, boolean autocorrect) {
		String by = sAtr.get(word);
		if (by == null && autocorrect && sWords.keySet().stream().noneMatch(word::equalsIgnoreCase)) {
			List<String> found = corrections(word);
			by = found.isEmpty() ? null : found.get(0);
		}
		return by;
	}

	/** Stored words one insertion, deletion or substitution away, ignoring case, most used first. */
	static List<String> corrections(String word) {
		List<String> found = new ArrayList<String>();
		for (String each : sWords.keySet()) {
			String a = each.toLowerCase(), b = word.toLowerCase();
			int i = 0, j = a.length(), k = b.length();
			while (i < j && i < k && a.charAt(i) == b.charAt(i)) {
				i++;
			}
			while (j > i && k > i && a.charAt(j - 1) == b.charAt(k - 1)) {
				j--;
				k--;
			}
			if (!a.equals(b) && j - i <= 1 && k - i <= 1) {
				found.add(each);
			}
		}
		return sorted(found, sWords);
	}

	static List<String> sorted(Collection<String> words, Map<String, Integer> counts) {
		List<String> list = new ArrayList<String>(words);
		list.sort((a, b) -> counts.getOrDefault(b, 0) - counts.getOrDefault(a, 0));
		return list;
	}

	/** The record of a replacement: chars removed before and after the cursor, the compose window after, the new text, the status. */
	static Reply record(Reply reply, int before, int after, String text) {
		int start = start(sCursor), end = end();
		return reply.i32(before).i32(after).i32(sCursor - start).i32(end - sCursor).i32(end > start ? 1 : 0)
				.i32(text.length()).u16(text).i32(sComposeWindowStatus);
	}

	/** A reply of one replacement record after the reply status. */
	static Object recordReply(int before, int after, String text) {
		return record(new Reply().i32(SUCCESS).i32(1), before, after, text).done();
	}

	/** Makes the words the current suggestion set. */
	static List<String> suggest(List<String> words) {
		sSet++;
		sSuggestions = words;
		return words;
	}

	/** The suggestion of the current set, or null. */
	static String suggestion(int set, int id) {
		return set == sSet && id >= 0 && id < sSuggestions.size() ? sSuggestions.get(id) : null;
	}

	/** Replaces the current word by a suggestion of the current set and the text after it. */
	static boolean insert(int set, int id, String more, boolean learn) {
		String word = suggestion(set, id);
		if (word == null) {
			return false;
		}
		int start = start(sCursor);
		replace(start, end(), word + more, learn);
		if (learn && more.isEmpty()) {
			learnAt(start + word.length());
		}
		return true;
	}

	/** Writes the count, then each word as [id][type][len][count][u16 x len]. */
	static Reply entries(Reply reply, List<String> words, int type, Map<String, Integer> counts) {
		reply.i32(words.size());
		for (int i = 0; i < words.size(); i++) {
			String word = words.get(i);
			reply.i32(i).i32(type).i32(word.length()).i32(counts.getOrDefault(word, 0)).u16(word);
		}
		return reply;
	}

	static int chars(int[] out, int at, String text) {
		for (char c : text.toCharArray()) {
			out[at++] = c;
		}
		return at;
	}

	/** Moves the cursor to a seek from low, high or the cursor; it must stay within them. */
	static int move(int type, int offset, int low, int high) {
		int at = (type == KPT_SEEK_START ? low : type == KPT_SEEK_END ? high : sCursor) + offset;
		if (at < low || at > high) {
			return status(KPT_SC_OUTOFRANGE);
		}
		sCursor = at;
		return SUCCESS;
	}

	/** Writes a reply field that has no setter. */
	static void set(Object param, String name, Object value) {
		try {
			Field field = param.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(param, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean on(int mask, int bit) {
		return (mask & bit) == bit;
	}

	/** Copies a setting when the mask selects it. */
	static <T> void copy(int mask, int bit, Supplier<T> from, Consumer<T> to) {
		if (on(mask, bit)) {
			to.accept(from.get());
		}
	}

	/** Copies the input manager settings that the mask selects. */
	static void copy(KPTParamInputConfig from, KPTParamInputConfig to, int mask) {
		copy(mask, KPT_INP_MGR_CONFIG_MASK_MERGE_CRLF, from::getMergeCRLFOn, to::setMergeCRLFOn);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_SPACE_CORRECT, from::getSpaceCorrectionSuggestionsOn, to::setSpaceCorrectionSuggestionsOn);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_ERROR_CORRECT, from::getErrorCorrectionSuggestionsOn, to::setErrorCorrectionSuggestionsOn);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_ERROR_CORRECTION_MODE, from::getErrorCorrectionMode, to::setErrorCorrectionMode);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_COMPOSITION_MODE, from::getComposeWindowMode, to::setComposeWindowMode);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_COMPOSITION_MODE, from::getComposeWindowLanguage, to::setCompositionLanguage);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_FUZZY_BYTE, from::getFuzzyPiniynPairs, to::setFuzzyPiniynPairs);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_ENG_FOR_CJK, from::getEnglishForCJK, to::setEnglishForCJK);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_LEARN_NUMBERS, from::getLearnNumbersStatusOn, to::setLearnNumbersStatusOn);
		copy(mask, KPT_INP_MGR_CONFIG_MASK_TRANSLITERATION, from::getTransliterationStatus, to::setTransliterationStatus);
	}

	/** Copies the suggestion settings that the mask selects. */
	static void copy(KPTParamSuggestionConfig from, KPTParamSuggestionConfig to, int mask) {
		copy(mask, KPT_SUGGS_CONFIG_MAX_SUGGESTIONS, from::getMaxNumSuggestions, to::setMaxNumSuggestions);
		copy(mask, KPT_SUGGS_CONFIG_MAX_PHRASE, from::getMaxPhraseWords, to::setMaxPhraseWords);
		copy(mask, KPT_SUGGS_CONFIG_MAX_ELISIONS, from::getNumElisionCompletions, to::setNumElisionCompletions);
		copy(mask, KPT_SUGGS_CONFIG_THRESHOLD, from::getSuggestionThreshold, to::setSuggestionThreshold);
		copy(mask, KPT_SUGGS_CONFIG_PUNCT_SPACE_IN_PHRASE, from::getincludePunctSpaceInPhrase, to::setincludePunctSpaceInPhrase);
		copy(mask, KPT_SUGGS_CONFIG_ERROR_CORRECTION, from::getErrorCorrectionOn, to::setErrorCorrectionOn);
		copy(mask, KPT_SUGGS_CONFIG_COMPLETION, from::getCompletionOn, to::setCompletionOn);
		copy(mask, KPT_SUGGS_CONFIG_USE_STORED_CAPS, from::getUseStoredCaps, to::setUseStoredCaps);
		copy(mask, KPT_SUGGS_CONFIG_FORCE_LOWER, from::getForceLower, to::setForceLower);
		copy(mask, KPT_SUGGS_CONFIG_FORCE_UPPER, from::getForceUpper, to::setForceUpper);
		copy(mask, KPT_SUGGS_CONFIG_SENTENCE_CASE, from::getUseSentenceCase, to::setUseSentenceCase);
		copy(mask, KPT_SUGGS_CONFIG_USER_CAPS, from::getHonourUserCaps, to::setHonourUserCaps);
		copy(mask, KPT_SUGGS_CONFIG_CAP_NEXT, from::isCapNext, to::setCapNext);
		copy(mask, KPT_SUGGS_CONFIG_CAP_NEXT_WORDPREDICTION, from::getNextWordPredictionStatus, to::setNextWordPredictionStatus);
		copy(mask, KPT_SUGGS_CONFIG_PAGE_SIZE, from::getPageSize, to::setPageSize);
		copy(mask, KPT_SUGGS_CONFIG_NUM_PINYIN_EC_CANDIDATES, from::getNumECCandidates, to::setNumECCandidates);
		copy(mask, KPT_SUGGS_CONFIG_MAX_PHRASE_LEVELS, from::getMaxPhraseLevels, to::setMaxPhraseLevels);
		copy(mask, KPT_SUGGS_CONFIG_WORD_GLIDE_ENABLE, from::getWordGlideStatus, to::setWordGlideStatus);
		copy(mask, KPT_SUGGS_CONFIG_EMOTICON, from::getEmoticonOn, to::setEmoticonOn);
		copy(mask, KPT_SUGGS_CONFIG_KORBILING_SUGGS, from::ismKoreanBilingSuggs, to::setmKoreanBilingSuggs);
		copy(mask, KPT_SUGGS_CONFIG_MISSING_SPACE_CORRECTION, from::getMissingSpaceCorrectionOn, to::setMissingSpaceCorrectionOn);
	}

	// Input manager

	static Object KPTRunCmdInputMgrInsertCharNative(char c, int attributes, int id) {
		return type(new Reply().i32(SUCCESS).i32(1), new char[] {c}, new int[] {id}, new int[] {attributes}, 1, false);
	}

	static Object KPTRunCmdInputInsertCharWithACNative(char[] chars, int[] ids, int[] attributes, int count) {
		return type(new Reply().i32(SUCCESS), chars, ids, attributes, count, true);
	}

	static int KPTRunCmdInputMgrInsertStringNative(String text, int length, int[] ids, int attributes, int before, int after) {
		return edit(sCursor - before, sCursor + after, text.substring(0, length), ids,
				(attributes & KPT_INSERT_TEXT_DONT_LEARN_AND_INLINE) == 0);
	}

	/** Thai is written without spaces: with Thai behaviour no space is appended. */
	static Object KPTRunCmdInputMgrInsertSuggestionNative(int set, int id, boolean appendSpace, int attributes, String emoticon) {
		int before = sCursor - start(sCursor), after = end() - sCursor;
		String more = ((attributes & KPT_SUGG_INSERT_EMOTICON) != 0 ? emoticon : "") + (appendSpace && !sThai ? " " : "");
		if (!insert(set, id, more, (attributes & KPT_SUGG_INSERT_DONT_LEARN) == 0)) {
			return failed(KPT_SC_NOTFOUND);
		}
		return recordReply(before, after, sReplaced);
	}

	/** Suggestions for the current word followed by the chars, which are not inserted. */
	static Object KPTRunCmdInputMgrPreInsertCharNative(char[] chars, int[] ids, int[] attributes, int count) {
		List<String> words = suggest(complete(prefix() + new String(chars, 0, count), sSuggestionConfig.getMaxNumSuggestions()));
		return entries(new Reply().i32(SUCCESS).i32(sSet), words, KPT_SUGGS_TYPE_WORD, sWords).done();
	}

	/** The platform took the suggestion: the current word becomes it. */
	static int KPTRunCmdInputMgrSyncToSuggestionNative(int set, int id) {
		return insert(set, id, "", true) ? SUCCESS : status(KPT_SC_NOTFOUND);
	}

	static int KPTRunCmdInputMgrMoveCursorNative(int type, int offset) {
		return move(type, offset, 0, sText.length());
	}

	/** Freezes the text before the cursor, then inserts the char unless it is 0. */
	static int KPTRunCmdInputMgrFreezeWordNative(char c, int attributes, int id) {
		sFrozen = sCursor;
		return c == 0 ? SUCCESS : edit(sCursor, sCursor, String.valueOf(c), new int[] {id},
				(attributes & KPT_INSERT_NO_LEARNING) == 0);
	}

	static int KPTRunCmdInputMgrRemoveNative(int before, int after) {
		return edit(sCursor - before, sCursor + after, "", null, false);
	}

	static int KPTRunCmdInputMgrResetNative() {
		reset();
		return SUCCESS;
	}

	/** Resets to the text, with the cursor at its end. */
	static int KPTRunCmdInputMgrResetStrNative(int options, String text) {
		reset();
		return edit(0, 0, text, null, false);
	}

	/** Replaces the chars from the first index up to the last (excluded); the cursor goes after them. */
	static int KPTRunCmdInputMgrReplaceNative(int first, int last, String text, int length) {
		return edit(first, last, text.substring(0, length), null, false);
	}

	/**
	 * The current word: its frozen part before the cursor is the fixed prefix, the rest before the
	 * cursor the composition, the part after it the fixed suffix.
	 */
	static int KPTRunCmdInputMgrGetCurrentWordNative(KPTParamInputComposition param) {
		int start = start(sCursor), fixed = Math.max(start, Math.min(sFrozen, sCursor));
		String prefix = sText.substring(start, fixed), composition = sText.substring(fixed, sCursor), suffix = sText.substring(sCursor, end());
		String original = revertable() ? sTyped : composition;
		int[] ids = new int[composition.length()], attributes = new int[composition.length()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = sIds.get(fixed + i);
			attributes[i] = Character.isUpperCase(composition.charAt(i)) ? KPT_CHARACTER_UPPER : 0;
		}
		param.setCurrentWord(param.getFieldMaskCurrentWord(), prefix, prefix.length(), suffix, suffix.length(), 0);
		param.setCompositionInfo(param.getFieldMaskComposition(), composition, ids, attributes, composition.length(), original, original.length());
		set(param, "mCompositionOffset", prefix.length());
		return SUCCESS;
	}

	/** Sets the case of count chars of the current word from the offset by their upper case attribute. */
	static int KPTRunCmdInputMgrUpdateCurrentWordNative(int[] attributes, int offset, int count) {
		int at = start(sCursor) + offset;
		if (offset < 0 || at + count > end()) {
			return status(KPT_SC_OUTOFRANGE);
		}
		for (int i = 0; i < count; i++) {
			char c = sText.charAt(at + i);
			sText.setCharAt(at + i, (attributes[i] & KPT_CHARACTER_UPPER) != 0 ? Character.toUpperCase(c) : Character.toLowerCase(c));
		}
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrGetCursorNative(KPTParamInputCursor param) {
		param.setCursorPos(sCursor);
		param.setTotalLength(sText.length());
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrGetConfigNative(KPTParamInputConfig param) {
		copy(sConfig, param, param.getFieldMask());
		return SUCCESS;
	}

	/** Stores the settings of the mask; the second config gets their old values. */
	static int KPTRunCmdInputMgrSetConfigNative(KPTParamInputConfig param, KPTParamInputConfig old) {
		copy(sConfig, old, param.getFieldMask());
		copy(param, sConfig, param.getFieldMask());
		return SUCCESS;
	}

	/**
	 * The insertion point the options ask for (end of text, start of the sentence, else the
	 * cursor), the text length, state 1 when the cursor starts a sentence, and the current word.
	 */
	static int KPTRunCmdInputMgrGetIPInfoNative(KPTParamInputCursor param, KPTParamInputComposition composition) {
		int sentence = sCursor;
		while (sentence > 0 && ".!?".indexOf(sText.charAt(sentence - 1)) < 0) {
			sentence--;
		}
		while (sentence < sCursor && sText.charAt(sentence) == ' ') {
			sentence++;
		}
		int options = param.getOptions();
		param.setCursorPos(on(options, KPT_INSERTION_POINT_GET_END_OF_TEXT) ? sText.length()
				: on(options, KPT_INSERTION_POINT_GET_START_OF_SENTENCE) ? sentence : sCursor);
		param.setTotalLength(sText.length());
		param.setState(sentence == sCursor ? 1 : 0);
		return composition == null ? SUCCESS : KPTRunCmdInputMgrGetCurrentWordNative(composition);
	}

	static int KPTRunCmdInputMgrGetBufferTextNative(KPTParamInputBuffer param) {
		param.setInputBufferText(sText.toString(), sText.length());
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrGetBufferTextBfrCursorNative(KPTParamInputBuffer param) {
		param.setInputBufferText(sText.substring(0, sCursor), sCursor);
		return SUCCESS;
	}

	/** Takes the platform's text and cursor. */
	static int KPTRunCmdInputMgrCoreSyncNative(String text, int cursor, boolean languageChange) {
		reset();
		edit(0, 0, text, null, false);
		return move(KPT_SEEK_START, cursor, 0, sText.length());
	}

	static int KPTRunCmdInputMgrSetParamNative(KPTParamInputsetgetparams param) {
		sParams.put(param.GetParamId(), param.GetParam());
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrGetParamNative(KPTParamInputsetgetparams param) {
		Integer value = sParams.get(param.GetParamId());
		if (value == null) {
			return status(KPT_SC_NOTFOUND);
		}
		param.SetParam(value);
		return SUCCESS;
	}

	/** Replaces each accented letter of the param's text by its base letter. */
	static int KPTRunCmdInputMgrReplaceAccentsNative(KPTParamBase param) {
		KPTParamInputBuffer buffer = (KPTParamInputBuffer) param;
		String text = Normalizer.normalize(Normalizer.normalize(buffer.getBufferText(), Normalizer.Form.NFD).replaceAll("\\p{Mn}", ""), Normalizer.Form.NFC);
		buffer.setInputBufferText(text, text.length());
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrSetThaiBehaviorNative(boolean thai) {
		sThai = thai;
		return SUCCESS;
	}

	// Compose window: the current word

	static int KPTRunCmdInputMgrComposeWindowGetCursorNative(KPTParamInputCursor param) {
		int start = start(sCursor);
		param.setCursorPos(sCursor - start);
		param.setTotalLength(end() - start);
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrComposeWindowMoveCursorNative(int type, int offset) {
		return move(type, offset, start(sCursor), end());
	}

	static int KPTRunCmdInputMgrComposeWindowRemoveNative(int before, int after) {
		if (before > sCursor - start(sCursor) || after > end() - sCursor) {
			return status(KPT_SC_OUTOFRANGE);
		}
		return KPTRunCmdInputMgrRemoveNative(before, after);
	}

	static int KPTRunCmdInputMgrGetComposeWindowStatusNative(KPTParamComposeWindow param) {
		param.setComposeWindowStatus(sComposeWindowStatus);
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrSetComposeWindowStatusNative(int status) {
		sComposeWindowStatus = status;
		return SUCCESS;
	}

	/** The compose window language is the composition language of the input manager config. */
	static int KPTRunCmdInputMgrSetComposeWindowConfigNative(int language) {
		sConfig.setCompositionLanguage(language);
		return SUCCESS;
	}

	static int KPTRunCmdInputMgrGetComposeWindowConfigNative(KPTParamComposeWindow param) {
		param.setComposeWindowLanguage(sConfig.getComposeWindowLanguage());
		param.setComposeWindowMode(sConfig.getComposeWindowMode());
		set(param, "mComposeWindowRevert", revertable());
		return SUCCESS;
	}

	/** Replaces the current word by the text. */
	static Object KPTRunCmdInputMgrSetCWTextNative(int type, String text) {
		int start = start(sCursor), end = end(), before = sCursor - start;
		replace(start, end, text, false);
		return recordReply(before, end - start - before, text);
	}

	/** Puts back the text that the last replacement removed. */
	static Object KPTRunCmdInputMgrComposeWindowRevertNative() {
		if (!revertable()) {
			return failed(KPT_SC_INVALIDOPERATION);
		}
		String typed = sTyped;
		int before = sReplaced.length();
		sReplaced = null;
		edit(sCursor - before, sCursor, typed, null, false);
		return recordReply(before, 0, typed);
	}

	/** The compose window text, and the text the user typed before the last replacement. */
	static int KPTRunCmdInputMgrGetComposeWindowTextNative(KPTParamInputInsertion param) {
		String text = sText.substring(start(sCursor), end()), typed = revertable() ? sTyped : text;
		param.setCWText(text);
		param.setmCompseWindowTextLength(text.length());
		param.setmUserCWText(typed);
		param.setmUserCompseWindowTextLength(typed.length());
		return SUCCESS;
	}

	// Suggestions

	/**
	 * A page of stored words that start with the current word, most used first, as many as fit.
	 * The stand-in knows no key positions: glide coordinates do not change the words.
	 */
	static int KPTRunCmdSuggestionsGetSuggestionsNative(int tag, float[] x, float[] y, int length, int type, int gesture,
			int page, int memSize, int[] out) {
		List<String> words = suggest(complete(prefix(), Integer.MAX_VALUE));
		int max = sSuggestionConfig.getMaxNumSuggestions(), from = page * max, at = 3, n = 0;
		for (int i = from; i < Math.min(from + max, words.size()); i++, n++) {
			String word = words.get(i), emoji = sWordEmoji.getOrDefault(word, "");
			if (at + 7 + word.length() + emoji.length() > memSize) {
				break;
			}
			int[] head = {i, KPT_SUGGS_TYPE_WORD, word.length(), sPersonal.containsKey(word) ? 1 : 0, 0, 0};
			System.arraycopy(head, 0, out, at, head.length);
			at = chars(out, at + head.length, word);
			out[at] = emoji.length() / 2;
			at = chars(out, at + 1, emoji);
		}
		out[0] = sSet;
		out[1] = n;
		out[2] = from + n >= words.size() ? 1 : 0;
		return SUCCESS;
	}

	/** The learned followers of the suggestion, most often first. */
	static Object KPTRunCmdSuggestionsGetPhraseSuggestionsNative(int set, int id) {
		String word = suggestion(set, id);
		if (word == null) {
			return failed(KPT_SC_NOTFOUND);
		}
		Map<String, Integer> followers = sFollowers.getOrDefault(word, Collections.emptyMap());
		return entries(new Reply().i32(SUCCESS), sorted(followers.keySet(), followers), KPT_SUGGS_TYPE_PHRASE_TEXT, followers).done();
	}

	static Object KPTRunCmdSuggestionsGetSpellCorrectionSuggestionsNative(KPTParamSpellCheckerSuggestion param) {
		String word = param.getmSpellCheckerString().substring(0, param.getmSpellCheckerLength());
		return entries(new Reply().i32(SUCCESS).i32(0), corrections(word), KPT_SUGGS_TYPE_ERROR_CORRECTION, sWords).done();
	}

	/** The most recently inserted emoji first; they become the suggestion set. */
	static Object KPTRunCmdSuggestionsGetRecentEmojiNative(int count) {
		List<String> recent = new ArrayList<String>(sEmoji.keySet());
		Collections.reverse(recent);
		List<String> emoji = suggest(recent.subList(0, Math.min(count, recent.size())));
		Reply reply = new Reply().i32(SUCCESS).i32(sSet).i32(emoji.size()).b(emoji.size() == recent.size() ? 1 : 0);
		for (int i = 0; i < emoji.size(); i++) {
			String each = emoji.get(i);
			reply.i32(i).i32(KPT_SUGGS_TYPE_WORD).i32(each.length()).b(sPersonal.containsKey(each) ? 1 : 0).i32(sEmoji.get(each)).u16(each);
		}
		return reply.done();
	}

	static int KPTRunCmdSuggestionsGetConfigNative(KPTParamBase param) {
		copy(sSuggestionConfig, (KPTParamSuggestionConfig) param, ((KPTParamSuggestionConfig) param).getFiledMask());
		return SUCCESS;
	}

	/** Stores the settings of the mask; a second config, if given, gets their old values. */
	static int KPTRunCmdSuggestionsSetConfigNative(KPTParamBase param, KPTParamBase old) {
		KPTParamSuggestionConfig config = (KPTParamSuggestionConfig) param;
		if (old instanceof KPTParamSuggestionConfig) {
			copy(sSuggestionConfig, (KPTParamSuggestionConfig) old, config.getFiledMask());
		}
		copy(config, sSuggestionConfig, config.getFiledMask());
		return SUCCESS;
	}

	static int KPTRunCmdSuggestionsSelectLanguagesNative(int[] ids, int count) {
		sLanguages = Arrays.copyOf(ids, count);
		return SUCCESS;
	}

	/** The given dictionary components become active, in the order given as their priority; the others inactive. */
	static int KPTRunCmdSuggestionsSelectDictionariesNative(int[] ids, int count) {
		for (Component component : sComponents.values()) {
			component.mActive = false;
			for (int i = 0; i < count; i++) {
				if (ids[i] == component.mId) {
					component.mActive = true;
					component.mPriority = i;
				}
			}
		}
		return SUCCESS;
	}

	static int KPTRunCmdSuggestionsSetConfigAppContextNative(KPTParamSuggestionConfig param) {
		sSuggestionConfig.setmEnableAppContext(param.getmEnableAppContext());
		return SUCCESS;
	}

	static int KPTRunCmdSetAppContextAppNameNative(KPTParamAppContextInfo param) {
		sAppName = param.getmAppName();
		sAppType = param.getmAppType();
		return SUCCESS;
	}

	// ATR

	static int KPTRunCmdAtrAddWordNative(String shortcut, String substitution) {
		sAtr.put(shortcut, substitution);
		return SUCCESS;
	}

	static int KPTRunCmdAtrGetAtrWordNative(String shortcut, KPTParamBase param) {
		String substitution = sAtr.get(shortcut);
		if (substitution == null) {
			return status(KPT_SC_NOTFOUND);
		}
		((KPTParamATRInfo) param).setSubstitution(substitution);
		return SUCCESS;
	}

	static Object KPTRunCmdAtrGetAtrListNative(KPTParamBase param) {
		Reply reply = new Reply().i32(SUCCESS).i32(sAtr.size());
		sAtr.forEach((shortcut, substitution) -> reply.i32(shortcut.length()).i32(substitution.length()).u16(shortcut).u16(substitution));
		return reply.done();
	}

	static int KPTRunCmdAtrRemoveWordNative(String shortcut) {
		return sAtr.remove(shortcut) != null ? SUCCESS : status(KPT_SC_NOTFOUND);
	}

	static int KPTRunCmdAtrRemoveAllWordsNative() {
		sAtr.clear();
		return SUCCESS;
	}

	// Table lookup

	static int KPTRunCmdTableLookUpSetTableNative(int size, int[] contexts, int[] columns, String[] texts, int[] lengths) {
		sTable.clear();
		for (int i = 0; i < size; i++) {
			sTable.add(new KPTTableLookupItem(columns[i], texts[i].substring(0, lengths[i]), contexts[i], lengths[i]));
		}
		return SUCCESS;
	}

	static int KPTRunCmdTableLookUpSetFilterNative(int[] columns, int count) {
		sFilter = Arrays.copyOf(columns, count);
		return SUCCESS;
	}

	static int KPTRunCmdTableLookUpClearNative() {
		sTable.clear();
		sFilter = new int[0];
		return SUCCESS;
	}

	/**
	 * For each table context with an item that starts with the current word (ignoring case) in a
	 * filter column (any column without a filter), that context's item in the text column.
	 */
	static Object KPTRunCmdTableLookUpGetSuggestionsNative(int column) {
		String prefix = prefix().toLowerCase();
		List<KPTTableLookupItem> found = new ArrayList<KPTTableLookupItem>();
		for (KPTTableLookupItem match : sTable) {
			if ((sFilter.length == 0 || Arrays.stream(sFilter).anyMatch(c -> c == match.getColumn()))
					&& match.getText().toLowerCase().startsWith(prefix)) {
				for (KPTTableLookupItem item : sTable) {
					if (item.getContext() == match.getContext() && item.getColumn() == column && !found.contains(item)) {
						found.add(item);
					}
				}
			}
		}
		Reply reply = new Reply().i32(SUCCESS).i32(KPT_SUGGS_TYPE_TABLE_LOOKUP).i32(found.size());
		for (int i = 0; i < found.size(); i++) {
			KPTTableLookupItem item = found.get(i);
			reply.i32(i).i32(KPT_SUGGS_TYPE_TABLE_LOOKUP).i32(item.getText().length()).i32(item.getContext())
					.i32(item.getColumn()).u16(item.getText());
		}
		return reply.done();
	}
}
