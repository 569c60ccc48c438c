/*
 * Lists available or loaded components by decoding a little-endian result buffer into
 * KPTParamComponentInfo records, and loads or unloads a component by the id held in param1. Both
 * list cases read one layout: int status, int count, then for each component an int id, int type
 * and int version; loaded, active and license bytes; and for dictionary components a flag byte and
 * an optional dictionary block. An int handle follows the last record. That handle goes to
 * KPTRunCmdMemoryFreeNative, whose status becomes the result. Commands not handled here return
 * KPT_SC_ERROR.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KPTComponentDispatcher extends KPTDispatcher {

    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        int resultSC = 0;
        KPTTypes.KPTStatusCode sc=KPTTypes.KPTStatusCode.KPT_SC_ERROR;
        switch(commandCode) {
            case KPTCMD_COMPONENTS_GETAVAILABLE:
            {
                // A wrong param type returns the status mapped from -1 before any buffer is
                // requested.
                if(!(param1 instanceof KPTParamComponentsOperations))
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

                ByteBuffer resultbuffer= (ByteBuffer) KPTRunCmdComponentsGetAvailableNative();
                resultbuffer.order(ByteOrder.LITTLE_ENDIAN);
                resultSC = resultbuffer.getInt();

                int avail_comp_count;

                // On failure the mapped status is returned before the count is read.
                if(KPTTypes.KPTIsResultSuccess(resultSC) != true) {
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                }
                avail_comp_count = resultbuffer.getInt();
                // A count of 0 gives an empty array, and the handle is then read straight after
                // the count.
                KPTParamComponentInfo[] parrayComponent = new KPTParamComponentInfo[avail_comp_count];

                // Every field is read in a fixed order, with no padding between bytes and ints, so
                // reading one field too many or too few shifts every later read, including the
                // next component and the trailing handle.
                for(int i = 0; i < avail_comp_count; i++) {
                    parrayComponent[i] = new KPTParamComponentInfo(1);
                    int component_id = resultbuffer.getInt();
                    parrayComponent[i].setComponentId(component_id);
                    int component_type = resultbuffer.getInt();
                    parrayComponent[i].setComponentType(component_type);
                    int version  = resultbuffer.getInt();
                    parrayComponent[i].setVersion(version);
                    Boolean is_loaded = false;
                    // For the loaded and active flags, any nonzero byte reads as true.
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
                    // The byte is sign-extended to an int for intToEnum, so a stored 0xFF arrives
                    // as -1.
                    parrayComponent[i].setLicenseState(KPTParamComponentInfo.KPTLicenseStateT.intToEnum(_byte));
                    // component type 2 carries dictionary details
                    if(component_type == KPTParamComponentInfo.KPT_COMPONENT_TYPE_DICTIONARY) {
                        // get ParamDictionary
                        int is_recognize = resultbuffer.get();
                        // The flag byte is widened to an int. Only exactly 1 means a dictionary
                        // block follows; any other value ends this component, so the next
                        // component's id comes right after the flag.
                        if(is_recognize==1) {
                            // The block is walked field by field and the position moves only
                            // through the reads below, so each field here must match the buffer's
                            // layout in width and order.
                            int struct_size = resultbuffer.getInt();
                            int mask_info = resultbuffer.getInt();
                            int dict_name_len = resultbuffer.getInt();
                            // The dictionary, language and script names are raw bytes with
                            // byte lengths, decoded with the platform default charset.
                            byte[] dname = new byte[dict_name_len];
                            // get copies exactly dict_name_len bytes and advances the position by
                            // that many; if fewer bytes remain, it throws
                            // BufferUnderflowException.
                            resultbuffer.get(dname,0,dict_name_len);
                            String dict_name = new String(dname);
                            int display_name_length =  resultbuffer.getInt();
                            // The display name, unlike the others, is UTF-16 with a length in chars. A
                            // length of 4 advances the position by 8 bytes.
                            String display_name = resultbuffer.asCharBuffer().toString().substring(0, display_name_length);
                            resultbuffer.position(resultbuffer.position()+(display_name_length*2));
                            // The language id, name and script come next, and the name and script
                            // use the same byte-length form as the dictionary name.
                            int lang_id = resultbuffer.getInt();
                            int lang_name_len = resultbuffer.getInt();
                            byte[] lname = new byte[lang_name_len];
                            resultbuffer.get(lname,0,lang_name_len);
                            String lang_name = new String(lname);
                            int script_len = resultbuffer.getInt();
                            byte[] sname = new byte[script_len];
                            resultbuffer.get(sname,0,script_len);
                            String script = new String(sname);
                            // The language is built from the name and script, and its id is then
                            // set from lang_id.
                            KPTLanguage dict_lang = new KPTLanguage(1,lang_name,script);
                            dict_lang.setId(lang_id);
                            int dict_version = resultbuffer.getInt();
                            Boolean has_emoji = false;
                            _byte = resultbuffer.get();
                            // Unlike the loaded and active flags above, these dictionary flags
                            // test _byte > 0, so a byte from 0x80 to 0xFF, negative as a Java
                            // byte, reads as false.
                            if(_byte > 0)
                                has_emoji =  true;
                            // mask_state is an int, language_code a single byte and
                            // dict_component_id an int, all read back to back; language_code stays
                            // a byte and goes to setDictInfo unchanged.
                            int mask_state = resultbuffer.getInt(); // mask_state
                            byte language_code =  resultbuffer.get(); // language_code
                            int dict_component_id =  resultbuffer.getInt(); // dict_component_id
                            Boolean dict_active =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                dict_active = true;
                            }
                            int dict_priority = resultbuffer.getInt();
                            Boolean dict_loaded =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                dict_loaded = true;
                            }
                            // Here the license state is a 4-byte int, whereas the component-level
                            // license state above is a single byte.
                            int license_state = resultbuffer.getInt();

                            // The state fields go to setDictState and the descriptive fields to
                            // setDictInfo, and the result is attached to this component as its
                            // extra details.
                            KPTParamDictionary pdictionary = new KPTParamDictionary(1);
                            pdictionary.setDictState(mask_state, dict_component_id, dict_active, dict_priority, dict_loaded, license_state);
                            pdictionary.setDictInfo(mask_info, dict_name, display_name, dict_lang, dict_version, language_code, has_emoji);
                            parrayComponent[i].setExtraDetails(pdictionary);

                        }
                    }
                }
                // The handle is read only after the last record, so where it is read depends on
                // every record having been parsed exactly.
                int resultHandle = resultbuffer.getInt();
                ((KPTParamComponentsOperations)param1).setAvailComponents(parrayComponent);
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                // The returned status is that of the memory-free call; it replaces the value set
                // from resultSC on the line before.
                sc= KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(resultHandle)));
                break;
            }
            // Same layout and parsing as the available list; only the buffer source and the setter
            // (setLoadedComponents) differ, so a layout change must be made in both cases.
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
                    parrayComponent[i].setLicenseState(KPTParamComponentInfo.KPTLicenseStateT.intToEnum(_byte));
                    // component type 2 carries dictionary details
                    if(component_type == KPTParamComponentInfo.KPT_COMPONENT_TYPE_DICTIONARY) {
                        // get ParamDictionary
                        int is_recognize = resultbuffer.get();
                        if(is_recognize==1) {
                            int struct_size = resultbuffer.getInt();
                            int mask_info = resultbuffer.getInt();
                            int dict_name_len = resultbuffer.getInt();
                            byte[] dname = new byte[dict_name_len];
                            resultbuffer.get(dname,0,dict_name_len);
                            String dict_name = new String(dname);
                            int display_name_length =  resultbuffer.getInt();
                            String display_name = resultbuffer.asCharBuffer().toString().substring(0, display_name_length);
                            resultbuffer.position(resultbuffer.position()+(display_name_length*2));
                            int lang_id = resultbuffer.getInt();
                            int lang_name_len = resultbuffer.getInt();
                            byte[] lname = new byte[lang_name_len];
                            resultbuffer.get(lname,0,lang_name_len);
                            String lang_name = new String(lname);
                            int script_len = resultbuffer.getInt();
                            byte[] sname = new byte[script_len];
                            resultbuffer.get(sname,0,script_len);
                            String script = new String(sname);
                            KPTLanguage dict_lang = new KPTLanguage(1,lang_name,script);
                            dict_lang.setId(lang_id);
                            int dict_version = resultbuffer.getInt();
                            Boolean has_emoji = false;
                            _byte = resultbuffer.get();
                            if(_byte > 0)
                                has_emoji =  true;
                            int mask_state = resultbuffer.getInt(); // mask_state
                            byte language_code =  resultbuffer.get(); // language_code
                            int dict_component_id =  resultbuffer.getInt(); // dict_component_id
                            Boolean dict_active =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                dict_active = true;
                            }
                            int dict_priority = resultbuffer.getInt();
                            Boolean dict_loaded =  false;
                            _byte = resultbuffer.get();
                            if(_byte > 0) {
                                dict_loaded = true;
                            }
                            int license_state = resultbuffer.getInt();

                            KPTParamDictionary pdictionary = new KPTParamDictionary(1);
                            pdictionary.setDictState(mask_state, dict_component_id, dict_active, dict_priority, dict_loaded, license_state);
                            pdictionary.setDictInfo(mask_info, dict_name, display_name, dict_lang, dict_version, language_code, has_emoji);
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
                // param1 must be a KPTParamComponentInfo. There is no instanceof check here, so
                // any other type throws ClassCastException, and the component id is the only value
                // sent.
                resultSC = KPTRunCmdComponentsLoadNative(((KPTParamComponentInfo)param1).getComponentId());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
            case KPTCMD_COMPONENTS_UNLOAD:
            {
                // Same precondition as load; the status comes straight from the unload call.
                resultSC = KPTRunCmdComponentsUnLoadNative(((KPTParamComponentInfo)param1).getComponentId());
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
        }
        return sc;
    }
};
