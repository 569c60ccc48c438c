/*
 * Carries the description of one installed component between a component and its caller. It holds
 * an id, a type code (engine = 1 or dictionary = 2 in the constants below), a version, a license
 * state, loaded and active flags, and an optional dictionary of extra details. The nested license
 * enum maps each state to a fixed int, so the state can be stored or passed as a number and turned
 * back with intToEnum, as the dictionary parameter class does.
 */
package com.priroto.landato.core.coreapi;

/**
 * KPTParamComponentInfo encapsulates information about installed components
 * - engine / dictionaries /licensing status.
 * 
 */
public class KPTParamComponentInfo extends KPTParamBase {
    
    public static final int KPT_COMPONENT_TYPE_LANDATO_ENGINE = 1;
    public static final int KPT_COMPONENT_TYPE_DICTIONARY = 2;
    /**
     * License states carry the int codes 1 to 4, and the code, not the ordinal, is what gets
     * stored elsewhere.
     */
    public enum KPTLicenseStateT {
        
        eKPTLicenseUnlimited (1),
        eKPTLicenseLimitedValid (2),
        eKPTLicenseLlimitedExpired (3),
        eKPTLicenseUnlicensed (4);

        private final int mLicenseState;

        KPTLicenseStateT(int pLicenseState) {
            mLicenseState = pLicenseState;
        }
        // Get license state as int
        public int getLicenseStateInt() { return this.mLicenseState; }
        
        // Get license state enum from int value
        static KPTLicenseStateT intToEnum(int x) {
            // Linear search over the four constants; for example, 3 returns
            // eKPTLicenseLlimitedExpired.
            for (KPTLicenseStateT st : KPTLicenseStateT.values()) {
                if (st.mLicenseState == x)
                    return st;
            }
            // Any code outside 1 to 4, such as 0, yields null rather than an exception, so callers
            // must handle a null state.
            return null;
        }    
    }
    
    private int mComponentId;
    private int mComponentType;
    private int mVersion;
    private KPTParamDictionary mExtraDetails;
    private KPTLicenseStateT mLicenseState;
    private boolean mIsLoaded;
    private boolean mIsActive;

    public KPTParamComponentInfo(int pInfoWhat) {
        super(pInfoWhat);
    }

    /**
     * Fills every field except the extra details, which stay null until setExtraDetails is called;
     * the Boolean flags are unboxed into primitive fields, so passing null for them throws
     * NullPointerException.
     */
    public KPTParamComponentInfo(int pInfoWhat, int pComponentId, int pComponentType, int pVersion, KPTLicenseStateT pLicenseState, Boolean pIsLoaded, Boolean pIsActive) {
        super(pInfoWhat);        
        mComponentId = pComponentId;
        mComponentType = pComponentType;
        mVersion = pVersion;
        mLicenseState = pLicenseState;
        mIsLoaded = pIsLoaded;
        mIsActive = pIsActive;
    }

    // Component getters  
    public int getComponentId() { return mComponentId; }
    public int getComponentType() { return mComponentType; }
    public int getVersion() { return mVersion; }
    public KPTParamDictionary getExtraDetails() { return mExtraDetails; }
    public KPTLicenseStateT getLicenseState() { return mLicenseState; }
    /**
     * Returns the primitive flag boxed as a Boolean, so the result is never null.
     */
    public Boolean getIsLoaded() { return mIsLoaded; }
    public Boolean getIsActive() { return mIsActive; }
    
    // Component Domain Setters
    public void setIsLoaded(Boolean pIsLoaded) { mIsLoaded = pIsLoaded; }
    public void setIsActive(Boolean pIsActive) { mIsActive = pIsActive; }
    
    // Used by component to set its details
    public void setComponentId(int pComponentId) {mComponentId = pComponentId; };
    public void setComponentType(int pComponentType) {mComponentType = pComponentType; };
    public void setVersion(int pVersion) {mVersion = pVersion; };
    public void setExtraDetails(KPTParamDictionary pExtraDetails) { mExtraDetails = pExtraDetails; }
    public void setLicenseState(KPTParamComponentInfo.KPTLicenseStateT pLicenseState) { mLicenseState = pLicenseState; }
}
