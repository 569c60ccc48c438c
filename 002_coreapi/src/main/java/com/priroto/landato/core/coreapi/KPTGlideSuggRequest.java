/*
 * Carries a glide suggestion request: the path coordinates, the suggestion type options and the
 * session state, set once by the constructor and read back by the getters.
 */
package com.priroto.landato.core.coreapi;

/**
 * The glide path of a suggestion request: the X and Y coordinates of each point.
 */
public class KPTGlideSuggRequest {
	private float[] mXCoordinates;
	private float[] mYCoordinates;
	private int mSuggTypeOptions;
	private int mGlideSessionState;

	/**
	 * The arrays are stored, not copied, so later writes by the caller change what the getters
	 * return.
	 */
	public KPTGlideSuggRequest(float[] xCoordinates, float[] yCoordinates, int suggTypeOptions, int glideSessionState) {
		mXCoordinates = xCoordinates;
		mYCoordinates = yCoordinates;
		mSuggTypeOptions = suggTypeOptions;
		mGlideSessionState = glideSessionState;
	}

	public float[] getXCoordinateValues() {
		return mXCoordinates;
	}

	public float[] getYCoordinateValues() {
		return mYCoordinates;
	}

	public int getSuggTypeOptions() {
		return mSuggTypeOptions;
	}

	public int getGlideSessionState() {
		return mGlideSessionState;
	}
}
