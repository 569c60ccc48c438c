package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Runs the keymap commands: the lists of available, open and active keymaps, opening, closing,
 * saving and deleting a keymap, its layout and layout details, and queries for its keys. Commands
 * without a case here answer as the base dispatcher does.
 */
public class KPTKeyMapDispatcher extends KPTDispatcher {

    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        // A wrong parameter type leaves KPT_SC_ERROR.
        int resultSC = KPTTypes.KPTStatusCode.KPT_SC_ERROR.getBitNumber();
        switch(commandCode) {
            case KPTCMD_KEYMAP_GETAVAILABLE:
            case KPTCMD_KEYMAP_GETOPEN:
            case KPTCMD_KEYMAP_GETACTIVE:
            {
                if(!(param1 instanceof KPTParamKeyMapOperations))
                    break;
                // Buffer layout: int status, int count, per keymap its language id, manufacturer and
                // device (byte lengths and bytes) and group, then a trailing int handle.
                ByteBuffer resultbuffer = (ByteBuffer) (commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_GETAVAILABLE ? KPTRunCmdKeymapGetAvailableNative()
                        : commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_GETOPEN ? KPTRunCmdKeymapGetOpenNative() : KPTRunCmdKeymapGetActiveNative());
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();
                if(!KPTTypes.KPTIsResultSuccess(resultSC))
                    break;

                KPTParamKeymapId[] ids = new KPTParamKeymapId[resultbuffer.getInt()];
                for(int i = 0; i < ids.length; i++) {
                    ids[i] = new KPTParamKeymapId(KPTCommands.KPTCmd.KPTCMD_KEYMAP.getBitNumber());
                    ids[i].setLanguageId(resultbuffer.getInt());
                    ids[i].setManufacturer(readBytes(resultbuffer));
                    ids[i].setDevice(readBytes(resultbuffer));
                    ids[i].setGroup(resultbuffer.getInt());
                }
                KPTParamKeyMapOperations operations = (KPTParamKeyMapOperations)param1;
                if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_GETAVAILABLE)
                    operations.setAvailKeymapIds(ids, ids.length);
                else if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_GETOPEN)
                    operations.setOpenKeymapIds(ids, ids.length);
                else
                    operations.setActiveKeyMap(ids, ids.length);
                // The status returned is that of the free call.
                resultSC = KPTRunCmdMemoryFreeNative(resultbuffer.getInt());
                break;
            }
            case KPTCMD_KEYMAP_GETLAYOUT:
            case KPTCMD_KEYMAP_QUERY:
            {
                // GETLAYOUT asks for the keys of the layout named by a KPTParamKeyMapLayout, QUERY
                // for the keys that its KPTParamKeyMapOperations request matches.
                ByteBuffer resultbuffer;
                if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_GETLAYOUT && param1 instanceof KPTParamKeyMapLayout) {
                    resultbuffer = (ByteBuffer) KPTRunCmdKeymapGetLayoutNative(((KPTParamKeyMapLayout)param1).getId());
                } else if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_QUERY && param1 instanceof KPTParamKeyMapOperations) {
                    KPTParamKeyMapOperations query = (KPTParamKeyMapOperations)param1;
                    resultbuffer = (ByteBuffer) KPTRunCmdKeymapQueryNative(query.getLayoutId(), query.isUseLayout(), query.getValue(), query.getSearch());
                } else {
                    break;
                }
                // Buffer layout: int status, int count, per key its id, vid and code, then a
                // trailing int handle.
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();
                if(!KPTTypes.KPTIsResultSuccess(resultSC))
                    break;

                KPTKeymapKey[] keys = new KPTKeymapKey[resultbuffer.getInt()];
                for(int i = 0; i < keys.length; i++)
                    keys[i] = new KPTKeymapKey(resultbuffer.getInt(), resultbuffer.getInt(), resultbuffer.getInt());
                if(param1 instanceof KPTParamKeyMapLayout) {
                    ((KPTParamKeyMapLayout)param1).setKeys(keys);
                    ((KPTParamKeyMapLayout)param1).setCount(keys.length);
                } else {
                    ((KPTParamKeyMapOperations)param1).setQueryReply(keys, keys.length);
                }
                resultSC = KPTRunCmdMemoryFreeNative(resultbuffer.getInt());
                break;
            }
            case KPTCMD_KEYMAP_SETACTIVE:
            {
                if(!(param1 instanceof KPTParamKeyMapOperations))
                    break;
                resultSC = KPTRunCmdKeymapSetActiveNative(((KPTParamKeyMapOperations)param1).getIdsActive(), ((KPTParamKeyMapOperations)param1).getActiveCount());
                break;
            }
            case KPTCMD_KEYMAP_OPEN:
            {
                // param1 names the keymap; param2 asks to create it if required and learns
                // whether it was created.
                if(!(param1 instanceof KPTParamKeymapId) || !(param2 instanceof KPTParamKeyMapOperations))
                    break;
                resultSC = KPTRunCmdKeymapOpenNative((KPTParamKeymapId)param1, (KPTParamKeyMapOperations)param2);
                break;
            }
            case KPTCMD_KEYMAP_CLOSE:
            case KPTCMD_KEYMAP_SAVE:
            case KPTCMD_KEYMAP_DELETE:
            {
                if(!(param1 instanceof KPTParamKeymapId))
                    break;
                KPTParamKeymapId id = (KPTParamKeymapId)param1;
                if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_CLOSE)
                    resultSC = KPTRunCmdKeymapCloseNative(id);
                else if(commandCode == KPTCommands.KPTCmd.KPTCMD_KEYMAP_SAVE)
                    resultSC = KPTRunCmdKeymapSaveNative(id);
                else
                    resultSC = KPTRunCmdKeymapDeleteNative(id);
                break;
            }
            case KPTCMD_KEYMAP_SETLAYOUT:
            {
                if(!(param1 instanceof KPTParamKeyMapLayout))
                    break;
                resultSC = KPTRunCmdKeymapSetLayoutNative((KPTParamKeyMapLayout)param1);
                break;
            }
            case KPTCMD_KEYMAP_SETLAYOUTDETAILS:
            {
                if(!(param1 instanceof KPTParamLayoutDetails))
                    break;
                resultSC = KPTRunCmdKeymapSetLayoutDetailsNative((KPTParamLayoutDetails)param1);
                break;
            }
            default:
                return super.dispatch(commandCode, param1, param2);
        }
        return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
    }
}
