/*
 * Turns input-manager commands into calls on inherited methods whose names end in Native, choosing
 * the call by the command enum and checking that the parameter object has the class that call
 * expects before casting it. Most commands pass getter values, or the whole parameter object, and
 * get back a packed result int, which is mapped to a status through KPTTypes.getSC and
 * KPTTypes.KPTGetStatusCode. The commands that insert text or revert or set the compose window
 * text get back a ByteBuffer instead. That buffer is read as little-endian ints and 2-byte chars
 * in a fixed order, copied onto the parameter object, and ended by a handle that is released
 * through KPTRunCmdMemoryFreeNative.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A KPTDispatcher for the input-manager command group with no fields of its own, so each call
 * depends only on its arguments and the inherited calls it makes.
 */
public class KPTInputManagerDispatcher extends KPTDispatcher {

	/**
	 * Returns KPT_SC_ERROR without calling the core when the command is unknown or, for most
	 * commands, when paramIn has the wrong class; otherwise returns the status mapped from the
	 * last core result. paramIn usually carries both the inputs and the decoded reply, while
	 * paramOut is read only by PREINSERTCHAR, SETCONFIG and GETIPINFO.
	 */
	@Override
	KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd cmd, KPTParamBase paramIn, KPTParamBase paramOut) {
		// In the buffer-decoding cases this is reassigned after the free call, so those cases
		// return the status of freeing the handle, not the command's own status.
		KPTTypes.KPTStatusCode resultSC;
		// Packed result from calls that return a plain int; result plays the same role in other
		// cases, and both go through getSC before being mapped.
		int tempResult;
		int result;
		
		switch (cmd) {
		// Copies the KPTInpMgrInsertChar list into three parallel arrays (char, id, attributes)
		// because the native call takes primitive arrays rather than objects.
		case KPTCMD_INPUTMGR_INSERTCHAR_WITHAC: {
			int replyHandle;
			if (!(paramIn instanceof KPTParamInputInsertcharWithAC)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// Only the first insertCharsCount entries are read, so the list must hold at least
			// that many or the loop throws ArrayIndexOutOfBoundsException; a count of zero sends
			// three empty arrays.
			KPTInpMgrInsertChar[] insertCharsList = (((KPTParamInputInsertcharWithAC) paramIn).getInsertChars());
			int insertCharsCount = ((KPTParamInputInsertcharWithAC) paramIn)
					.getInsertCharsCount();
			char[] insertChars = new char[insertCharsCount];
			int insertCharacterIds[] = new int[insertCharsCount];
			int insertAttributes[] = new int[insertCharsCount];

			for (int counter = 0; counter < insertCharsCount; counter++) {
				// If getInsertChar returns an int, the cast keeps only its low 16 bits, e.g.
				// 0x1F600 becomes 0xF600.
				insertChars[counter] = (char) insertCharsList[counter].getInsertChar();
				insertCharacterIds[counter] = insertCharsList[counter].getId();
				insertAttributes[counter] = insertCharsList[counter]
						.getAttributes();
			}
			// Reply layout: the packed result, a suggestion count, one suggestion record when the
			// count is positive, and then a handle to free.
			ByteBuffer back = (ByteBuffer) KPTRunCmdInputInsertCharWithACNative(insertChars, insertCharacterIds, insertAttributes, insertCharsCount);

			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			// The little-endian order set just above governs this and every later getInt; a
			// ByteBuffer starts big-endian, so a result of 1 would otherwise read as 16777216.
			result = back.getInt();

			// On failure nothing past the result is read and no handle is freed; the status mapped
			// from the result is returned at once.
			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			// Provisional only; it is replaced below by the status of freeing the reply handle.
			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// When count is zero or negative only setCount is called, and the next int is taken
			// directly as the handle to free.
			int count = back.getInt();
			if (count > 0) {

				// The record fields come in the fixed order id, type, cursor offset, total count,
				// scroll-to id, string length, so a change in the core's layout must be mirrored
				// field for field.
				int suggId = back.getInt();
				int suggType = back.getInt();
				int suggCursorOffset = back.getInt();
				int suggTotalCount = back.getInt();
				int suggscrollToId = back.getInt();
				// read and trim string from byte buffer
				int temp_len = back.getInt();
				// asCharBuffer views the bytes from the current position as 2-byte chars in the
				// buffer's little-endian order, and substring(0, temp_len) keeps just the
				// suggestion text; a temp_len beyond the remaining chars throws
				// StringIndexOutOfBoundsException.
				String suggString = back.asCharBuffer().toString().substring(0,
						temp_len);
				// Reading through the char view does not move back's own position, so it is
				// advanced by hand at 2 bytes per char: temp_len 5 skips 10 bytes to land on the
				// handle.
				back.position(back.position() + (2 * temp_len));
				// This handle and count go to the parameter object; a further int is still read
				// after the branch as the handle to free.
				replyHandle = back.getInt();

				((KPTParamInputInsertcharWithAC) paramIn).setInsertSuggestionReply(suggId,
						suggType, suggCursorOffset, suggTotalCount,
						suggscrollToId, suggString, temp_len, replyHandle,count);

			}
			else
			{
				((KPTParamInputInsertcharWithAC) paramIn).setCount(count);
			}
			// Read on both branches; it is released through KPTRunCmdMemoryFreeNative, and that
			// call's result becomes the returned status.
			replyHandle = back.getInt();
			// free handle return by core
			result = KPTRunCmdMemoryFreeNative(replyHandle);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		}
		// Sends one character with its attributes and id; the reply status that follows the result
		// selects which record layout, if any, comes next.
		case KPTCMD_INPUTMGR_INSERTCHAR: {
			int replyHandle;
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			ByteBuffer back = (ByteBuffer) KPTRunCmdInputMgrInsertCharNative(
					((KPTParamInputInsertion) paramIn).getInsertChar(),
					((KPTParamInputInsertion) paramIn).getAttributesInsertChar(),
					((KPTParamInputInsertion) paramIn).getIdInsertChar());
      
			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			result = back.getInt();

			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// Stored before branching, so the caller sees it even when no record follows.
			int replyStatus = back.getInt();
			((KPTParamInputInsertion) paramIn)
					.setInsertCharreplyStatus(replyStatus);

			// Statuses 1, 2 and 4 share the count-plus-record layout; when count is not positive
			// nothing more is read here, so the next int is the handle to free.
			if (4 == replyStatus
					|| 2 == replyStatus
					|| 1 == replyStatus) {
				int count = back.getInt();
				if (count > 0) {

					int suggId = back.getInt();
					int suggType = back.getInt();
					int suggCursorOffset = back.getInt();
					int suggTotalCount = back.getInt();
					int suggscrollToId = back.getInt();
					// read and trim string from byte buffer
					int temp_len = back.getInt();
					// Same trimming as in the WITHAC case: the char view starts at the current
					// position, and the position is then moved on by 2 * temp_len bytes.
					String suggString = back.asCharBuffer().toString().substring(0,temp_len);
					back.position(back.position()+ (2 * temp_len));
					replyHandle = back.getInt();
					((KPTParamInputInsertion) paramIn).setInsertCharacterReply(suggId,
							suggType, suggCursorOffset, suggTotalCount,
							suggscrollToId, suggString, temp_len, replyHandle);


				}
			}
			else if (64 == replyStatus) {
				// skip the leading field, it is not used here
				back.getInt();
				// Status 64 uses a shorter record with no id, type or scroll-to id, so zeros are
				// passed for those arguments of setInsertCharacterReply.
				int cursorOffset = back.getInt();
				int totalCount = back.getInt();
				int suggDataLength = back.getInt();
				// For example, suggDataLength 3 keeps three chars and moves the position 6 bytes
				// forward to Reply_Handle.
				String suggString = back.asCharBuffer().toString().substring(0,suggDataLength);
				back.position(back.position()+ (2 * suggDataLength));
				int Reply_Handle = back.getInt();
				((KPTParamInputInsertion) paramIn).setInsertCharacterReply(0, 0, cursorOffset, totalCount, 0, suggString, suggDataLength, Reply_Handle);
			}

			// For any reply status other than 1, 2, 4 or 64 no record is read, so this int
			// directly follows replyStatus.
			replyHandle = back.getInt();
			// free handle return by core
			result = KPTRunCmdMemoryFreeNative(replyHandle);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		}
		// The call returns the packed result itself, so there is no buffer to decode and no handle
		// to free.
		case KPTCMD_INPUTMGR_INSERTSTRING:
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			tempResult = KPTRunCmdInputMgrInsertStringNative(
					((KPTParamInputInsertion) paramIn).getInsertString(),
					((KPTParamInputInsertion) paramIn).getLength(),
					((KPTParamInputInsertion) paramIn).getIdsInsertString(),
					((KPTParamInputInsertion) paramIn).getAttributes(),
					((KPTParamInputInsertion) paramIn).getToRemoveBeforeCursorInsertString(),
					((KPTParamInputInsertion) paramIn).getToRemoveAfterCursorInsertString());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(tempResult));

			return resultSC;


		// Inserts the suggestion picked by set and id, along with the append-space flag,
		// attributes and emoticon string; unlike INSERTCHAR, no count guards the reply record.
		case KPTCMD_INPUTMGR_INSERTSUGG: {
			int replyHandle;
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			ByteBuffer back = (ByteBuffer) KPTRunCmdInputMgrInsertSuggestionNative(
					((KPTParamInputInsertion) paramIn).getSuggestionSet(),
					((KPTParamInputInsertion) paramIn).getSuggestionId(),
					((KPTParamInputInsertion) paramIn).isAppendSpace(),
					((KPTParamInputInsertion) paramIn).getSuggAttributes(),
					((KPTParamInputInsertion) paramIn).getEmoticonString());

			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			result = back.getInt();

			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// reply status, not used here
			back.getInt();

			// The record is read unconditionally, so on success the core's reply must always
			// contain one.
			int suggId = back.getInt();
			int suggType = back.getInt();
			int suggCursorOffset = back.getInt();
			int suggTotalCount = back.getInt();
			int suggscrollToId = back.getInt();
			// read and trim string from byte buffer
			int temp_len = back.getInt();
			String suggString = back.asCharBuffer().toString().substring(0,temp_len);
			back.position(back.position()+ (2 * temp_len));

			// Two ints end the reply: this first one goes to the parameter object, and the next
			// one is the handle that is freed.
			replyHandle = back.getInt();
			((KPTParamInputInsertion) paramIn).setInsertSuggestionReply(suggId,
					suggType, suggCursorOffset, suggTotalCount,
					suggscrollToId, suggString, temp_len, replyHandle);

			replyHandle = back.getInt();
			result = KPTRunCmdMemoryFreeNative(replyHandle);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		}

		// Builds the same three parallel arrays as INSERTCHAR_WITHAC, but the reply carries a
		// whole list of suggestions rather than at most one.
		case KPTCMD_INPUTMGR_PREINSERTCHAR: {
			if (!(paramIn instanceof KPTParamInputPreInsert)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			KPTInpMgrInsertChar[] insertCharList = (((KPTParamInputPreInsert) paramIn).getInsertChars());
			int insertCharCount = ((KPTParamInputPreInsert) paramIn).getInsertCharsCount();
			char[] insertChars = new char[insertCharCount];
			int insertCharIds[] = new int[insertCharCount];
			int insertAttributes[] = new int[insertCharCount];

			for (int counter = 0; counter < insertCharCount; counter++) {
				insertChars[counter] = (char) insertCharList[counter]
						.getInsertChar();
				insertCharIds[counter] = insertCharList[counter].getId();
				insertAttributes[counter] = insertCharList[counter]
						.getAttributes();
			}
			ByteBuffer back = (ByteBuffer) KPTRunCmdInputMgrPreInsertCharNative(insertChars,
					insertCharIds, insertAttributes, insertCharCount);

			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			result = back.getInt();

			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// Passed through unchanged to setPreInsertCharReply.
			int reply = back.getInt();
			// Sizes the entry array: zero gives an empty array, and a negative value throws
			// NegativeArraySizeException before anything is freed.
			int count = back.getInt();
			KPTSuggEntry[] suggestionEntry = new KPTSuggEntry[count];

			for (int counter = 0; counter < count; counter++) {
				suggestionEntry[counter] = new KPTSuggEntry();

				// Each entry is id, type, string length, one skipped int, then the chars, so
				// entries vary in length and must be read strictly in sequence.
				int Sugg_Id = back.getInt();
				suggestionEntry[counter].setSuggestionId(Sugg_Id);
				int Sugg_Type = back.getInt();
				suggestionEntry[counter].setSuggestionType(Sugg_Type);
				int Sugg_StrLength = back.getInt();
				suggestionEntry[counter].setSuggestionLength(Sugg_StrLength);
				// string length field, not used here
				back.getInt();
				// read and trim string from byte buffer
				String Sugg_String = back.asCharBuffer().toString().substring(0,Sugg_StrLength);
				// Moving on by 2 * Sugg_StrLength bytes lands on the next entry; entries of
				// lengths 4 and 6 take 16 + 8 and 16 + 12 bytes.
				back.position(back.position()+ (2 * Sugg_StrLength));
				suggestionEntry[counter].setSuggestionString(Sugg_String);
			}

			// The handle follows the last entry. The decoded reply is stored on paramOut, not
			// paramIn, so callers must pass the receiving object second.
			int Reply_Handle = back.getInt();
			((KPTParamInputPreInsert) paramOut).setPreInsertCharReply(reply, suggestionEntry, count);

			// free reply handle in core
			result = KPTRunCmdMemoryFreeNative(Reply_Handle);
			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
			return resultSC;
		}

		// Only the suggestion set and id are sent, and the int returned is already the packed
		// result.
		case KPTCMD_INPUTMGR_SYNCTOSUGG:
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			result = KPTRunCmdInputMgrSyncToSuggestionNative(
					((KPTParamInputInsertion) paramIn).getSyncSuggestionSet(),
					((KPTParamInputInsertion) paramIn).getSyncSuggestionId());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;
		// The movement type and offset go to the core as given; no range check is made on this
		// side.
		case KPTCMD_INPUTMGR_MOVECURSOR:
			if (!(paramIn instanceof KPTParamInputCursor)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			tempResult = KPTRunCmdInputMgrMoveCursorNative(
					((KPTParamInputCursor) paramIn).getMovementType(),
					((KPTParamInputCursor) paramIn).getOffset());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(tempResult));

			return resultSC;
		// There is no class check before these casts, so paramIn must be a KPTParamInputInsertion:
		// another class throws ClassCastException and null throws NullPointerException instead of
		// returning KPT_SC_ERROR.
		case KPTCMD_INPUTMGR_FREEZEWORD:
			tempResult = KPTRunCmdInputMgrFreezeWordNative(
					((KPTParamInputInsertion) paramIn).getInsertChar(),
					((KPTParamInputInsertion) paramIn).getAttributesInsertChar(),
					((KPTParamInputInsertion) paramIn).getIdInsertChar());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(tempResult));

			return resultSC;

		// The two counts are read from the parameter object and passed in order, before-cursor
		// first.
		case KPTCMD_INPUTMGR_REMOVE:
			if (!(paramIn instanceof KPTParamInputResetRemoveReplace)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			tempResult = KPTRunCmdInputMgrRemoveNative(
					((KPTParamInputResetRemoveReplace) paramIn).getNumBeforeCursor(),
					((KPTParamInputResetRemoveReplace) paramIn).getNumAfterCursor());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(tempResult));

			return resultSC;

		// A null paramIn selects the plain reset. The null test has to come first, because
		// instanceof is false for null and would otherwise return an error.
		case KPTCMD_INPUTMGR_RESET:

			if (paramIn == null) {
				result = KPTRunCmdInputMgrResetNative();

				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

				return resultSC;
			}
			if (!(paramIn instanceof KPTParamInputResetRemoveReplace)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// A non-null paramIn selects the reset that takes options and text.
			result = KPTRunCmdInputMgrResetStrNative(
					((KPTParamInputResetRemoveReplace) paramIn).getOptionsReset(),
					((KPTParamInputResetRemoveReplace) paramIn).getTextReset());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;
		// The replacement length comes from the parameter object and is not computed here from the
		// text.
		case KPTCMD_INPUTMGR_REPLACECONTENTS:
			if (!(paramIn instanceof KPTParamInputResetRemoveReplace)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			result = KPTRunCmdInputMgrReplaceNative(
					((KPTParamInputResetRemoveReplace) paramIn).getFirstCharIndex(),
					((KPTParamInputResetRemoveReplace) paramIn).getLastCharIndex(),
					((KPTParamInputResetRemoveReplace) paramIn).getReplacementText(),
					((KPTParamInputResetRemoveReplace) paramIn).getReplacementLength());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;


		// The object is passed whole, so there is nothing to decode here and only the result int
		// is mapped.
		case KPTCMD_INPUTMGR_GETCURRWORD:
			if (!(paramIn instanceof KPTParamInputComposition)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetCurrentWordNative((KPTParamInputComposition) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// Sends the attributes, offset and count held by the composition object.
		case KPTCMD_INPUTMGR_UPDATECURRWORD:
			if (!(paramIn instanceof KPTParamInputComposition)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			result = KPTRunCmdInputMgrUpdateCurrentWordNative(
					((KPTParamInputComposition) paramIn).getAttributesCurrentWord(),
					((KPTParamInputComposition) paramIn).getOffsetCurrentWord(),
					((KPTParamInputComposition) paramIn).getCountCurrentWord());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GETCURSOR:

			if (!(paramIn instanceof KPTParamInputCursor)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			// Passed whole like GETCURRWORD; only the result is mapped.
			result = KPTRunCmdInputMgrGetCursorNative((KPTParamInputCursor) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GETCONFIG:
			if (!(paramIn instanceof KPTParamInputConfig)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetConfigNative((KPTParamInputConfig) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// Both objects must be KPTParamInputConfig, and either one failing the check returns an
		// error before the core is called.
		case KPTCMD_INPUTMGR_SETCONFIG:
			if (!(paramIn instanceof KPTParamInputConfig)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			if (!(paramOut instanceof KPTParamInputConfig)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrSetConfigNative(
					(KPTParamInputConfig) paramIn, (KPTParamInputConfig) paramOut);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GETIPINFO:
			if (!(paramIn instanceof KPTParamInputCursor)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// paramOut is optional here, and a null value is passed to the core as is.
			if (paramOut != null && !(paramOut instanceof KPTParamInputComposition)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetIPInfoNative((KPTParamInputCursor) paramIn, (KPTParamInputComposition) paramOut);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// The buffer object goes to the core whole; no text is read back on this side.
		case KPTCMD_INPUTMGR_GETBUFFERTEXT:
			if (!(paramIn instanceof KPTParamInputBuffer)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetBufferTextNative((KPTParamInputBuffer) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// Sends the platform text, cursor position and language-change value in a single call.
		case KPTCMD_INPUTMGR_CORESYNC:
			if (!(paramIn instanceof KPTParamInputCoreSync)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrCoreSyncNative(
					((KPTParamInputCoreSync) paramIn).getPlatformText(),
					((KPTParamInputCoreSync) paramIn).getCursorPos(),
					((KPTParamInputCoreSync) paramIn).getLanguageChange());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
			return resultSC;

		// SETPARAM and GETPARAM take the same parameter class, so the command alone decides which
		// way the data flows.
		case KPTCMD_INPUTMGR_SETPARAM:
			if (!(paramIn instanceof  KPTParamInputsetgetparams)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
		
			result = KPTRunCmdInputMgrSetParamNative((KPTParamInputsetgetparams) paramIn);
			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
			return resultSC;
			
		case KPTCMD_INPUTMGR_GETPARAM:
			if (!(paramIn instanceof KPTParamInputsetgetparams)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
		
			result = KPTRunCmdInputMgrGetParamNative((KPTParamInputsetgetparams) paramIn);
			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
			return resultSC;
			
		case KPTCMD_INPUTMGR_REPLACEACCENTS:
			if (!(paramIn instanceof KPTParamInputBuffer)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// Checked as KPTParamInputBuffer but passed uncast, as a KPTParamBase.
			result = KPTRunCmdInputMgrReplaceAccentsNative(paramIn);
			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// The compose-window counterpart of GETCURSOR, with the same whole-object passing.
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_GETCURSOR:
			if (!(paramIn instanceof KPTParamInputCursor)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrComposeWindowGetCursorNative((KPTParamInputCursor) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_STATUS:

			if (!(paramIn instanceof KPTParamComposeWindow)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetComposeWindowStatusNative((KPTParamComposeWindow) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_STATUS:

			if (!(paramIn instanceof KPTParamComposeWindow)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			// Only the status value is sent, not the object.
			result = KPTRunCmdInputMgrSetComposeWindowStatusNative(
					((KPTParamComposeWindow) paramIn).getComposeWindowStatus());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_SETCOMPOSEWINDOW_CONFIG:

			if (!(paramIn instanceof KPTParamComposeWindow)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			// Only the language value is sent.
			result = KPTRunCmdInputMgrSetComposeWindowConfigNative(
					((KPTParamComposeWindow) paramIn).getComposeWindowLanguage());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GETCOMPOSEWINDOW_CONFIG:

			if (!(paramIn instanceof KPTParamComposeWindow)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetComposeWindowConfigNative((KPTParamComposeWindow) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_COMPOSEWINDOW_MOVECURSOR:
			if (!(paramIn instanceof KPTParamInputCursor)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			// Uses the same cursor getters as MOVECURSOR but targets the compose window.
			result = KPTRunCmdInputMgrComposeWindowMoveCursorNative(
					((KPTParamInputCursor) paramIn).getMovementType(),
					((KPTParamInputCursor) paramIn).getOffset());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_COMPOSEWINDOW_REMOVE:
			if (!(paramIn instanceof KPTParamInputResetRemoveReplace)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			// Uses compose-window-specific counts, not the ones REMOVE reads.
			result = KPTRunCmdInputMgrComposeWindowRemoveNative(
					((KPTParamInputResetRemoveReplace) paramIn).getNumBeforeComposeWindowCursor(),
					((KPTParamInputResetRemoveReplace) paramIn).getNumAfterComposeWindowCursor());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// Reads the same reply layout as INSERTSUGG: result, an ignored status, one record, a
		// stored handle, then the handle that is freed.
		case KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_TEXT: {
			int replyHandle;
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			ByteBuffer back = (ByteBuffer) KPTRunCmdInputMgrSetCWTextNative(
					((KPTParamInputInsertion) paramIn).getSuggType(),
					((KPTParamInputInsertion) paramIn).getCWText());

			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			result = back.getInt();

			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// reply status, not used here
			back.getInt();

			int suggId = back.getInt();
			int suggType = back.getInt();
			int suggCursorOffset = back.getInt();
			int suggTotalCount = back.getInt();
			int suggscrollToId = back.getInt();
			// read and trim string from byte buffer
			int temp_len = back.getInt();
			String suggString = back.asCharBuffer().toString().substring(0,temp_len);
			back.position(back.position()+ (2 * temp_len));

			replyHandle = back.getInt();
			((KPTParamInputInsertion) paramIn).setInsertSuggestionReply(suggId,
					suggType, suggCursorOffset, suggTotalCount,
					suggscrollToId, suggString, temp_len, replyHandle);

			replyHandle = back.getInt();

			result = KPTRunCmdMemoryFreeNative(replyHandle);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		}

		// Nothing is sent from paramIn, since the call takes no arguments, but paramIn must still
		// be a KPTParamInputInsertion because it receives the decoded reply.
		case KPTCMD_INPUTMGR_COMPOSEWINDOW_REVERT: {
			int replyHandle;
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			ByteBuffer back = (ByteBuffer) KPTRunCmdInputMgrComposeWindowRevertNative();

			/*
			 * Extract KPTResult from byte buffer
			 */
			back.order(ByteOrder.LITTLE_ENDIAN);

			result = back.getInt();

			if(!KPTTypes.KPTIsResultSuccess(result))
			{
				resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));
				return resultSC;
			}

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			// reply status, not used here
			back.getInt();

			int suggId = back.getInt();
			int suggType = back.getInt();
			int suggCursorOffset = back.getInt();
			int suggTotalCount = back.getInt();
			int suggscrollToId = back.getInt();
			// read and trim string from byte buffer
			int temp_len = back.getInt();
			String suggString = back.asCharBuffer().toString().substring(0,temp_len);
			back.position(back.position()+ (2 * temp_len));

			replyHandle = back.getInt();
			((KPTParamInputInsertion) paramIn).setInsertSuggestionReply(suggId,
					suggType, suggCursorOffset, suggTotalCount,
					suggscrollToId, suggString, temp_len, replyHandle);

			replyHandle = back.getInt();

			result = KPTRunCmdMemoryFreeNative(replyHandle);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		}

		// Like GETBUFFERTEXT, but through the before-cursor call.
		case KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR:
			if (!(paramIn instanceof KPTParamInputBuffer)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}

			result = KPTRunCmdInputMgrGetBufferTextBfrCursorNative((KPTParamInputBuffer) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_TEXT:
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// The insertion object is passed whole, so only the result is mapped here.
			result = KPTRunCmdInputMgrGetComposeWindowTextNative((KPTParamInputInsertion) paramIn);

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		case KPTCMD_INPUTMGR_SETTHAIBEHAVIOR:
			if (!(paramIn instanceof KPTParamInputInsertion)) {
				return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
			}
			// Only the Thai-behavior value from the insertion object is sent.
			result = KPTRunCmdInputMgrSetThaiBehaviorNative(((KPTParamInputInsertion) paramIn).
					getThaiBehaviorNeeded());

			resultSC = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(result));

			return resultSC;

		// Any command not listed here is rejected without calling the core.
		default:
			return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
		}
		
	}

}
