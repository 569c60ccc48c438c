/*
 * Routes the two file-learning commands to native calls: learning from a file, and unlearning a
 * location file. Each case unpacks the file path, parser id, options and location id from a
 * KPTParamLearnFromFile. Only learning also passes the location-file flag. The native int result
 * becomes a status code through getSC and then KPTGetStatusCode. The output param is ignored, and
 * any other command yields KPT_SC_ERROR.
 */
package com.priroto.landato.core.coreapi;

public class KPTLearnFromFileDispatcher extends KPTDispatcher
{

    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd aCmd, KPTParamBase aInParamBase, KPTParamBase aOutParamBase)
    {

        KPTTypes.KPTStatusCode    lRet    = null;
        switch (aCmd) {
            case KPTCMD_LEARNFILE_RUN:
                // The type is checked before the casts below, so a wrong param returns an error
                // instead of throwing ClassCastException.
                if( !(aInParamBase instanceof KPTParamLearnFromFile))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;

                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnFileRunNative(((KPTParamLearnFromFile) aInParamBase).getFilePath(), ((KPTParamLearnFromFile) aInParamBase).getParserId(), ((KPTParamLearnFromFile) aInParamBase).getOptions(), ((KPTParamLearnFromFile) aInParamBase).getIsLocationFile(), ((KPTParamLearnFromFile) aInParamBase).getLocationId())));
                break;
            case KPTCMD_UNLEARN_LOCFILE:
                if( !(aInParamBase instanceof KPTParamLearnFromFile))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdUnLearnLocFileNative(((KPTParamLearnFromFile)aInParamBase).getFilePath(), ((KPTParamLearnFromFile) aInParamBase).getParserId(),((KPTParamLearnFromFile) aInParamBase).getOptions(),((KPTParamLearnFromFile) aInParamBase).getLocationId())));
                break;
            default:
                lRet = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                break;
        }
        return lRet;
    }
}
