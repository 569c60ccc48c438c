/*
 * Routes SMS conversion commands to native calls and converts their integer results into
 * KPTStatusCode values, and every command needs arg1 to be a KPTParamSMS. Listing the available
 * conversions decodes a little-endian native buffer into KPTSMSConversion objects. It then stores
 * those objects and their count in the parameter and frees the native memory. The two convert
 * commands hand the parameter straight to native code.
 */
package com.priroto.landato.core.coreapi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KPTSMSDispatcher extends KPTDispatcher
{
  @Override
  KPTTypes.KPTStatusCode dispatch (KPTCommands.KPTCmd kptcmd, KPTParamBase arg1, KPTParamBase arg2)
  {
    KPTTypes.KPTStatusCode STATUS;
    int n = 0;
    
    // The type check runs before the switch, so even an unknown command returns KPT_SC_ERROR when
    // arg1 has the wrong type.
    if (!(arg1 instanceof KPTParamSMS))
    {
      return KPTTypes.KPTStatusCode.KPT_SC_ERROR;
    }

    switch (kptcmd)
    {
      case KPTCMD_SMS_GETAVAILABLE: 
        // The buffer holds an int result and then an int count. Each conversion follows as a
        // source id, a name and a code, where each string is an int length followed by bytes. The
        // same three fields repeat for the target, and a final int memory handle closes the
        // buffer.
        ByteBuffer b = (ByteBuffer) KPTRunCmdSMSGetAvailableNative();
        b.order(ByteOrder.LITTLE_ENDIAN);

        n = b.getInt();
        if (!KPTTypes.KPTIsResultSuccess(n)) 
        {
          return KPTTypes.KPTGetStatusCode(KPTTypes.getSC(n));
        }

        int lStatus = KPTTypes.getSC(n);

        STATUS = KPTTypes.KPTGetStatusCode(lStatus);

        int i;
        int lNumConversions = b.getInt();
        KPTSMSConversion[] lSMSConversions = new KPTSMSConversion[lNumConversions];

        for (i = 0; i < lNumConversions; i++)
        {
          lSMSConversions[i] = new KPTSMSConversion();
          
          int lSrcId = b.getInt();
          lSMSConversions[i].setSourceLangId(lSrcId);
          
          int lSrcNameLength = b.getInt();
          byte[] lSrcNameBytes = new byte[lSrcNameLength];
          b.get(lSrcNameBytes, 0, lSrcNameLength);
          // new String(byte[]) decodes the bytes with the platform default charset.
          String lSrcName = new String(lSrcNameBytes);

          int lSrcCodeLength = b.getInt();
          byte[] lSrcCodeBytes = new byte[lSrcCodeLength];
          b.get(lSrcCodeBytes, 0, lSrcCodeLength);
          String lSrcCode = new String(lSrcCodeBytes);
                
          // Only the name and code read from the buffer go into the KPTLanguage, and the id read
          // above is kept on the conversion itself.
          KPTLanguage lSourceLang = new KPTLanguage(1, lSrcName, lSrcCode);          
          lSMSConversions[i].setSourceLang(lSourceLang);
          
          
          int lTargetId = b.getInt();
          lSMSConversions[i].setTargetLangId(lTargetId);
          
          int lTargetNameLength = b.getInt();
          byte[] lTargetNameBytes = new byte[lTargetNameLength];
          b.get(lTargetNameBytes, 0, lTargetNameLength);
          String lTargetName = new String(lTargetNameBytes);

          int lTargetCodeLength = b.getInt();
          byte[] lTargetCodeBytes = new byte[lTargetCodeLength];
          b.get(lTargetCodeBytes, 0, lTargetCodeLength);
          String lTargetCode = new String(lTargetCodeBytes);
                
          KPTLanguage lTargetLang = new KPTLanguage(1, lTargetName, lTargetCode);          
          lSMSConversions[i].setTargetLang(lTargetLang);
          
        }

        int lMemoryPointerHandle = b.getInt();
        ((KPTParamSMS) arg1).setSMSConversions(lSMSConversions);
        ((KPTParamSMS) arg1).setNumConversions(lNumConversions);
        
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(n));
        // The status returned is the one from freeing the native block, which overwrites the
        // status built from the list result.
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdMemoryFreeNative(lMemoryPointerHandle)));
        break;
        
      case KPTCMD_SMS_CONVERTBUFFER:
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSMSConvertBufferNative((KPTParamSMS)arg1)));
        break;
        
      case KPTCMD_SMS_CONVERTCONTENTS:
        STATUS = KPTTypes.KPTGetStatusCode(KPTTypes.getSC(KPTRunCmdSMSConvertContentsNative((KPTParamSMS)arg1)));
        break;
        
      default:
        STATUS = KPTTypes.KPTStatusCode.KPT_SC_ERROR;
    }

    return STATUS;
  }
}
