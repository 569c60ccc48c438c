/*
 * Holds two locking flags, whether locking is invalid and whether it is on, for one request
 * identified by the info code passed to the base class.
 */
package com.priroto.landato.core.coreapi;

/* 
 KPTParamConfigSetting is a supplementary class for getters and setters for the configuration parameters.
*/
public class KPTParamConfigSetting extends KPTParamBase{
    
    private boolean mIsLockingInValid;
    private boolean mIsLockingOn;
    
    /**
     * The Boolean arguments are unboxed into primitive fields, so null throws
     * NullPointerException; the single-argument constructor leaves both flags false.
     */
    public KPTParamConfigSetting(int pinfoWhat, Boolean pLockingInValid, Boolean pLockingOn){
        super(pinfoWhat);
        mIsLockingInValid = pLockingInValid;
        mIsLockingOn = pLockingOn;
    }
    
    public KPTParamConfigSetting (int pinfoWhat){
        super(pinfoWhat);
    }
    
    public boolean getLockingInValid(){ return mIsLockingInValid; }
    public boolean getLockingOn(){ return mIsLockingOn; }    
    public void setLockingInValid(Boolean pLockinginValid){ mIsLockingInValid = pLockinginValid;}
    public void setLockingOn(Boolean pLockingOn) { mIsLockingOn = pLockingOn; }
}
