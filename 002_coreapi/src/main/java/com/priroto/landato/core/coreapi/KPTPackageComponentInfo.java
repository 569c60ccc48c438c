/*
 * Describes one package component: its id, type, version and language, plus an optional extra
 * dictionary. KPTPackageDispatcher builds one of these for each decoded component. It attaches a
 * KPTParamDictionary only for dictionary-type components whose exists byte is 1. For every other
 * component getExtraDictionary returns null.
 */
package com.priroto.landato.core.coreapi;

public class KPTPackageComponentInfo
{
    private int mComponentId;
    private int mComponentType;
    private int mVersion;
    private KPTLanguage mLanguage;
    private KPTParamDictionary mExtraDictionary;


    public KPTPackageComponentInfo( int aCompId,
                                    int aType,
                                    int aVersion,
                                    KPTLanguage aLanguage )
    {
        mComponentId = aCompId;
        mComponentType = aType;
        mVersion = aVersion;
        mLanguage = aLanguage;
    }

    /**
     * The decoded component type is compared against these values. KPTPackageDispatcher checks
     * COMPONENT_TYPE_DICTIONARY to decide whether an extra dictionary block follows in the native
     * buffer.
     */
    public static final int COMPONENT_TYPE_LANDATO_ENGINE = 0x01;
    public static final int COMPONENT_TYPE_DICTIONARY     = 0x02;

    public KPTParamDictionary getExtraDictionary()
    {
        return mExtraDictionary;
    }

    public int getComponentId()
    {
        return mComponentId;
    }

    public int getComponentType()
    {
        return mComponentType;
    }

    public int getVersion()
    {
        return mVersion;
    }
    public KPTLanguage getLanguage()
    {
        return mLanguage;
    }

    /**
     * The parameters in these setters share their names with the fields, so this. is required.
     * Without it each assignment would write the parameter to itself.
     */
    public void setComponentId(int mComponentId)
    {
        this.mComponentId = mComponentId;
    }

    public void setComponentType(int mComponentType)
    {
        this.mComponentType = mComponentType;
    }

    public void setVersion(int mVersion)
    {
        this.mVersion = mVersion;
    }

    public void setLanguage(KPTLanguage mLanguage)
    {
        this.mLanguage = mLanguage;
    }

    public void setExtraDictionary( KPTParamDictionary aDict )
    {
        mExtraDictionary = aDict;
    }
}
