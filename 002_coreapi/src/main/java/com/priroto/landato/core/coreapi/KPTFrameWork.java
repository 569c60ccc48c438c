package com.priroto.landato.core.coreapi;

/**
 * Holds the init items (with the paths and learning flag) and the native version of a framework.
 */
public class KPTFrameWork {
	private KPTInitItemsForFrameWork mInitItems;
	private short[] mVersion = new short[4];

	public KPTFrameWork(KPTInitItemsForFrameWork initItems, String dataPath, String userDataPath, boolean isLearningOn) {
		mInitItems = initItems;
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
