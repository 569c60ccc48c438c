/*
 * Holds the inputs of a license request under the request id passed to the base class: user and
 * key byte arrays, a key length, a file path and a key type. The key length is stored on its own
 * and is never checked against the key array.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamLicense extends KPTParamBase {
	private byte[] mUserInfo;
	private byte[] mKeyInfo;
	private String mFilePath;
    private int mKeyLen;
    private int mKeytype;
	
	public KPTParamLicense (int reqid) {
		super (reqid);
        mKeytype = 0;
	}
	
	public KPTParamLicense (int reqid, byte[] user_info, byte[] key_info, String file_path, int keyLen) {
		super (reqid);
		mUserInfo = user_info;
		mKeyInfo = key_info;
		mFilePath = file_path;
        mKeyLen = keyLen;
        mKeytype = 0;
    }

    /**
     * Works like the five-argument form but takes the key type instead of setting it to 0. Both
     * arrays are kept by reference.
     */
    public KPTParamLicense (int reqid, byte[] user_info, byte[] key_info, String file_path, int keyLen, int keyType) {
        super (reqid);
        mUserInfo = user_info;
        mKeyInfo = key_info;
        mFilePath = file_path;
        mKeyLen = keyLen;
        mKeytype = keyType;
    }
	
	public byte[] getUserInfo () {
		return mUserInfo;
	}
	
	public byte[] getKeyInfo () {
		return mKeyInfo;
	}

    public int getKeyLen () {
        return mKeyLen;
    }

	public String getFilePath () {
		return mFilePath;
	}
	/**
	 * Stores the caller's array itself, so later changes to that array show through getUserInfo.
	 */
	public void setUserInfo (byte[] useinfo) {
		this.mUserInfo = useinfo;
	}
	
	public void setKeyInfo (byte[] keyinfo) {
		this.mKeyInfo = keyinfo;
	}

    public void setKeyLen (int keyLen) {
        this.mKeyLen = keyLen;
    }

	public void setFilePath (String filepath) {
		this.mFilePath = filepath;
	}

    public int getmKeytype() {
        return mKeytype;
    }

    public void setmKeytype(int mKeytype) {
        this.mKeytype = mKeytype;
    }
}
