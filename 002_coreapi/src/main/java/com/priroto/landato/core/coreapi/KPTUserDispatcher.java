/*
 * Runs user-data commands through native calls and turns each returned result code into a status
 * by keeping its low 16 bits and looking them up in the map built by KPTTypes.KPTTypesMap, which
 * must run first. Backup and restore read their directory from the input cast to KPTParamUserInfo.
 */
package com.priroto.landato.core.coreapi;

import com.priroto.landato.core.coreapi.KPTCommands.KPTCmd;
import com.priroto.landato.core.coreapi.KPTTypes.KPTStatusCode;

public class KPTUserDispatcher extends KPTDispatcher
{
    @Override
    KPTStatusCode dispatch(KPTCmd cmd, KPTParamBase in, KPTParamBase  out)
    {
        // Returned unchanged for any command not handled below; a code not in the map gives null
        // instead.
        KPTStatusCode result = KPTStatusCode.KPT_SC_ERROR;
        int resultValue;

        switch (cmd)
        {
            case KPTCMD_USER_SAVE:
                resultValue = KPTRunCmdUserSaveNative();
                // For example, a result of 0x00650002 masks to 0x0002, giving KPT_SC_NOTFOUND.
                result = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultValue));
                break;
            case  KPTCMD_CHINESE_USER_SAVE:
                resultValue = KPTRunCmdChineseUserSaveNative();
                result = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultValue));
                break;
            case KPTCMD_BACKUP_CHINESE_USER_FILES:
                resultValue = KPTRunCmdBackUpChineseUserFiles(((KPTParamUserInfo) in).getBackUpDirPath());
                result = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultValue));
                break;
            case KPTCMD_RESTORE_CHINESE_USER_FILES:
                resultValue = KPTRunCmdRestoreChineseUserFiles(((KPTParamUserInfo) in).getBackUpDirPath());
                result = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(resultValue));
                break;
                
        }
        return result;
    }
}
