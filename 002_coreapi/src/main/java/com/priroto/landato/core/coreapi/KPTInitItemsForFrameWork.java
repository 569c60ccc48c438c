package com.priroto.landato.core.coreapi;

/**
 * The init items handed to the native framework create call. The native receives only this
 * object, so it carries the paths and the learning flag of its KPTFrameWork too.
 */
public class KPTInitItemsForFrameWork {
	int mLocaleList;
	int mInputMode;
	String mDataPath;
	String mUserDataPath;
	boolean mIsLearningOn;

	public KPTInitItemsForFrameWork(int localeList, int inputMode) {
		mLocaleList = localeList;
		mInputMode = inputMode;
	}
}
