package com.priroto.landato.beta.util;

/**
 * The accounts the keyboard learns from, with the learn id each is stored under.
 */
public enum AccountType {
	eSENT_SMS(1), ePHONE(2), eFACEBOOK(3), eTWITTER(4), eGMAIL(5);

	public final int learnId;

	AccountType(int learnId) {
		this.learnId = learnId;
	}

	/**
	 * The auto-update cycles, in days.
	 */
	public enum AutoUpdateDuration {
		eWEEKLY(7), eMONTHLY(30);

		public final int time;

		AutoUpdateDuration(int time) {
			this.time = time;
		}
	}
}
