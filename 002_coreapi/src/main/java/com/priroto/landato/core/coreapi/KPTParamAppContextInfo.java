/*
 * Carries an application name and an integer app type, both changeable after construction. The app
 * type starts at 1 and the name at an empty string. KPTLearningDispatcher reads the app type from
 * this class when it is passed as the output param of the learn-with-pruning command.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamAppContextInfo extends KPTParamBase {

    public  String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public void setmAppType(int mAppType) {
        this.mAppType = mAppType;
    }

    public int getmAppType() {
        return mAppType;
    }

    private  String mAppName = "";
    private  int mAppType = 1;

     public KPTParamAppContextInfo(int aType, String aAppName)
     {
         super(aType);
         mAppName = aAppName;

     }

    public KPTParamAppContextInfo( int aType )
    {
        super(aType);
    }
}
