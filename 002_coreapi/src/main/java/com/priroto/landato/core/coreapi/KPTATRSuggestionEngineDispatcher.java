/*
 * Routes ATR commands to the matching KPTDispatcher calls and turns each raw int result into a
 * KPTStatusCode through KPTTypes.getSC and KPTGetStatusCode. Add, get and delete take the shortcut
 * or substitution from a KPTParamATRInfo, and delete-all takes no parameter. The list command
 * decodes a little-endian result buffer into KPTParamATRInfo entries, stores them on the
 * KPTParamATRDictInfo, and then frees that buffer by the handle at its end. A param1 of the wrong
 * type, or a command not handled here, yields KPT_SC_ERROR.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KPTATRSuggestionEngineDispatcher extends KPTDispatcher {


    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        KPTTypes.KPTStatusCode sc=KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        switch(commandCode) {
            case KPTCMD_GET_ATRLIST: {

                if(!(param1 instanceof KPTParamATRDictInfo)) {
                    sc= KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                    break;
                }
                // Layout read below: int status, int entry count, then for each entry two int
                // lengths in chars (shortcut, then substitution) followed by both strings as
                // UTF-16, then an int handle.
                ByteBuffer resultbuffer= (ByteBuffer) KPTRunCmdAtrGetAtrListNative(param1);

                // The order must be set before the first getInt, because char views made later by
                // asCharBuffer take the order the buffer has when they are created.
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                int resultSC = resultbuffer.getInt();

                // A failed status is returned before the count or any entry is read.
                if(KPTTypes.KPTIsResultSuccess(resultSC) != true) {
                    sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));

                    return sc;
                }
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));

                int atrCount = resultbuffer.getInt();
                KPTParamATRInfo[] parrayatr = new KPTParamATRInfo[atrCount];


                for(int i = 0; i < atrCount; i++) {
                    parrayatr[i] = new KPTParamATRInfo(KPTCommands.KPTCmd.KPTCMD_ATR.getBitNumber());
                    int ATRShortcutStringlen = resultbuffer.getInt();

                    int ATRSubstitutionStringlen = resultbuffer.getInt();

                    // The char view starts at the current position and is cut to the length, but
                    // reading it doesn't move this buffer, so the position is advanced by hand at
                    // 2 bytes per char; a 3-char shortcut moves it 6 bytes, onto the substitution.
                    String ATRShortcutString = resultbuffer.asCharBuffer().toString().substring(0, ATRShortcutStringlen);

                    resultbuffer.position(resultbuffer.position() + (ATRShortcutStringlen * 2));

                    parrayatr[i].setShortcut(ATRShortcutString);

                    String ATRSubstitutionString = resultbuffer.asCharBuffer().toString().substring(0, ATRSubstitutionStringlen);

                    resultbuffer.position(resultbuffer.position() + (ATRSubstitutionStringlen * 2));

                    parrayatr[i].setSubstitution(ATRSubstitutionString);

                }

                ((KPTParamATRDictInfo)param1).setATREntries(parrayatr);
                int resultHandle = resultbuffer.getInt();

                // The status returned is that of the memory-free call, and it replaces the one set
                // from resultSC above.
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(resultHandle)));
                break;
            }
            case KPTCMD_DELETE_ALL_ATRENTRIES:{

                int resultSC = KPTRunCmdAtrRemoveAllWordsNative();
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));

                break;
            }
            case KPTCMD_GET_ATRENTRY: {
                if(!(param1 instanceof KPTParamATRInfo)) {
                    sc= KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                    break;
                }
                int resultSC = KPTRunCmdAtrGetAtrWordNative(((KPTParamATRInfo)param1).getShortcut(), param1);
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;

            }
            case KPTCMD_ADD_ATRENTRY: {
                if(!(param1 instanceof KPTParamATRInfo)) {
                    sc = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                    break;
                }

                int resultSC = KPTRunCmdAtrAddWordNative(((KPTParamATRInfo) param1).getShortcut(), ((KPTParamATRInfo) param1).getSubstitution());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));


                break;
            }
            case KPTCMD_DELETE_ATRENTRY: {
                if(!(param1 instanceof KPTParamATRInfo)) {
                    sc = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                    break;
                }

                int resultSC = KPTRunCmdAtrRemoveWordNative(((KPTParamATRInfo)param1).getShortcut());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));


                break;

            }
        }
        return sc;
    }
}
