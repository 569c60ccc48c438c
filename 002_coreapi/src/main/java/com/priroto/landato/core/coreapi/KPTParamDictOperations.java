package com.priroto.landato.core.coreapi;

/**
 * KPTParamDictOperations encapsulates information about installed dictionaries / Languages.
 * 
 */
public class KPTParamDictOperations extends KPTParamBase {
    /**
     * Both lists stay null until the component sets them. The arrays are kept by reference, not
     * copied.
     */
    private KPTParamDictionary [] mDictList;
    private KPTLanguage [] mLangList;

    public KPTParamDictOperations(int info_what) {
        super(info_what);
    }
    
    // Used by component to set all dictionaries
    public void setDictList(KPTParamDictionary[] pDictoperationsList) { 
    	mDictList = pDictoperationsList; 
    }
    
    // Used by domain to fetch all dictionaries
    public KPTParamDictionary[] getDictList() { return mDictList; }
    
    // Used by component to set all languages
    public void setLangList(KPTLanguage[] pLangOperationsList) { 
    	mLangList = pLangOperationsList; 
    }
    
    // Used by domain to fetch all languages
    public KPTLanguage[] getLangList() { return mLangList; }

}
