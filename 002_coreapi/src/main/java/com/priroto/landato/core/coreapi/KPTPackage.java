/*
 * Mutable holder for one package, as decoded by KPTPackageDispatcher: an id, a name, an installed
 * flag, and a component array with a separate count. Nothing here keeps the count equal to the
 * array length; the dispatcher sets both from the same decoded number. isInstalled returns null
 * until setIsInstalled is called, because the field is a boxed Boolean.
 */
package com.priroto.landato.core.coreapi;

public class KPTPackage
{

    private int mPackageId;
    private String mPackageName;
    private Boolean mIsInstalled;
    private int mNumComponents;
    private  KPTPackageComponentInfo[] mComponents;

    public void setPackageName( String aPackageName )
    {
        mPackageName = aPackageName;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public void setIsInstalled( Boolean aIsInstalled )
    {
        mIsInstalled = aIsInstalled;
    }

    public Boolean isInstalled()
    {
        return mIsInstalled;
    }

    public void setComponents( KPTPackageComponentInfo[] aComponents )
    {
        mComponents = aComponents;
    }

    public KPTPackageComponentInfo[] getComponents()
    {
        return mComponents;
    }

    public void setNumComponents( int aNumComponents )
    {
        mNumComponents = aNumComponents;
    }

    public int getNumComponents()
    {
        return mNumComponents;
    }

    public void setPackageId( int aPackageId) {mPackageId=aPackageId;}

    public int getPackageId() {return  mPackageId;}
}
