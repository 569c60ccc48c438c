package com.priroto.landato.core.coreapi;

/**
 * Combines the learn request (file path, parser, options, location) with the progress values
 * reported while learning runs.
 */
public class KPTParamLearnFromFile extends KPTParamBase {

    private String mFilePath;
    private int mParserId;
    private int mOptions;
    private int mProgress;
    private int mProgressContext;
    private int mMaximumCurrentProgress;
    private int mPositionCurrentProgress;
    private int mMaximumOverallProgress;
    private int mPositionOverallProgress;
    /**
     * Defaults to false. setIsLocationFile and setLocationId are independent, so a location id can
     * be set while this flag stays false.
     */
    private boolean mIsLocationFile = false;
    private int mLocationId;

    public KPTParamLearnFromFile(int paramId) {
        super(paramId);
    }

    /**
     * Set the progress data for this param
     *
     * @param maximumCurrentProgress  Maximum progress for the current file
     * @param positionCurrentProgress Current progress for the current file
     * @param maximumOverallProgress  Maximum progress for the overall progress
     * @param positionOverallProgress Current progress for the overall progress
     */
    public void setProgressData(int maximumCurrentProgress, int positionCurrentProgress,
                                int maximumOverallProgress, int positionOverallProgress) {
        // All four progress values are written together. Their single-value setters are private,
        // so callers outside cannot update them one by one. Positions are not checked against
        // maxima. A reader computing a percentage, e.g. 40 * 100 / 200 = 20, must guard against a
        // maximum of 0.
        setMaximumCurrentProgress(maximumCurrentProgress);
        setPositionCurrentProgress(positionCurrentProgress);
        setMaximumOverallProgress(maximumOverallProgress);
        setPositionOverallProgress(positionOverallProgress);
    }

    /**
     * Set the maximum progress for the current file
     *
     * @param maximumCurrentProgress Maximum progress for the current file to set
     */
    private void setMaximumCurrentProgress(int maximumCurrentProgress) {
        this.mMaximumCurrentProgress = maximumCurrentProgress;
    }

    /**
     * Get the maximum progress for the current file
     *
     * @return Maximum progress for the current file
     */
    public int getMaximumCurrentProgress() {
        return mMaximumCurrentProgress;
    }

    /**
     * Set the current Position for the current file
     *
     * @param positionCurrentProgress Current progress for the current file
     */
    private void setPositionCurrentProgress(int positionCurrentProgress) {
        this.mPositionCurrentProgress = positionCurrentProgress;
    }

    /**
     * Get the current Position for the current file
     *
     * @return Current progress for the current file
     */
    public int getPositionCurrentProgress() {
        return mPositionCurrentProgress;
    }

    /**
     * Set the maximum progress for the overall file
     *
     * @param maximumOverallProgress Maximum progress for the overall file
     */
    private void setMaximumOverallProgress(int maximumOverallProgress) {
        this.mMaximumOverallProgress = maximumOverallProgress;
    }

    /**
     * Get the maximum progress for the overall file
     *
     * @return Maximum progress for the overall file
     */
    public int getMaximumOverallProgress() {
        return mMaximumOverallProgress;
    }

    /**
     * Set the current Position for the overall file
     *
     * @param positionOverallProgress Current progress for the overall file
     */
    private void setPositionOverallProgress(int positionOverallProgress) {
        this.mPositionOverallProgress = positionOverallProgress;
    }

    /**
     * Get the current Position for the overall file
     *
     * @return Current progress for the overall file
     */
    public int getPositionOverallProgress() {
        return mPositionOverallProgress;
    }

    /**
     * Set the file path for this param
     *
     * @param filePath File path for this param
     */
    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    /**
     * Get the file path for this param
     *
     * @return File path for this param
     */
    public String getFilePath() {
        return mFilePath;
    }


    /**
     * Set the parser id for this param
     *
     * @param parserId Parser id for this param
     */
    public void setParserId(int parserId) {
        this.mParserId = parserId;
    }

    /**
     * set file/location flag
     *
     * @param mIsLocationFile Location flag
     */
    public void setIsLocationFile(boolean mIsLocationFile) {
        // The parameter shadows the field, so this. is required for the value to reach the field.
        this.mIsLocationFile = mIsLocationFile;
    }

    /**
     * set location id
     *
     * @param locationId Location id
     */
    public void setLocationId(int locationId) {
        this.mLocationId = locationId;
    }

    /**
     * Get the parser id for this param
     *
     * @return Parser id for this param
     */
    public int getParserId() {
        return mParserId;
    }

    /**
     * Set the parsing options
     *
     * @param options Options for the parsing
     */
    public void setOptions(int options) {
        this.mOptions = options;
    }

    /**
     * Get the parsing options
     *
     * @return Options for the parsing
     */
    public int getOptions() {
        return mOptions;
    }

    /**
     * Set the current parsing progress
     *
     * @param progress Current parsing progress
     */
    public void setProgress(int progress) {
        // mProgress is separate from the four values set by setProgressData. Neither setter
        // updates the other.
        this.mProgress = progress;
    }

    /**
     * Get the current parsing progress
     *
     * @return Current parsing progress
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * Set the progress context for this param
     *
     * @param progressContext Progress context for this param
     */
    public void setProgressContext(int progressContext) {
        // Stored as given and not read anywhere else in this class.
        this.mProgressContext = progressContext;
    }

    /**
     * Get the progress context for this param
     *
     * @return Progress context for this param
     */
    public int getProgressContext() {
        return mProgressContext;
    }

    /**
     * Get the file/location flag
     *
     * @return file/location flag
     */
    public boolean getIsLocationFile() {
        return mIsLocationFile;
    }

    /**
     * Get the location Id
     *
     * @return location Id
     */
    public int getLocationId() {
        return mLocationId;
    }
}
