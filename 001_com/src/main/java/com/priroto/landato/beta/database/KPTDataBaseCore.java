/*
 * Abstract store of per-account-type settings (auto-update flag and duration, user id, a
 * first-time flag and last fetch time), each keyed by an int account type. One shared instance is
 * reached through Instance(), which returns the most recently constructed subclass object, or null
 * before any has been built.
 */
package com.priroto.landato.beta.database;

import java.util.ArrayList;

public abstract class KPTDataBaseCore {
    /**
     * Set only by the constructor, so each new subclass object replaces the previous one.
     */
    private static KPTDataBaseCore ourInstance;

    public static KPTDataBaseCore Instance() {
        return ourInstance;
    }

    /**
     * Runs before the subclass constructor body, so Instance() already returns this object while
     * the subclass's own fields are still being set up.
     */
    protected KPTDataBaseCore() {
        ourInstance=this;
    }
 /**
  * Writes every setting for one account type in one call; firstTime is an int here while the other
  * first-time methods use booleans.
  */
 public abstract void setAllValues(int accountType,String persona, Boolean autoupdatestatus,int updateduration,int
         firstTime,String lastFetchTime);
    public abstract void setAutoUpdateStatus(int accountType, Boolean status);
    public abstract void setAutoUpdateDuration(int accountType,int duration);
    public abstract void setUserId(int accountType,String userId);
    public abstract int getAutoUpdateDuration(int accountType);
    public abstract boolean getAutoUpdateStatus(int accountType);
    public abstract String  getUserID(int accountType);
    public abstract boolean getFirstTimeCheck(int accountType);
    public abstract boolean setFirstTimeCheck(int accountType,Boolean status);
    public abstract void deleteLearnType(int accounType);
    public abstract boolean updateFetchTime(int accountType);
    public abstract String  getLastFetchTime(int accountType);
    public abstract ArrayList<KPTDataBaseImplemetation.AccountsDisplayData> getCompleteDetails();
    public abstract KPTDataBaseImplemetation.AccountsDisplayData getValuesOfAccountType(int accountType);
    public abstract boolean getAtleastOneAccountsFirstLaunch();
    public abstract boolean updateAll(ArrayList<KPTDataBaseImplemetation.AccountsDisplayData> social);
    public abstract boolean getAtleastOneSocialAccountsFirstLaunch();

}
