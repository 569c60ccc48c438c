/*
 * One shortcut paired with its substitution text. Both fields start as empty strings, so the
 * type-only constructor gives empty text rather than null. The three-argument constructor and the
 * setters store whatever they receive, null included.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamATRInfo extends KPTParamBase
{

    private String mShortcut = "";
    private String mSubstitution = "";

    public KPTParamATRInfo( int aType , String aShortcut, String aSubstitution)
    {
        super(aType);
        mShortcut = aShortcut;
        mSubstitution = aSubstitution;
    }

    public KPTParamATRInfo( int aType )
    {
        super(aType);
    }

    public String getShortcut() {
        return mShortcut;
    }

    public String getSubstitution() {
        return mSubstitution;
    }

    public void setShortcut(String shortcut) {
        this.mShortcut = shortcut;
    }

    public void setSubstitution(String substitution) {
        this.mSubstitution = substitution;
    }

}
