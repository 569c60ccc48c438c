package com.priroto.landato.core.coreapi;

/**
 * Holds the init items, paths, learning flag and native version of a created framework.
 */
public class KPTFrameWork {
	private KPTInitItemsForFrameWork mInitItems;
	private String mDataPath;
	private String mUserDataPath;
	private boolean mIsLearningOn;
	private short[] mVersion = new short[4];

	public KPTFrameWork(KPTInitItemsForFrameWork initItems, String dataPath, String userDataPath, boolean isLearningOn) {
		mInitItems = initItems;
		mDataPath = dataPath;
		mUserDataPath = userDataPath;
		mIsLearningOn = isLearningOn;
		initItems.mDataPath = dataPath;
		initItems.mUserDataPath = userDataPath;
		initItems.mIsLearningOn = isLearningOn;
	}

	public KPTInitItemsForFrameWork getinititems() {
		return mInitItems;
	}

	public void setVersion(short major, short minor, short revision, short build) {
		mVersion = new short[] {major, minor, revision, build};
	}

	public short[] getVersion() {
		return mVersion;
	}
}
