/*
 * Dispatches the learning commands to native methods: setting and reading learning options,
 * learning staged contents, learning or unlearning a text buffer, and learning a buffer with
 * pruning. Each case first checks that the input is a KPTParamLearning, then unpacks the fields
 * its native call needs. The native int result is converted through getSC and KPTGetStatusCode. An
 * unknown command hits the empty default and returns null, so callers must handle a null result as
 * well as a status code.
 */
package com.priroto.landato.core.coreapi;

public class KPTLearningDispatcher extends KPTDispatcher
{

    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd aCmd, KPTParamBase aInParamBase, KPTParamBase aOutParamBase)
    {

        KPTTypes.KPTStatusCode    lRet    = null;

        switch(aCmd)
        {
            case KPTCMD_LEARN_SETOPTIONS:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;

                // Only this command type-checks the output param too, because the native call
                // receives the output object itself rather than fields unpacked from it.
                if( !(aOutParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;

                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnSetOptionsNative(((KPTParamLearning)aInParamBase).getOptionsLearning(), aOutParamBase)));
                break;


            case KPTCMD_LEARN_GETOPTIONS:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;

                // The whole input object is handed to native code here rather than individual
                // fields.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnGetOptionsNative(aInParamBase)));
                break;

            case KPTCMD_LEARN_CONTENTS:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;

                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnContentsNative(((KPTParamLearning)aInParamBase).getStageInputBuffer(), ((KPTParamLearning)aInParamBase).getRangeInputBuffer(), 0, 0)));
                break;

            case KPTCMD_LEARN_BUFFER:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                String lBuffer = ((KPTParamLearning) aInParamBase).getBuffer();
                int lBufferSize = ((KPTParamLearning) aInParamBase).getBufferSize();
                int lLanguage = ((KPTParamLearning) aInParamBase).getLanguage();
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnBufferNative(lBuffer, lBufferSize, ((KPTParamLearning) aInParamBase).getStageExternalBuffer(), lLanguage, 0, 0)));
                break;

            case KPTCMD_LEARN_BUFFER_WITHPRUNING:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                 // These variables were declared in the KPTCMD_LEARN_BUFFER case. All cases of a
                 // switch share one scope, so here they are only reassigned.
                 lBuffer = ((KPTParamLearning) aInParamBase).getBuffer();
                 lBufferSize = ((KPTParamLearning) aInParamBase).getBufferSize();
                 lLanguage = ((KPTParamLearning) aInParamBase).getLanguage();

                ((KPTParamLearning) aInParamBase).getStageInputBuffer();
                // The output param is cast to KPTParamAppContextInfo without an instanceof check.
                // A caller must pass that type as output for this command, or a ClassCastException
                // is thrown.
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdLearnBufferWithPruneNative(lBuffer,lBufferSize,((KPTParamLearning) aInParamBase).getFilePath(),lLanguage, 0, 0,((KPTParamAppContextInfo) aOutParamBase).getmAppType()))) ;

                break;

            case KPTCMD_UNLEARN_BUFFER:
                if( !(aInParamBase instanceof KPTParamLearning))
                    return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
                lRet = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdUnLearnBufferNative(((KPTParamLearning) aInParamBase).getBuffer(), ((KPTParamLearning) aInParamBase).getBufferSize(), ((KPTParamLearning) aInParamBase).getLanguage())));
                break;

            // lRet stays null on this path.
            default:
                break;
        }


        return lRet;
    }
}
