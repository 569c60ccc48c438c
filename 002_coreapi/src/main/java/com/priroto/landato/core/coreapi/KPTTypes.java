package com.priroto.landato.core.coreapi;

import java.util.TreeMap;

public class KPTTypes
{

    /**
     *Result type bit allocations 
     */
    static final byte KPTRESULT_SV_OFFSET = 30;  // number of bits to shift by, to move SV to bits 0-1 of result code
    static final byte KPTRESULT_CC_OFFSET = 16;  // number of bits to shift by, to move CC to bits 0-11 of result code


    /**
     * KPT Status quantity and values
     */
    private static TreeMap<Integer,KPTStatusCode> mStatusMap;

    /**
     * This must run before KPTGetStatusCode, because mStatusMap is null until then. Each call
     * builds a fresh map.
     */
    public static void KPTTypesMap()
    {
        mStatusMap = new TreeMap<Integer,KPTStatusCode>();
        for (KPTStatusCode sc : KPTStatusCode.values())
        {
            // Keys are the enum values, so the KPT_CC_ entries share this map with the status
            // codes. An entry with an equal value would replace an earlier one.
            mStatusMap.put(sc.getBitNumber(),sc);
        }
    }

    /**
     * Method to return the KPT status code matching supplied value 
     * @param  resultValue  a status value supplied by another API
     * @return the matching KPT status code or null
     */
    public static KPTStatusCode KPTGetStatusCode(int resultValue) 
    {
        // This takes a bare status value, not a full result code. A code with severity or
        // component bits set finds no entry and gives null, as does any unlisted value such as
        // 0x2D.
        return mStatusMap.get(resultValue);
    }

    /**
     * Returns true if result code indicates success
     * @param result the result code
     * @return success true or failure false
     */
    public static Boolean KPTIsResultSuccess(int result) 
    {
        // Only the low 16 bits count, so 0x80650000 is a success even with severity and component
        // bits set.
        return getSC(result)==KPTStatusCode.KPT_SC_SUCCESS.getBitNumber();
    }

    //------------------------------------------------------------
    
    private static int getSeverityCode(int status)  {  return 0x3 & status;  }
    /**
     * A result code packs severity in bits 30-31, component code in bits 16-27 and status code in
     * bits 0-15. For 0x80650002 that gives severity 2, component 0x065 and status 0x0002
     * (KPT_SC_NOTFOUND).
     */
    private static int getComponentCode(int status)  {  return 0xFFF & status; }
    private static int getStatus (int status)  {  return 0xFFFF & status;   }
    public static int getSC (int status)  {  return getStatus(status);   }
    /**
     * The 12-bit mask keeps bits 16-27, so bits 28-29 never reach the component code.
     */
    public static int getCC (int status)  {  return getComponentCode (status >> KPTTypes.KPTRESULT_CC_OFFSET);  }
    /**
     * The mask clears the sign bits that >> copies in when bit 31 is set, so severity is always
     * 0-3. For 0x80650002, >> 30 gives -2, and -2 & 0x3 gives 2.
     */
    public static int getSeverity (int status)  {  return getSeverityCode(status >> KPTTypes.KPTRESULT_SV_OFFSET);  }
    
    //------------------------------------------------------------

    
    public enum KPTStatusCode
    {
        /**
         * Status codes use 0x00-0x2C and 0x32. The KPT_CC_ values from 0x65 on must stay distinct
         * from these, because both share one lookup map.
         */
        KPT_SC_SUCCESS(0x00),
        KPT_SC_ERROR(0x01),
        KPT_SC_NOTFOUND(0x02),
        KPT_SC_LENGTHERROR(0x03),
        KPT_SC_OUTOFRANGE(0x04),
        KPT_SC_INVALIDARGUMENT(0x05),
        KPT_SC_NOTIMPLEMENTED(0x06),
        KPT_SC_INVALIDOPERATION(0x07),
        KPT_SC_BADSCHEMA(0x08),
        KPT_SC_EXPIRED(0x09),
        KPT_SC_OUTOFMEMORY (0x0A),
        KPT_SC_COPYFAILED (0x0B),
        KPT_SC_MOVEFAILED  (0x0C),
        KPT_SC_DELETEFAILED(0x0D),
        KPT_SC_RENAMEFAILED(0x0E),
        KPT_SC_INVALIDPOINTER(0x0F),
        KPT_SC_ALREADYEXISTS(0x10),
        KPT_SC_BUFFERTOOSMALL(0x11),
        KPT_SC_BUFFERFULL(0x12),
        KPT_SC_SOURCEINVALID(0x13),
        KPT_SC_SOURCEEXHAUSTED(0x14),
        KPT_SC_INVALIDINTERFACE(0x15),
        KPT_SC_TIMEOUT(0x16),
        KPT_SC_LOCKFAILED(0x17),
        KPT_SC_UNLOCKFAILED(0x18),
        KPT_SC_READFAILED(0x19),
        KPT_SC_WRITEFAILED(0x1A),
        KPT_SC_ACCESSDENIED(0x1B),
        KPT_SC_ALREADYINITIALISED(0x1C),
        KPT_SC_CANCELLED(0x1D),
        KPT_SC_ASSERT(0x1E),
        KPT_SC_INVALIDHANDLE(0x1F),
        KPT_SC_ENDOFFILE(0x20),    
        KPT_SC_NOTEMPTY(0x21),
        KPT_SC_OSERROR(0x22),
        KPT_SC_NOTOPEN(0x23),
        KPT_SC_OPENFAILED(0x24),
        KPT_SC_DATACHECKFAILED(0x25), 
        KPT_SC_HEADERCHECKFAILED(0x26), 
        KPT_SC_UNDERRUN(0x27),
        KPT_SC_OVERRUN(0x28),
        KPT_SC_THREADINIT(0x29),
        KPT_SC_OBJECTINUSE(0x2A),
        KPT_SC_PATHERROR(0x2B),
        KPT_SC_USERDICTWORD(0x2C),
        KPTCMD_NOT_IMPLEMENTED(0x32),
          
        
        KPT_CC_HEAP  (0x65),          ///< Heap Management classes     
        KPT_CC_PAL  (0x66),          ///< Platform Abstraction Layer classes
        KPT_CC_TIMER  (0x67),         ///< Timer classes
        KPT_CC_TESTHEAP  (0x68),      ///< Test harness classes
        KPT_CC_ERRORSTACK  (0x69),    ///< Stack Management classes
        KPT_CC_TIME  (0x6A),          ///< Time management classes
        KPT_CC_OUT  (0x6B),           ///< Global include logging out class
        KPT_CC_FILEMANAGER  (0x6C),   ///< File manager functionality
        KPT_CC_LIST  (0x6D),          ///< list 
        KPT_CC_VECTOR  (0x6E),        ///< vector management 
        
        KPT_CC_SYSSTRINGCONTAINER  (0x6F),    ///< localisation 
        KPT_CC_CRITICALSECTION  (0x70),       ///< pal critical section 
        KPT_CC_FILEHDR  (0x71),               ///< file header 
        KPT_CC_FILEPATH  (0x72),              ///< file path 
        KPT_CC_MEMORY  (0x73),                ///< Memory
        KPT_CC_FL16  (0x74),                  ///< FL16
        KPT_CC_CRC  (0x75),                   ///< CRC
        KPT_CC_TREE  (0x76),                  ///< Tree class
        KPT_CC_MAP  (0x77),                   ///< Map class
        KPT_CC_UNICODEBINARYDATA  (0x78),     ///< Unicode Binary Data class
        
        KPT_CC_UNICODE  (0x79),               ///< Unicode stuff
        KPT_CC_STRINGS  (0x7A),
        KPT_CC_UNISTRINGCONTAINER  (0x7B),    ///< localisation 
        KPT_CC_TEXTFILE  (0x7C),              ///< text operations
        KPT_CC_BINARYFILE  (0x7D),            ///< binary file operations
        KPT_CC_MEMORYFILE  (0x7E),            ///< memory file operations
        KPT_CC_BINARYSTREAM  (0x7F),          ///< binary stream operations
        KPT_CC_BINARYSTORE  (0x80),           ///< binary store operations
        KPT_CC_MEMORYSHARE  (0x81),           ///< memory sharing operations
        KPT_CC_UNISTRING  (0x82),             ///< unisting class
        
        KPT_CC_SYSSTRING  (0x83),             ///< sysstring class
        KPT_CC_STORAGE   (0x84),             ///< storages - file and ram
        KPT_CC_DIRMANAGER   (0x85),             ///< Directory mgr functionality
        KPT_CC_DIRSCAN   (0x86),             ///< Directory scanner functionality
        KPT_CC_DLLLOADER    (0x87);           /// <dll loader functionality
        
        private int mBit;
        
        private KPTStatusCode(int value)
        {
            mBit = value;
        }
        
        public int getBitNumber()
        {
            return mBit;
        }
        
    }
}
