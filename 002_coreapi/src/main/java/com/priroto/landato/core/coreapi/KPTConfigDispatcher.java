/*
 * Handles the configuration locking commands by passing param1, and for set also param2, to
 * KPTDispatcher calls and mapping the int result to a KPTStatusCode. For every command, param1
 * must be a KPTParamConfigSetting, or the status mapped from -1 is returned.
 */
package com.priroto.landato.core.coreapi;

public class KPTConfigDispatcher extends KPTDispatcher {


    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode,  KPTParamBase param1, KPTParamBase param2)
    {
        // Commands other than the two below leave sc null, so null is returned.
        KPTTypes.KPTStatusCode sc=null;
        if(!((param1 instanceof KPTParamConfigSetting)))
            return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

        switch(commandCode) {
            case KPTCMD_CONFIG_GETLOCKINGSTATE:
            {

                int resultSC = KPTRunCmdConfigurationGetLockingStateNative(param1);
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
            case KPTCMD_CONFIG_SETLOCKINGSTATE:
            {
                // Set also needs param2 to be a KPTParamConfigSetting; the flags it sends come
                // from param1.
                if(!((param2 instanceof KPTParamConfigSetting)))
                    return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

                int resultSC = KPTRunCmdConfigurationSetLockingStateNative(((KPTParamConfigSetting)param1).getLockingInValid(), ((KPTParamConfigSetting)param1).getLockingOn(), param2);
                sc = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
                break;
            }
        }
        return sc;
    }
}
