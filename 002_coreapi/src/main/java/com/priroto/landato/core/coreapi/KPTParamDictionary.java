/*
 * Describes one dictionary in two groups: its state (owning component id, active, priority,
 * loaded, license) and its info (file name, display name, language, version, emoji flag), each
 * group with a bit mask. The bulk setters setDictState and setDictInfo fill a group in one call.
 * Several of the single-field setters they use are private, so priority, loaded, file name,
 * display name and version change only through the bulk setters. The license is kept as its int
 * code and turned back into the enum on each read.
 */
package com.priroto.landato.core.coreapi;

/*
  KPTParamDictionary is a supplementary class for getters and setters for the state and info parameters of a dictionary.
*/
public class KPTParamDictionary extends KPTParamBase {

    /**
     * State mask bits combine with OR; for example, ACTIVE | LOADED gives 0x0005.
     */
    public static final int KPT_DICT_STATE_ACTIVE = 0x0001;
    public static final int KPT_DICT_STATE_PRIORITY = 0x0002;
    public static final int KPT_DICT_STATE_LOADED = 0x0004;
    public static final int KPT_DICT_STATE_LICENSE = 0x0008;
    
    public static final int KPT_INPUT_DEFAULT_MODE = 0x00000001;
    public static final int KPT_INPUT_PINYIN_MODE = 0x00000002;
    public static final int KPT_INPUT_ZHUYIN_MODE = 0x00000004;
    public static final int KPT_INPUT_CANGJIE_MODE = 0x00000008;
    public static final int KPT_INPUT_STROKE_MODE = 0x00000010;
    public static final int KPT_INPUT_QUICK_CANGJIE_MODE = 0x00000020;
    public static final int KPT_INPUT_PINYIN_AMBIG_MODE = 0x00000040;
    public static final int KPT_INPUT_ZHUYIN_AMBIG_MODE = 0x00000080;
    public static final int KPT_INPUT_HIRAGANA_MODE = 0x00000100;
    public static final int KPT_INPUT_ROMAJI_MODE = 0x00000200;
    
    /* Bit field flags for the info field mask. */
    public static final int KPT_DICT_INFO_FILE_NAME = 0x0001;
    /**
     * Info mask bits follow the same scheme, one bit per info field, and the emoji flag has no bit
     * of its own.
     */
    public static final int KPT_DICT_INFO_DISPLAY_NAME = 0x0002;
    public static final int KPT_DICT_INFO_LANGUAGE = 0x0004;
    public static final int KPT_DICT_INFO_VERSION = 0x0008;
    
    //States
    private int mFieldMaskState;
    private int mComponentId;
    private int mDictId;
    private boolean mDictActive;
    private int mDictPriority;
    private boolean mDictLoaded;
    /**
     * Stored as the enum's int code, so a fresh object holds 0, which maps to no state and makes
     * getLicenseState return null until a license is set.
     */
    private int mLicenseState;
    /**
     * The bulk setters touch neither the supporting modes nor their count; these are set only
     * through their own public setters.
     */
    private int mSupportingModes;
    private int mNumOfSuppModes;
    
    //Infos
    private int mFieldMaskInfo;
    private String mDictFileName;
    private String mDictDisplayName;
    private KPTLanguage mDictLanguage;
    private int mDictVersion;
    private boolean mDictHasEmojiInfo;
       
    public KPTParamDictionary(int pInfoWhat) {
        super(pInfoWhat);
    }

    public KPTParamDictionary(int pInfoWhat, int pFieldMaskState, int pComponentId) {
        super(pInfoWhat);
        setFieldMaskState(pFieldMaskState);
        setComponentId(pComponentId);
    }
    
    // Used by component to set all dict state 
    public void setDictState(int pFieldState, int pComponentId, boolean pActive, int pPriority, boolean pLoaded, int pLicenseState) {
    	setFieldMaskState(pFieldState);
        setComponentId(pComponentId);
        setDictActive(pActive);
        setDictPriority(pPriority);
        setDictLoaded(pLoaded);
        // The int license code goes through intToEnum and back to an int in setLicenseState, so it
        // must be 1 to 4; any other value gives a null enum, and calling getLicenseStateInt on it
        // throws NullPointerException.
        setLicenseState(KPTParamComponentInfo.KPTLicenseStateT.intToEnum(pLicenseState));
    }
    
    // Used by component to set all dict information 
    public void setDictInfo(int pFieldMaskInfo,
            String pDictFileName,
            String pDictDisplayName,
            KPTLanguage pDictLanguage,
            int pDictVersion,
            byte pDictLanguageCode,
            boolean pDictHasEmojiInfo) {
    	setDictFileName(pDictFileName);
        setDictDisplayName(pDictDisplayName);
        setFieldMaskInfo(pFieldMaskInfo);
        setDictLanguage(pDictLanguage);
        setDictVersion(pDictVersion);
        // The dictionary id comes from the byte language code, widened to int with sign extension,
        // so a byte of 0x80 or above becomes negative; pDictLanguage itself is stored separately.
        setDictId(pDictLanguageCode);
        setDictEmojiInfo(pDictHasEmojiInfo);
    }
    
    public void setFieldMaskState(int mFeildmaskstate) { this.mFieldMaskState = mFeildmaskstate; }
    public int getFieldMaskState() { return mFieldMaskState; }
    
    public void setComponentId(int pcomponentID) { this.mComponentId = pcomponentID; }    
    public int getComponentId() { return mComponentId; }
    
    public void setDictActive(boolean pDictActive) { this.mDictActive = pDictActive; }    
    public boolean isDictActive() { return mDictActive; }
    
    private void setDictPriority(int pDictPriority) { this.mDictPriority = pDictPriority; }	
    public int getDictPriority() { return mDictPriority; }
    
    private void setDictLoaded(boolean pDictLoaded) { this.mDictLoaded = pDictLoaded; }
    public boolean isDictLoaded() { return mDictLoaded; }

    //info
    public void setFieldMaskInfo(int pFeildmaskInfo) { this.mFieldMaskInfo = pFeildmaskInfo; }
    public int getFieldMaskInfo() { return mFieldMaskInfo; }
    
    private void setDictFileName(String pDictFileName) { this.mDictFileName = pDictFileName; }
    public String getDictFileName() { return mDictFileName; }
    
    private void setDictDisplayName(String pDictDisplayName) { this.mDictDisplayName = pDictDisplayName; }
    public String getDictDisplayName() { return mDictDisplayName; }
    
    public void setDictLanguage(KPTLanguage pDictLanguage) { this.mDictLanguage = pDictLanguage; }
    public KPTLanguage getDictLanguage() { return mDictLanguage; }
    
    private void setDictVersion(int pDictVersion) { this.mDictVersion = pDictVersion; }
    public int getDictVersion() { return mDictVersion; }
    
    
    //Emojis
    public void setDictEmojiInfo(boolean pDictEmojiInfo) { this.mDictHasEmojiInfo = pDictEmojiInfo; }
    public boolean getDictEmojiInfo() { return mDictHasEmojiInfo; }
    
    
    //Licensing
    public void setLicenseState(KPTParamComponentInfo.KPTLicenseStateT pDictLicenseState) { this.mLicenseState = pDictLicenseState.getLicenseStateInt(); }
    /**
     * Converts the stored code back on every call, so each read is a short search over the four
     * license states.
     */
    public KPTParamComponentInfo.KPTLicenseStateT getLicenseState() { return KPTParamComponentInfo.KPTLicenseStateT.intToEnum(mLicenseState); }
    
    //Supporting modes
  	public int getSupportingModes() { return mSupportingModes; }
  	public void setSupportingModes(int pSupportingModes) { this.mSupportingModes = pSupportingModes; }
  	
  	public int getNumOfSuppModes() { return mNumOfSuppModes; }
  	public void setNumOfSuppModes(int pNumOfSuppModes) { this.mNumOfSuppModes = pNumOfSuppModes; }
  	
    /**
     * The id also has a public setter, so it can hold a value other than the language code that
     * setDictInfo writes.
     */
    public int getDictId() { return mDictId; }
  	public void setDictId(int pDictId) { this.mDictId = pDictId; }
      
  	

}
