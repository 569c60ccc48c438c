/*
 * Holds one user's name, license data, login state and backup directory path, along with a count,
 * a field mask and a name length. All of these are plain stored values.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamUserInfo extends KPTParamBase {
	private String mName;
	private int mUserLicenseData;
	/**
	 * Two login flags are kept apart. The Boolean mIsLoggedIn (IsUserLoggedIn, setUserLogStatus)
	 * is null until set, while mLoggedIn (isLoggedIn, setLoggedIn) defaults to false. Setting one
	 * does not change the other.
	 */
	private Boolean mIsLoggedIn;
	private int mCount;
	private int mFieldMask;
	/**
	 * Stored on its own and never computed from mName. It must be set again to match whenever the
	 * name changes.
	 */
	private int mNameLength;
	private boolean mLoggedIn;
	private String mBackupDirPath;
	
	public KPTParamUserInfo(int type , String name, int userLicenseData){
		super(type);
		mName = name;
		mUserLicenseData = userLicenseData;
	}
	
	public KPTParamUserInfo(int type ){
		super(type);
	}
	
	public Boolean IsUserLoggedIn(){
		return mIsLoggedIn;
	}
	
	public String getUserName(){
		return this.mName;
	}
	
	public int getUserLicenseData(){
		return this.mUserLicenseData;		
	}
	
	/**
	 * Returns 4 whatever the stored value is, even when the license data is 0.
	 */
	public int getLenUserData(){
		// License data is a single int, 4 bytes long
        return 4;
	}
	
	public void setUserName(String name){
		 this.mName = name;
	}
	
	public void setUserLicenseData(int licenseData){
		this.mUserLicenseData = licenseData;
    }

	public void setUserLogStatus(Boolean mIsLoggedIn) {
		this.mIsLoggedIn = mIsLoggedIn;
	}

	public void setCount(int size) {
		this.mCount = size;
	}

	public int getCount() {
		return mCount;
	}

	public void setFieldMask(int fieldMask) {
		this.mFieldMask = fieldMask;
	}

	public int getFieldMask() {
		return mFieldMask;
	}

	public void setNameLength(int nameLength) {
		this.mNameLength = nameLength;
	}
	
	public int getNameLength() {
		return mNameLength;
	}

	public void setLoggedIn(boolean isLoggedin) {
		this.mLoggedIn = isLoggedin;
		
	}
	
	public boolean isLoggedIn()
	{
		return mLoggedIn;
	}

    public void setBackUpDirPath(String backupDirPath) {
        mBackupDirPath = backupDirPath;
    }
	
	public String getBackUpDirPath(){
		return mBackupDirPath;
	}
}
