/*
 * Wraps an array of shortcut and substitution entries.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamATRDictInfo extends KPTParamBase {

    private KPTParamATRInfo[] mATREntries;

    public KPTParamATRDictInfo(int aType) {
        super(aType);
    }

    public int getCount()
    {
        // getCount returns -1 until an array is set, which separates "no array" from an empty
        // array, whose count is 0.
        if( null != mATREntries){
            return mATREntries.length;
        }else{
            return -1;
        }

    }

    public KPTParamATRInfo[] getATREntries()
    {
        return mATREntries;
    }

    public void setATREntries( KPTParamATRInfo[] aATREntries )
    {
        mATREntries = aATREntries;
    }

}
