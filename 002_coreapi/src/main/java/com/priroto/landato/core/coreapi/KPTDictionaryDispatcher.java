package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Runs the dictionary commands: the lists of installed dictionaries and their languages, the
 * state of a dictionary, the id of a word and the input modes a dictionary supports. Commands
 * without a case here answer as the base dispatcher does.
 */
public class KPTDictionaryDispatcher extends KPTDispatcher {

    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        // A wrong parameter type leaves KPT_SC_ERROR.
        int resultSC = KPTTypes.KPTStatusCode.KPT_SC_ERROR.getBitNumber();
        switch(commandCode) {
            case KPTCMD_DICT_GETLIST:
            case KPTCMD_DICT_GETLANGLIST:
            {
                if(!(param1 instanceof KPTParamDictOperations))
                    break;
                // Buffer layout: int status, int count, the records, then a trailing int handle.
                // GETLIST records are dictionary blocks as in the component records; GETLANGLIST
                // records are an int id, then language and script as byte lengths and bytes.
                boolean dictionaries = commandCode == KPTCommands.KPTCmd.KPTCMD_DICT_GETLIST;
                ByteBuffer resultbuffer = (ByteBuffer) (dictionaries ? KPTRunCmdDictGetListNative() : KPTRunCmdDictGetLangListNative());
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();
                if(!KPTTypes.KPTIsResultSuccess(resultSC))
                    break;

                int count = resultbuffer.getInt();
                KPTParamDictionary[] dicts = new KPTParamDictionary[count];
                KPTLanguage[] langs = new KPTLanguage[count];
                for(int i = 0; i < count; i++) {
                    if(dictionaries) {
                        dicts[i] = readDictionary(resultbuffer);
                    } else {
                        int lang_id = resultbuffer.getInt();
                        langs[i] = new KPTLanguage(1, readBytes(resultbuffer), readBytes(resultbuffer));
                        langs[i].setId(lang_id);
                    }
                }
                if(dictionaries)
                    ((KPTParamDictOperations)param1).setDictList(dicts);
                else
                    ((KPTParamDictOperations)param1).setLangList(langs);
                // The status returned is that of the free call.
                resultSC = KPTRunCmdMemoryFreeNative(resultbuffer.getInt());
                break;
            }
            case KPTCMD_DICT_GETSTATE:
            case KPTCMD_DICT_SETSTATES:
            case KPTCMD_DICT_GETSUPPORTEDMODES:
            {
                // The component id of param1 names the dictionary; GETSTATE and GETSUPPORTEDMODES
                // write their reply into param1, SETSTATES applies the fields its state mask names.
                if(!(param1 instanceof KPTParamDictionary))
                    break;
                KPTParamDictionary dict = (KPTParamDictionary)param1;
                if(commandCode == KPTCommands.KPTCmd.KPTCMD_DICT_GETSTATE)
                    resultSC = KPTRunCmdDictGetStateNative(dict);
                else if(commandCode == KPTCommands.KPTCmd.KPTCMD_DICT_SETSTATES)
                    resultSC = KPTRunCmdDictSetStateNative(dict);
                else
                    resultSC = KPTRunCmdDictGetSupportedModesNative(dict);
                break;
            }
            case KPTCMD_DICTIONARY_GETIDFORWORD:
            {
                if(!(param1 instanceof KPTParamSubjectDictionaryWordIdOperations))
                    break;
                resultSC = KPTRunCmdDictGetIdForWordNative((KPTParamSubjectDictionaryWordIdOperations)param1);
                break;
            }
            default:
                return super.dispatch(commandCode, param1, param2);
        }
        return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
    }

    /**
     * Reads a dictionary block (the one the component records carry) into a dictionary: its state
     * fields go to setDictState, its identity fields to setDictInfo.
     */
    private KPTParamDictionary readDictionary(ByteBuffer resultbuffer)
    {
        resultbuffer.getInt(); // struct size, not used
        int maskInfo = resultbuffer.getInt();
        String fileName = readBytes(resultbuffer);
        int nameLength = resultbuffer.getInt();
        String displayName = resultbuffer.asCharBuffer().toString().substring(0, nameLength);
        resultbuffer.position(resultbuffer.position() + (nameLength * 2));
        int langId = resultbuffer.getInt();
        KPTLanguage language = new KPTLanguage(1, readBytes(resultbuffer), readBytes(resultbuffer));
        language.setId(langId);
        int version = resultbuffer.getInt();
        boolean hasEmoji = resultbuffer.get() > 0;
        int maskState = resultbuffer.getInt();
        byte languageCode = resultbuffer.get();
        int componentId = resultbuffer.getInt();
        boolean active = resultbuffer.get() > 0;
        int priority = resultbuffer.getInt();
        boolean loaded = resultbuffer.get() > 0;
        int licenseState = resultbuffer.getInt();

        KPTParamDictionary pdictionary = new KPTParamDictionary(1);
        pdictionary.setDictState(maskState, componentId, active, priority, loaded, licenseState);
        pdictionary.setDictInfo(maskInfo, fileName, displayName, language, version, languageCode, hasEmoji);
        return pdictionary;
    }
}
