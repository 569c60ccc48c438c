/*
 * Routes suggestion-engine commands to native calls and turns the native results back into Java
 * objects. dispatch checks that the input parameter has the type each command expects, calls one
 * native method, and for commands that produce suggestions decodes the native data into
 * KPTSuggEntry arrays stored on that same parameter. Regular suggestions come back in an int array
 * whose size is computed here from a per-language width. Phrase, spell-correction and recent-emoji
 * results come back as little-endian byte buffers that end with a native memory handle, which is
 * freed before returning. A wrong parameter type or unknown command yields KPT_SC_ERROR; other
 * paths map a native result code to a KPTStatusCode.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

/**
 * Java API method call reroutes to the native code for suggestion engine.
 * API class handles pre and post processing of the data
 */
public class KPTSuggestionEngineDispatcher extends KPTDispatcher {
	/** Additional allocation of the memory required beyond
		number of character requested by platform */
	private int NON_CHINESE_MAX_EXTRA_LEN = 10 * 13;
	/**
	 * Fixed slot count added for language keys 68, 69 and 195, which also multiply the
	 * per-suggestion width by 32 rather than 20. With their default width of 20 this gives 340 +
	 * 20 * 32 = 980 int slots.
	 */
	private int CHINESE_MAX_EXTRA_LEN = 20 * 17;
	
	/** Memory allocator of the output suggestion array */
	int[] aOutSuggArray = null;

	/**
	 * Returns maximum suggestion length based on language
	 * 
	 * @param a_wkid
	 *            Language key
	 * @return Maximum characters to be allocated for suggestion
	 */
	private int KPTGetMaxSuggLen(int a_wkid) {
		// Maps the low byte of the dictionary id to a per-suggestion character width that is used
		// only to size the output buffer in dispatch. Any key not listed, including the keys 68,
		// 69 and 195 that dispatch treats as Chinese, falls to the default of 20.
		switch (a_wkid) {
		case 1:
		case 23:
		case 32:
		case 43:
		case 55:
		case 73:
			return 45;

		case 2:
		case 6:
		case 9:
		case 48:
		case 54:
		case 60:
		case 81:
		case 91:
			return 22;

		case 5:
		case 21:
		case 26:
		case 28:
		case 29:
		case 30:
		case 31:
		case 33:
		case 37:
		case 40:
		case 42:
		case 47:
		case 51:
		case 52:
		case 59:
		case 84:
		case 89:
		case 154:
		case 156:
		case 157:
			return 26;

		case 7:
		case 14:
		case 15:
		case 17:
		case 25:
		case 35:
		case 36:
		case 44:
		case 53:
		case 61:
		case 78:
		case 86:
			return 33;

		case 8:
		case 24:
		case 62:
		case 65:
		case 159:
			return 38;

		case 16:
		case 18:
		case 19:
		case 22:
		case 27:
		case 34:
		case 39:
		case 41:
		case 49:
		case 50:
		case 56:
		case 63:
		case 71:
		case 72:
		case 85:
		case 94:
			return 29;

		case 38:
		case 92:
		case 155:
			return 42;

		case 46:
		case 57:
		case 66:
			return 16;

		case 58:
		case 158:
		case 160:
			return 35;

		default:
			return 20;
		}
	}

	/**
	 * Calls the respective suggestion engine methods
	 * 
	 * @return status code
	 */
	@Override
	KPTStatusCode dispatch(KPTCommands.KPTCmd a_cmdCode, KPTParamBase a_inParam, KPTParamBase a_inOutParam) {
		int writeIndex = 0;
		KPTStatusCode eStatus = KPTStatusCode.KPT_SC_ERROR;

		switch (a_cmdCode) {
		case KPTCMD_SUGGS_GETSUGGESTIONS: {
			int nResult = 0;

			if (!(a_inParam instanceof KPTParamSuggestion)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			// Empty coordinate arrays and a zero length are sent when the request has no glide
			// data, so the native call is never handed null coordinate arrays.
			float[] X = new float[0];
			float[] Y = new float[0];
			int nLen = 0;
			int nSuggType = 0;
			int bIsGesture = 0;
			if (null != ((KPTParamSuggestion) a_inParam).getGlideSuggRequest()) {
				X = ((KPTParamSuggestion) a_inParam).getGlideSuggRequest().getXCoordinateValues();
				Y = ((KPTParamSuggestion) a_inParam).getGlideSuggRequest().getYCoordinateValues();
				// Both coordinate arrays must be present and of equal length, because the single
				// length nLen is passed for both. Otherwise the command returns
				// KPT_SC_INVALIDARGUMENT without calling native code.
				if (null == X || null == Y) {
					eStatus = KPTStatusCode.KPT_SC_INVALIDARGUMENT;
					break;
				}

				nLen = X.length;

				if (nLen != Y.length) {
					eStatus = KPTStatusCode.KPT_SC_INVALIDARGUMENT;
					break;
				}

				nSuggType = ((KPTParamSuggestion) a_inParam).getGlideSuggRequest().getSuggTypeOptions();
				bIsGesture = ((KPTParamSuggestion) a_inParam).getGlideSuggRequest().getGlideSessionState();
			}

			// Only the low 8 bits select the width and buffer branch, so an id of 324 (0x144) is
			// treated as 68 and gets the larger buffer.
			int bWKId = ((KPTParamSuggestion) a_inParam).getLangDictId() & 0xFF;
			int nWordLenthPadding = KPTGetMaxSuggLen(bWKId);
			int nMemSize = 0;

			// Chinese dictionaries need a larger output buffer
			if (bWKId == 68 || bWKId == 69 || bWKId == 195) {
				// Buffer size in int slots. For key 68 this branch gives 340 + 20 * 32 = 980. For
				// key 1 (width 45) the other branch gives 130 + 45 * 20 = 1030.
				nMemSize = CHINESE_MAX_EXTRA_LEN + (nWordLenthPadding * 32);
			} else {
				nMemSize = NON_CHINESE_MAX_EXTRA_LEN + (nWordLenthPadding * 20);
			}

			// A new array is allocated on every request and kept in the field, so it holds the raw
			// data of the last request until the next call replaces it.
			aOutSuggArray = new int[nMemSize];

			// The native side fills aOutSuggArray, within nMemSize slots, with a header followed
			// by one record per suggestion, decoded below.
			nResult = KPTRunCmdSuggestionsGetSuggestionsNative(
				((KPTParamSuggestion) a_inParam).getSuggestionRequestTag(),
				X,
				Y,
				nLen,
				nSuggType,
				bIsGesture,
				((KPTParamSuggestion) a_inParam).getPageRequestID(),
				nMemSize,
				aOutSuggArray);

			if (KPTTypes.KPTIsResultSuccess(nResult)) {
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));

				// Move the array and fill the Entry List with Suggestions
				writeIndex = 0;
				// Header layout: slot 0 is the suggestion list id, slot 1 is the entry count and
				// slot 2 is the end-of-page flag. Records start at slot 3.
				int nSuggListId = aOutSuggArray[writeIndex];
				((KPTParamSuggestion) a_inParam).setSuggestionSet(nSuggListId);
				writeIndex++;
				int nNumStrings = aOutSuggArray[writeIndex];
				writeIndex++;
				byte bIsEop = (byte) aOutSuggArray[writeIndex];
				KPTSuggEntry[] m_aSuggEntry1 = new KPTSuggEntry[nNumStrings];

				// Each record is id, type, length, personal flag, subject-dictionary flag, table
				// lookup context, then length text slots, then an emoji count. writeIndex always
				// rests on the last slot consumed, so every field read first steps it forward.
				for (int iCtr = 0; iCtr < nNumStrings; iCtr++) {
					m_aSuggEntry1[iCtr] = new KPTSuggEntry();
					writeIndex++;
					int nWordID = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setSuggestionId(nWordID);
					writeIndex++;
					int nWordType = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setSuggestionType(nWordType);
					writeIndex++;
					int nCount = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setSuggestionLength(nCount);
					writeIndex++;
					int nbIsPersonal = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setIsPersonalDictWord((byte) nbIsPersonal);
					writeIndex++;
					int nbIsSubDictword = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setIsSubjectDictWord((byte) nbIsSubDictword);
					writeIndex++;
					int ntableLookupContext = aOutSuggArray[writeIndex];
					writeIndex++;
					// String(int[], offset, count) treats the slots as Unicode code points, so
					// each character occupies one int slot.
					String temp = new String(aOutSuggArray, writeIndex, nCount);
					m_aSuggEntry1[iCtr].setSuggestionString(temp);
					writeIndex = writeIndex + nCount;

					// writeIndex now points at the emoji count slot. When the count is zero, that
					// slot is the last one consumed, and the next record starts right after it.
					int emojiCount = aOutSuggArray[writeIndex];
					m_aSuggEntry1[iCtr].setEmojiCount(emojiCount);
					if (emojiCount > 0) {
						writeIndex++;
						String emojistring = new String(aOutSuggArray, writeIndex, (emojiCount * 2));
						m_aSuggEntry1[iCtr].setEmojiString(emojistring);
						// This leaves writeIndex on the last emoji slot. For example, with length
						// 3 and emojiCount 1, a record spans 6 + 3 + 1 + 2 = 12 slots.
						writeIndex = writeIndex + ((emojiCount * 2) - 1);
					}
				}

				((KPTParamSuggestion) a_inParam).setSuggestionEntries(m_aSuggEntry1);
				((KPTParamSuggestion) a_inParam).setCount(nNumStrings);
				((KPTParamSuggestion) a_inParam).setIsEOP(bIsEop);

				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));

			} else {
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
			}
		}
			break;

		case KPTCMD_SUGGS_GETPHRASESUGGESTION: {
			int ret;
			int nSugId;

			KPTSuggEntry[] m_aSuggEntry;
			String temp;

			if (!(a_inParam instanceof KPTParamSuggestion)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			// Buffer layout: result code, entry count, then per entry the id, type, length, a
			// times-accepted int and UTF-16 text, and finally a native memory handle.
			ByteBuffer byteBuffer = (ByteBuffer) KPTRunCmdSuggestionsGetPhraseSuggestionsNative(
				((KPTParamSuggestion) a_inParam).getSuggestionSet(),
				((KPTParamSuggestion) a_inParam).getSuggestionID());
			// Little-endian order must be set before the first read. The asCharBuffer views below
			// take the order in effect when they are created, so the characters decode in the same
			// order.
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

			int nResult = byteBuffer.getInt();

			if (KPTTypes.KPTIsResultSuccess(nResult)) {
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
				int nNumStrings = byteBuffer.getInt();
				m_aSuggEntry = new KPTSuggEntry[nNumStrings];
				for (int iCtr = 0; iCtr < nNumStrings; iCtr++) {
					m_aSuggEntry[iCtr] = new KPTSuggEntry();
					nSugId = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionId(nSugId);
					int nWordType = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionType(nWordType);
					int nCount = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionLength(nCount);
					int nTimesAccepted = byteBuffer.getInt();
					// The char view starts at the current position, so substring takes this
					// entry's nCount characters. The view does not move the buffer, so position is
					// advanced by nCount * 2 bytes to reach the next entry.
					temp = byteBuffer.asCharBuffer().toString().substring(0, nCount);
					byteBuffer.position(byteBuffer.position() + (nCount * 2));
					m_aSuggEntry[iCtr].setSuggestionString(temp);
				}
				int nMemoryHandle = byteBuffer.getInt();

				((KPTParamSuggestion) a_inParam).setSuggestionEntries(m_aSuggEntry);
				((KPTParamSuggestion) a_inParam).setCount(nNumStrings);
				// The handle that trails the entries is released here. The returned status comes
				// from this free call rather than from the lookup, even though the entries have
				// already been stored on the parameter.
				ret = KPTRunCmdMemoryFreeNative(nMemoryHandle);
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(ret));
			} else
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
		}

			break;

		case KPTCMD_SUGGS_GETSPELLCORRECTIONS: {
			int ret;
			KPTSuggEntry[] m_aSuggEntry;
			String temp;

			if (!(a_inParam instanceof KPTParamSpellCheckerSuggestion)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			ByteBuffer byteBuffer = (ByteBuffer) KPTRunCmdSuggestionsGetSpellCorrectionSuggestionsNative(
				(KPTParamSpellCheckerSuggestion) a_inParam);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

			int nResult = byteBuffer.getInt();
			if (KPTTypes.KPTIsResultSuccess(nResult)) {
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
				// Spell-correction data carries an extra int after the result code, and reading it
				// keeps the stream aligned before the count.
				int nCurrentStringPosition = byteBuffer.getInt();
				int nNumStrings = byteBuffer.getInt();
				m_aSuggEntry = new KPTSuggEntry[nNumStrings];
				for (int iCtr = 0; iCtr < nNumStrings; iCtr++) {
					m_aSuggEntry[iCtr] = new KPTSuggEntry();
					int nWordID = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionId(nWordID);
					int nWordType = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionType(nWordType);
					int nCount = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionLength(nCount);
					int nTimesAccepted = byteBuffer.getInt();
					// Same text decoding as the phrase case: nCount UTF-16 chars, then skip nCount
					// * 2 bytes.
					temp = byteBuffer.asCharBuffer().toString().substring(0, nCount);
					byteBuffer.position(byteBuffer.position() + (nCount * 2));
					m_aSuggEntry[iCtr].setSuggestionString(temp);
				}
				int nMemoryHandle = byteBuffer.getInt();

				((KPTParamSpellCheckerSuggestion) a_inParam).setSuggestionEntries(m_aSuggEntry);
				((KPTParamSpellCheckerSuggestion) a_inParam).setCount(nNumStrings);
				// As in the phrase case, the final status reflects freeing the handle.
				ret = KPTRunCmdMemoryFreeNative(nMemoryHandle);
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(ret));
			} else
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
		}
			break;

		case KPTCMD_SUGGS_GETCONFIG: {
			if (!(a_inParam instanceof KPTParamSuggestionConfig)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}
			// The parameter object itself is passed to native code; only the returned result code
			// is converted here.
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSuggestionsGetConfigNative(a_inParam)));
		}
			break;

		case KPTCMD_SUGGS_SETCONFIG: {
			if (!(a_inParam instanceof KPTParamSuggestionConfig)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSuggestionsSetConfigNative(a_inParam, a_inOutParam)));
		}
			break;

		case KPTCMD_SUGGS_SELECTLANGUAGES: {
			if (!(a_inParam instanceof KPTParamSuggestionConfig)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSuggestionsSelectLanguagesNative(
				((KPTParamSuggestionConfig) a_inParam).getLanguageId(),
				(((KPTParamSuggestionConfig) a_inParam).getNumLanguages()))));
		}
			break;

		case KPTCMD_SUGGS_SELECTDICTIONARIES: {
			int[] componentId = null;
			int componentSize = 0;
			// Unlike the other commands, a non-config parameter is not rejected here. Instead,
			// null and 0 are passed to native code.
			if (a_inParam instanceof KPTParamSuggestionConfig) {
				componentId = ((KPTParamSuggestionConfig) a_inParam).getComponentId();
				componentSize = ((KPTParamSuggestionConfig) a_inParam).getNumComponents();
			}
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSuggestionsSelectDictionariesNative(componentId, componentSize)));
		}

			break;

		case KPTCMD_SETAPPCTXTSTATE: {
			if (!(a_inParam instanceof KPTParamSuggestionConfig)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSuggestionsSetConfigAppContextNative(
				(KPTParamSuggestionConfig) a_inParam)));
		}
			break;

		case KPTCMD_SUGGS__SETAPPCONTEXT_NAME: {
			if (!(a_inParam instanceof KPTParamAppContextInfo)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSetAppContextAppNameNative(
				(KPTParamAppContextInfo) a_inParam)));
		}
			break;

		case KPTCMD_SUGGS_GETRECENTEMOJI: {
			int ret;
			int nSugId, nSugSetId;

			KPTSuggEntry[] m_aSuggEntry;
			String temp;

			if (!(a_inParam instanceof KPTParamSuggestion)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			ByteBuffer byteBuffer = (ByteBuffer) KPTRunCmdSuggestionsGetRecentEmojiNative(
				((KPTParamSuggestion) a_inParam).getNumEmojiRequried());
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			int nResult = byteBuffer.getInt();

			if (KPTTypes.KPTIsResultSuccess(nResult)) {
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
				nSugSetId = byteBuffer.getInt();
				((KPTParamSuggestion) a_inParam).setSuggestionSet(nSugSetId);
				int nNumStrings = byteBuffer.getInt();
				// In this layout the end-of-page flag, and the personal flag inside each entry,
				// are single bytes, so get() is used for them instead of getInt(). Reading them as
				// ints would misalign every later field.
				byte bIsEop = byteBuffer.get();
				m_aSuggEntry = new KPTSuggEntry[nNumStrings];
				for (int iCtr = 0; iCtr < nNumStrings; iCtr++) {
					m_aSuggEntry[iCtr] = new KPTSuggEntry();
					nSugId = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionId(nSugId);
					int nWordType = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionType(nWordType);
					int nCount = byteBuffer.getInt();
					m_aSuggEntry[iCtr].setSuggestionLength(nCount);
					byte nbIsPersonal = byteBuffer.get();
					m_aSuggEntry[iCtr].setIsPersonalDictWord(nbIsPersonal);
					int nTimesAccepted = byteBuffer.getInt();
					temp = byteBuffer.asCharBuffer().toString().substring(0, nCount);
					byteBuffer.position(byteBuffer.position() + (nCount * 2));
					m_aSuggEntry[iCtr].setSuggestionString(temp);
				}
				int nMemoryHandle = byteBuffer.getInt();

				((KPTParamSuggestion) a_inParam).setSuggestionEntries(m_aSuggEntry);
				((KPTParamSuggestion) a_inParam).setCount(nNumStrings);
				((KPTParamSuggestion) a_inParam).setIsEOP(bIsEop);
				// The final status again comes from freeing the trailing memory handle.
				ret = KPTRunCmdMemoryFreeNative(nMemoryHandle);
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(ret));
			} else
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
		}

			break;

		default: {
			eStatus = KPTStatusCode.KPT_SC_ERROR;
			break;
		}

		}
		// end switch

		return eStatus;
	}
}
