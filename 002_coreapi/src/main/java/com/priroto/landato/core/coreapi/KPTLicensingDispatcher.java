/*
 * Handles the licensing commands: licensing with a file path, with a key, or with framework user
 * info. The input must be a KPTParamLicense. Otherwise the status comes from getSC(-1). The user
 * info and the path are both read up front, and each case then uses the one its native call needs.
 * The key case passes the whole param instead. An unknown command returns null.
 */
package com.priroto.landato.core.coreapi;

public class KPTLicensingDispatcher extends KPTDispatcher
{

    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd aCmd, KPTParamBase aInParamBase, KPTParamBase aOutParamBase)
    {
        if( !(aInParamBase instanceof KPTParamLicense))
            return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(-1));

        byte[]        lUserInfo = ((KPTParamLicense)aInParamBase).getUserInfo();
        String        lFilePath = ((KPTParamLicense)aInParamBase).getFilePath();
        KPTTypes.KPTStatusCode lRet      = null;

        switch(aCmd)
        {
            case KPTCMD_LICENSE_WITHFILE:
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLicenseWithFileNative(lFilePath)));
                break;

            case KPTCMD_LICENSE_WITHKEY:
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLicenseWithKeyNative((KPTParamLicense)aInParamBase)));
                break;

            case KPTCMD_LICENSE_FRAMEWORK:
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLicenseFrameworkNative(lUserInfo)));
                break;

            default:
                break;
        }
        return lRet;
    }
}
