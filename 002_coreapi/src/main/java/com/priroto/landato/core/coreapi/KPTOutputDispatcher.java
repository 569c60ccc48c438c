package com.priroto.landato.core.coreapi;

/**
 * Runs the output commands that need no parameter: ENABLEOUTPUT and DISABLEOUTPUT switch the
 * engine's output on and off. The other output commands answer as the base dispatcher does.
 */
public class KPTOutputDispatcher extends KPTDispatcher {

    @Override
    KPTTypes.KPTStatusCode dispatch(KPTCommands.KPTCmd commandCode, KPTParamBase param1, KPTParamBase param2)
    {
        switch(commandCode) {
            case KPTCMD_OUTPUT_ENABLEOUTPUT:
            case KPTCMD_OUTPUT_DISABLEOUTPUT:
            {
                int resultSC = KPTRunCmdOutputEnableNative(commandCode == KPTCommands.KPTCmd.KPTCMD_OUTPUT_ENABLEOUTPUT);
                return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultSC));
            }
            default:
                return super.dispatch(commandCode, param1, param2);
        }
    }
}
