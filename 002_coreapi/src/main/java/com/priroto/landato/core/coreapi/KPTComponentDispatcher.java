package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Runs the component commands and decodes the records that come back from the native list calls.
 */
public class KPTComponentDispatcher extends KPTDispatcher {

    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        int resultSC = 0;
        KPTTypes.KPTStatusCode sc=KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        switch(commandCode) {
            case KPTCMD_COMPONENTS_GETAVAILABLE:
            {
                // A wrong parameter type returns the status mapped from -1 rather than the
                // KPT_SC_ERROR default.
                if(!(param1 instanceof KPTParamComponentsOperations))
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

                // Buffer layout: int status, int count, the component records, then a trailing int
                // handle, all little-endian.
                ByteBuffer resultbuffer= (ByteBuffer) KPTRunCmdComponentsGetAvailableNative();
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();

                int avail_comp_count;

                if(KPTTypes.KPTIsResultSuccess(resultSC) != true) {
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                }
                avail_comp_count = resultbuffer.getInt();
                KPTParamComponentInfo[] parrayComponent = new KPTParamComponentInfo[avail_comp_count];

                // Each record opens with three ints (id, type, version) and three bytes (loaded,
                // active, license state), 15 bytes in all.
                for(int i = 0; i < avail_comp_count; i++) {
                    parrayComponent[i] = new KPTParamComponentInfo(1);
                    int component_id = resultbuffer.getInt();
                    parrayComponent[i].setComponentId(component_id);
                    int component_type = resultbuffer.getInt();
                    parrayComponent[i].setComponentType(component_type);
                    int version  = resultbuffer.getInt();
                    parrayComponent[i].setVersion(version);
                    Boolean is_loaded = false;
                    byte _byte = resultbuffer.get();
                    // Any nonzero byte counts as true here.
                    if(_byte != 0)
                        is_loaded = true;
                    parrayComponent[i].setIsLoaded(is_loaded);
                    Boolean is_active = false;
                    _byte = resultbuffer.get();
                    if(_byte != 0)
                        is_active=true;
                    parrayComponent[i].setIsActive(is_active);
                    _byte = resultbuffer.get();
                    // The byte is signed, so stored values 128-255 reach intToEnum as negatives.
                    parrayComponent[i].setLicenseState(KPTParamComponentInfo.KPTLicenseStateT.intToEnum(new Byte(_byte).intValue()));
                    // component type 2 carries dictionary details
                    if(component_type == 2) {
                        // get ParamDictionary
                        int is_recognize = resultbuffer.get();
                        // The dictionary block follows only when the flag is exactly 1. Otherwise
                        // the next record starts right after the flag byte.
                        if(is_recognize==1) {
                            int struct_size = resultbuffer.getInt();
                            int dict_id = resultbuffer.getInt();
                            int dict_name_len = resultbuffer.getInt();
                            // The dictionary, package and language-code names are raw bytes with
                            // byte lengths, decoded with the platform default charset.
                            byte[] dname = new byte[dict_name_len];
                            resultbuffer.get(dname,0,dict_name_len);
                            String dict_name = new String(dname);
                            int shortcutlength =  resultbuffer.getInt();
                            // The shortcut, unlike the names, is UTF-16 with a length in chars. A
                            // length of 4 advances the position by 8 bytes.
                            String shortcut = resultbuffer.asCharBuffer().toString().substring(0, shortcutlength);
                            resultbuffer.position(resultbuffer.position()+(shortcutlength*2));
                            int lang_id = resultbuffer.getInt();
                            int pkg_name_len = resultbuffer.getInt();
                            byte[] pname = new byte[pkg_name_len];
                            resultbuffer.get(pname,0,pkg_name_len);
                            String pkg_name = new String(pname);
                            int cc_len = resultbuffer.getInt();
                            byte[] langcode = new byte[cc_len];
                            resultbuffer.get(langcode,0,cc_len);
                            String cc = new String(langcode);
                            KPTLanguage dict_lang = new KPTLanguage(1,pkg_name,cc);
                            dict_lang.setId(lang_id);
                            int dict_type = resultbuffer.getInt();
                            Boolean is_downloaded = false;
                            _byte = resultbuffer.get();
                            // This field uses > 0, unlike the != 0 tests above, so a stored byte
                            // of 0x80 or higher reads as false.
                            if(_byte > 0)
                                is_downloaded =  true;
                            // The field widths alternate between int and byte. Reading any one
                            // with the wrong width shifts every later field and record.
                            int ss_flag = resultbuffer.getInt(); // ss_flag
                            byte esa_flag =  resultbuffer.get(); // esa_flag
                            int page_size =  resultbuffer.getInt(); // page_size
                            Boolean readonly =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                readonly = true;
                            }
                            int dict_priority = resultbuffer.getInt();
                            Boolean idledictionary =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                idledictionary = true;
                            }
                            int max_word_count = resultbuffer.getInt();

                            KPTParamDictionary pdictionary = new KPTParamDictionary(1);
                            // The state fields go to setDictState and the identity fields to
                            // setDictInfo.
                            pdictionary.setDictState(ss_flag, page_size, readonly, dict_priority, idledictionary, max_word_count);
                            pdictionary.setDictInfo(dict_id, dict_name, shortcut, dict_lang, dict_type, esa_flag, is_downloaded);
                            parrayComponent[i].setExtraDetails(pdictionary);

                        }
                    }
                }
                // The handle lies after the last record, so every record must be consumed in full
                // before it is read.
                int resultHandle = resultbuffer.getInt();
                ((KPTParamComponentsOperations)param1).setAvailComponents(parrayComponent);
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                // The returned status is that of the free call. The engine status only decides the
                // early return.
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(resultHandle)));
                break;
            }
            // Uses the same record layout as GETAVAILABLE, so a layout change must be made in both
            // cases.
            case KPTCMD_COMPONENTS_GETLOADED:
            {
                if(!(param1 instanceof KPTParamComponentsOperations))
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

                ByteBuffer resultbuffer= (ByteBuffer) KPTRunCmdComponentsGetLoadedNative();
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();

                int load_comp_count;

                if(KPTTypes.KPTIsResultSuccess(resultSC) != true) {
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                }
                load_comp_count = resultbuffer.getInt();
                KPTParamComponentInfo[] parrayComponent = new KPTParamComponentInfo[load_comp_count];

                for(int i = 0; i < load_comp_count; i++) {
                    parrayComponent[i] = new KPTParamComponentInfo(1);
                    int component_id = resultbuffer.getInt();
                    parrayComponent[i].setComponentId(component_id);
                    int component_type = resultbuffer.getInt();
                    parrayComponent[i].setComponentType(component_type);
                    int version  = resultbuffer.getInt();
                    parrayComponent[i].setVersion(version);
                    Boolean is_loaded = false;
                    byte _byte = resultbuffer.get();
                    if(_byte != 0)
                        is_loaded = true;
                    parrayComponent[i].setIsLoaded(is_loaded);
                    Boolean is_active = false;
                    _byte = resultbuffer.get();
                    if(_byte != 0)
                        is_active=true;
                    parrayComponent[i].setIsActive(is_active);
                    _byte = resultbuffer.get();
                    parrayComponent[i].setLicenseState(KPTParamComponentInfo.KPTLicenseStateT.intToEnum(new Byte(_byte).intValue()));
                    // component type 2 carries dictionary details
                    if(component_type == 2) {
                        // get ParamDictionary
                        int is_recognize = resultbuffer.get();
                        if(is_recognize==1) {
                            int struct_size = resultbuffer.getInt();
                            int dict_id = resultbuffer.getInt();
                            int dict_name_len = resultbuffer.getInt();
                            byte[] dname = new byte[dict_name_len];
                            resultbuffer.get(dname,0,dict_name_len);
                            String dict_name = new String(dname);
                            int shortcutlength =  resultbuffer.getInt();
                            String shortcut = resultbuffer.asCharBuffer().toString().substring(0, shortcutlength);
                            resultbuffer.position(resultbuffer.position()+(shortcutlength*2));
                            int lang_id = resultbuffer.getInt();
                            int pkg_name_len = resultbuffer.getInt();
                            byte[] pname = new byte[pkg_name_len];
                            resultbuffer.get(pname,0,pkg_name_len);
                            String pkg_name = new String(pname);
                            int cc_len = resultbuffer.getInt();
                            byte[] langcode = new byte[cc_len];
                            resultbuffer.get(langcode,0,cc_len);
                            String cc = new String(langcode);
                            KPTLanguage dict_lang = new KPTLanguage(1,pkg_name,cc);
                            dict_lang.setId(lang_id);
                            int dict_type = resultbuffer.getInt();
                            Boolean is_downloaded = false;
                            _byte = resultbuffer.get();
                            if(_byte > 0)
                                is_downloaded =  true;
                            int ss_flag = resultbuffer.getInt(); // ss_flag
                            byte esa_flag =  resultbuffer.get(); // esa_flag
                            int page_size =  resultbuffer.getInt(); // page_size
                            Boolean readonly =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                readonly = true;
                            }
                            int dict_priority = resultbuffer.getInt();
                            Boolean idledictionary =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                idledictionary = true;
                            }
                            int max_word_count = resultbuffer.getInt();

                            KPTParamDictionary pdictionary = new KPTParamDictionary(1);
                            pdictionary.setDictState(ss_flag, page_size, readonly, dict_priority, idledictionary, max_word_count);
                            pdictionary.setDictInfo(dict_id, dict_name, shortcut, dict_lang, dict_type, esa_flag, is_downloaded);
                            parrayComponent[i].setExtraDetails(pdictionary);

                        }
                    }
                }
                int resultHandle = resultbuffer.getInt();
                ((KPTParamComponentsOperations)param1).setLoadedComponents(parrayComponent);

                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(resultHandle)));
                break;
            }
            case KPTCMD_COMPONENTS_LOAD:
            {
                // param1 must be a non-null KPTParamComponentInfo. Any other value throws before
                // the native call.
                resultSC = KPTRunCmdComponentsLoadNative(((KPTParamComponentInfo)param1).getComponentId());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
            case KPTCMD_COMPONENTS_UNLOAD:
            {
                // The same precondition on param1 applies as for LOAD.
                resultSC = KPTRunCmdComponentsUnLoadNative(((KPTParamComponentInfo)param1).getComponentId());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
        }
        // Commands without a case here return KPT_SC_ERROR.
        return sc;
    }
};
