/*
 * Routes table lookup commands to native calls. Setting a table flattens the parameter's
 * KPTTableLookupItem records into parallel arrays, and setting a filter passes a column list with
 * its count. Getting suggestions decodes a little-endian byte buffer into KPTSuggEntry records,
 * stores them on the same parameter and frees the native memory handle found at the buffer's end.
 * A wrong parameter type or unknown command yields KPT_SC_ERROR.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

public class KPTTableLookupDispatcher extends KPTDispatcher {
	/**
	 * Calls respective Table lookup native wrapper methods
	 * 
	 * @return status code
	 */
	@Override
	KPTStatusCode dispatch(KPTCommands.KPTCmd a_cmdCode,
			KPTParamBase a_inParam, KPTParamBase a_inOutParam) {
		KPTStatusCode eStatus = KPTStatusCode.KPT_SC_ERROR;
		int nReturnValue = 0;
		switch (a_cmdCode) {
		case KPTCMD_TABLELOOKUP_SETTABLE: {
			if (!(a_inParam instanceof KPTParamTableInfo)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			// getItemCount, not the length of the items array, sets the array sizes, so the items
			// array must hold at least that many entries. Index i of every array describes the
			// same item.
			int nSize = ((KPTParamTableInfo) a_inParam).getItemCount();
			KPTTableLookupItem[] items = ((KPTParamTableInfo) a_inParam)
					.getItems();

			int[] nContext = new int[nSize];
			int[] nColumns = new int[nSize];
			String[] szText = new String[nSize];
			int[] nLength = new int[nSize];

			for (int index = 0; index < nSize; index++) {
				nContext[index] = items[index].getContext();
				nColumns[index] = items[index].getColumn();
				nLength[index] = items[index].getLength();
				szText[index] = items[index].getText();
			}

			nReturnValue = KPTRunCmdTableLookUpSetTableNative(nSize, nContext,
					nColumns, szText, nLength);
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nReturnValue));
		}
			break;
		case KPTCMD_TABLELOOKUP_CLEARTABLE: {
			// This command takes no parameter, so a_inParam is not checked.
			nReturnValue = KPTRunCmdTableLookUpClearNative();
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nReturnValue));
		}
			break;
		case KPTCMD_TABLELOOKUP_SETFILTER: {
			if (!(a_inParam instanceof KPTParamTableFilterInfo)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			int nCount = ((KPTParamTableFilterInfo) a_inParam).getColumnCount();

			// The column count is passed alongside the array rather than taken from the array's
			// length.
			nReturnValue = KPTRunCmdTableLookUpSetFilterNative(
					((KPTParamTableFilterInfo) a_inParam).getColumns(), nCount);

			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nReturnValue));
		}
			break;
		case KPTCMD_TABLELOOKUP_GETSUGGESTIONS: {
			int nType = 0;
			int nResult = 0;
			String temp;

			KPTSuggEntry[] suggEntry;
			if (!(a_inParam instanceof KPTParamTableInfo)) {
				eStatus = KPTStatusCode.KPT_SC_ERROR;
				break;
			}

			ByteBuffer byteBuffer = null;

			byteBuffer = (ByteBuffer) KPTRunCmdTableLookUpGetSuggestionsNative(((KPTParamTableInfo) a_inParam).getSuggestionTextColumn());

			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			nResult = byteBuffer.getInt();
			// Status is set before the success check, so a failed lookup returns the native code
			// without reading the buffer further.
			eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nResult));
			if (KPTTypes.KPTIsResultSuccess(nResult)) {
				// Layout after the result code: an int type, the entry count, then per entry the
				// id, type, length, lookup context, column and UTF-16 text, and finally a memory
				// handle.
				nType = byteBuffer.getInt();
				int nSugCount = byteBuffer.getInt();
				suggEntry = new KPTSuggEntry[nSugCount];
				for (int iCtr = 0; iCtr < nSugCount; iCtr++) {
					suggEntry[iCtr] = new KPTSuggEntry();
					int nSugId = byteBuffer.getInt();
					suggEntry[iCtr].setSuggestionId(nSugId);
					int nSugType = byteBuffer.getInt();
					suggEntry[iCtr].setSuggestionType(nSugType);
					int nSugLength = byteBuffer.getInt();
					suggEntry[iCtr].setSuggestionLength(nSugLength);
					int nTableLookupContext = byteBuffer.getInt();
					suggEntry[iCtr].setTableLookupContext(nTableLookupContext);
					int nTableLookupColumn = byteBuffer.getInt();
					suggEntry[iCtr].setTableLookupColumn(nTableLookupColumn);	
					// The char view starts at the current position, so substring takes nSugLength
					// characters. The buffer position is then advanced by nSugLength * 2 bytes.
					temp = byteBuffer.asCharBuffer().toString().substring(0,
							nSugLength);
					byteBuffer.position(byteBuffer.position() + (nSugLength * 2));
					suggEntry[iCtr].setSuggestionString(temp);
				}
				nReturnValue = byteBuffer.getInt();
				((KPTParamTableInfo) a_inParam).setSuggestions(suggEntry);
				((KPTParamTableInfo) a_inParam).setSuggestionCount(nSugCount);
				// nReturnValue held the memory handle; after the free it holds that call's result,
				// which becomes the final status.
				nReturnValue = KPTRunCmdMemoryFreeNative(nReturnValue);
				eStatus = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(nReturnValue));
			}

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
