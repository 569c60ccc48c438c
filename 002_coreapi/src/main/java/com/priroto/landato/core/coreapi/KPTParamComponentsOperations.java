package com.priroto.landato.core.coreapi;

/**
 * KPTParamComponentsOperations encapsulates information about available / loaded components.
 */
public class KPTParamComponentsOperations extends KPTParamBase {
    /**
     * Both arrays stay null until set. They are stored and returned by reference, so an element
     * changed on one side is seen on the other.
     */
    private KPTParamComponentInfo [] availComponents;
    private KPTParamComponentInfo [] loadedComponents;

    public KPTParamComponentsOperations(int info_what) {
        super(info_what);
    }
    
    // Used by component to set all available components
    public void setAvailComponents(KPTParamComponentInfo[] pAvailComponents) { availComponents = pAvailComponents; };
    
    // Used by component to set all loaded components
    public void setLoadedComponents(KPTParamComponentInfo[] pLoadedComponents) { loadedComponents = pLoadedComponents; };
    
    // Used by domain to fetch all available components
    public KPTParamComponentInfo[] getAvailComponents() { return availComponents; }
    
    // Used by domain to fetch all loaded components
    public KPTParamComponentInfo[] getLoadedComponents() { return loadedComponents; }
}
