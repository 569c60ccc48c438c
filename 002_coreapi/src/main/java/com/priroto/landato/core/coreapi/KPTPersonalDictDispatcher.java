/*
 * Routes personal-dictionary commands to native calls and converts each native integer result into
 * a KPTStatusCode through KPTTypes.getSC and KPTGetStatusCode. Most commands pass a
 * KPTParamPersonalDict, or values read from it, straight to native code. The view-page command
 * works differently: it decodes a little-endian buffer returned by native code, stores the words
 * and their count back into the same parameter object, and then frees the native memory behind
 * that buffer. Paging reads the view handle, the start offset and the word count from the
 * parameter object.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KPTPersonalDictDispatcher extends KPTDispatcher
{
  /**
   * Returns KPT_SC_ERROR for any command not listed below. The guarded cases also return
   * KPT_SC_ERROR when arg1 is not the parameter type they expect.
   */
  @Override
  KPTTypes.KPTStatusCode dispatch (KPTCommands.KPTCmd kptcmd, KPTParamBase arg1, KPTParamBase arg2)
  {
    int n;
    KPTTypes.KPTStatusCode STATUS;

    switch (kptcmd)
    {
      case KPTCMD_PERSONAL_OPENVIEW:
        if (arg1 instanceof KPTParamPersonalDict)
        {
          STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalOpenViewNative((KPTParamPersonalDict) arg1)));
        }
        else
        {
          return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }
        break;
        
      case KPTCMD_PERSONAL_GETENTRYCOUNT:
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalGetEntryCountNative((KPTParamPersonalDict)arg1)));
        break;

      case KPTCMD_PERSONAL_CLOSEVIEW:
        if (arg1 instanceof KPTParamPersonalDict)
        {
          ((KPTParamPersonalDict)arg1).getViewHandle();
          STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalCloseViewNative((KPTParamPersonalDict)arg1)));
        }
        else
        {
          return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }
        break;

      case KPTCMD_PERSONAL_VIEWPAGE:
        if (arg1 instanceof KPTParamPersonalDict)
        {
          // The buffer holds an int result code and then an int word count. Each word follows as
          // an int length and that many UTF-16 chars. A final int handle to the native memory
          // closes the buffer.
          ByteBuffer buf = (ByteBuffer) KPTRunCmdPersonalViewPageNative((
              (KPTParamPersonalDict) arg1).getViewHandle(), ((KPTParamPersonalDict) arg1).getOffsetFromStart(), ((KPTParamPersonalDict) arg1).getNumWordsToView());
          // Every int and char in the buffer is read little-endian, and the char view created
          // below inherits this byte order.
          buf.order(ByteOrder.LITTLE_ENDIAN);

          n = buf.getInt();
          // When the result is a failure, the rest of the buffer is not decoded and that status is
          // returned at once.
          if (!KPTTypes.KPTIsResultSuccess(n))
          {
            return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(n));
          }

          int lStatus = KPTTypes.getSC(n);

          STATUS = KPTTypes.KPTGetStatusCode(lStatus);

          int i, lWordSize, lWordCount = buf.getInt();
          String[] entries = new String[lWordCount];

          for (i = 0; i < lWordCount; i++)
          {
            lWordSize = buf.getInt();
            // asCharBuffer views the bytes from the current position onward without moving that
            // position, and substring keeps the first lWordSize chars. A length larger than the
            // chars left throws an exception.
            entries[i] = buf.asCharBuffer().toString().substring(0, lWordSize);
            // The char view does not move the buffer position, so it is advanced here by two bytes
            // per char. For example, a 5-char word moves it 10 bytes, onto the next length int.
            buf.position(buf.position() + 2 * lWordSize);
          }

          int lMemoryPointerHandle = buf.getInt();
          ((KPTParamPersonalDict) arg1).setNumWordsFoundFromViewPage(lWordCount);
          ((KPTParamPersonalDict) arg1).setWordsFromViewPage(entries);

          // For a successful page, the status returned is the one from freeing the native block,
          // which replaces the status taken from the page result.
          STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(lMemoryPointerHandle)));
        }
        else
        {
          return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }
        break;

      case KPTCMD_PERSONAL_ADDWORDS:
     	// Sends the pending word array and its count from the parameter object.
     	n=KPTRunCmdPersonalAddWordsNative(((KPTParamPersonalDict)arg1).getWordsTemp(), ((KPTParamPersonalDict)arg1).getNumWordsTemp());
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(n));
        break;

      case KPTCMD_PERSONAL_REMOVEWORDS:
        // Removal sends words, word ids, a tag, this field type and a count together in one native
        // call.
        int lRemoveWordsFieldType = ((KPTParamPersonalDict)arg1).getRemoveWordsFieldType();

        n = KPTRunCmdPersonalRemoveWordsNative (((KPTParamPersonalDict)arg1).getWordsToRemove(), ((KPTParamPersonalDict)arg1).getWordIds(), ((KPTParamPersonalDict)arg1).getTag(), lRemoveWordsFieldType, ((KPTParamPersonalDict)arg1).getRemoveCount() );
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(n));
        break;
        
      case KPTCMD_PERSONAL_REMOVEALLWORDS:
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalRemoveAllNative()));
        break;

      // The word and id lookups need a KPTParamPersonalDictWordIdOperations argument rather than a
      // KPTParamPersonalDict.
      case KPTCMD_PERSONAL_GETWORDFORID:
        if (arg1 instanceof KPTParamPersonalDictWordIdOperations)
        {
          STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalGetWordForIdNative((KPTParamPersonalDictWordIdOperations)arg1)));
        }
        else
        {
          return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }
        
        break;

      case KPTCMD_PERSONAL_GETIDFORWORD:
        if (arg1 instanceof KPTParamPersonalDictWordIdOperations)
        {
          STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalGetIdForWordNative((KPTParamPersonalDictWordIdOperations)arg1)));
        }
        else
        {
          return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        }
        
        break;
    
      case KPTCMD_PERSONAL_IMPORTFROMFILE:
        // Import and export both send the archive file name and the word-list format value from
        // the parameter object.
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalImportFromFileNative(((KPTParamPersonalDict)arg1).getArchiveFileName(), ((KPTParamPersonalDict)arg1).getFormatWordList())));
        break;
         
      case KPTCMD_PERSONAL_EXPORTTOFILE:
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalExportToFileNative(((KPTParamPersonalDict)arg1).getArchiveFileName(), ((KPTParamPersonalDict)arg1).getFormatWordList())));
        break;
      
      case KPTCMD_PERSONAL_GETCONFIG:
        STATUS =  KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalGetConfigNative((KPTParamPersonalDict)arg1)));
        break;
        
      case KPTCMD_PERSONAL_SETCONFIG:
        // Only the maximum entry count is sent to the native configuration call.
        int lKPTPersonalDictMaxEntries = ((KPTParamPersonalDict)arg1).getMaxEntries();
        STATUS =  KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdPersonalSetConfigNative(lKPTPersonalDictMaxEntries)));
        break;
        
      default:
        STATUS = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
    }

    return STATUS;
  }
}
