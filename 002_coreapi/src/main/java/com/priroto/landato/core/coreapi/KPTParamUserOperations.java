/*
 * Holds the users that are available, as KPTParamUserInfo objects, together with their count.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamUserOperations extends KPTParamBase {
	private KPTParamUserInfo[] mAvailUsers;
	private int mAvailCount;
	
	public KPTParamUserOperations(int type){
		super(type);
	}
	
	/**
	 * Keeps the count in step with the array, so two users give 2. A null array throws
	 * NullPointerException.
	 */
	public void setAvailUsers(KPTParamUserInfo[] availUsers){
		this.mAvailUsers = availUsers;
		this.mAvailCount = availUsers.length;
	}
	
	public int getAvailCount(){
		return this.mAvailCount;
	}
	
	public KPTParamUserInfo[] getAvailUsers(){
		return this.mAvailUsers;
	}
}
