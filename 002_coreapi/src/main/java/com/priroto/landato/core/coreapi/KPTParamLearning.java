package com.priroto.landato.core.coreapi;

/**
 * This class represents the parameters required for Learning words in core.
 */
public class KPTParamLearning extends KPTParamBase {

    /** Learning disabled */
    public static final int KPT_LEARN_DISABLED = 0;
    /** Learning enabled */
    public static final int KPT_LEARN_ENABLED = 1;
    /** No option is selected*/
    public static final int KPT_LEARN_ALL = 0;
    /** Word group option is selected*/
    public static final int KPT_LEARN_WORD_GROUP=1;
    /** Previous word group option is selected */
    public static final int KPT_LEARN_PREVIOUS_WORD_GROUP = 2;
    /** Single word or a short phrase*/
    public static final int KPT_LEARNPHASE_SINGLE = 0x00;
    /** Beginning of a longer string */
    public static final int KPT_LEARNPHASE_MULTI_START = 0x01;
    /** Continuing portion of a longer string */
    public static final int KPT_LEARNPHASE_MULTI_CONTINUE = 0x02;
    /** Final portion of a longer string */
    public static final int KPT_LEARNPHASE_MULTI_END = 0x03;
    /** Requests that learning be performed on any words currently contained in the applicable buffer(s) */
    public static final int KPT_LEARNPHASE_FLUSH = 0x04;
    /** Single word or a short phrase, TD variant.*/
    public static final int KPT_LEARNPHASE_SINGE_TD = 0x05;

    /**
     * Stores the learning options which can be one of the following
     * <ul>
     * <li>KPT_LEARN_ALL</li>
     * <li>KPT_LEARN_WORD_GROUP</li>
     * <li>KPT_LEARN_PREVIOUS_WORD_GROUP</li>
     * </ul>
     */
    private int mOptionsLearning;
    /** Indicates the phase of learning Input buffer*/
    private int mStageInputBuffer;
    /** Required range for searching*/
    private int mRangeInputBuffer;
    /** Specifies the learning progress*/
    private int mProgressInputBuffer;
    /** Specifies the learning progress of input buffer*/
    private int mProgressContextInputBuffer;
    /** Stores the Buffer information*/
    private String mBuffer;
    /** Specifies the size of the buffer*/
    private int mBufferSize;
    /** Indicates the phase of learning External Buffer*/
    private int mStageExternalBuffer;
    /** Language information*/
    private int mLanguage;
    /** Specifies the progress of learning External Buffer*/
    private int mProgressExternalBuffer;
    /** Specifies the progress of learning for External Buffer*/
    private int mProgressContextExternalBuffer;
    /** Specifies maximum number of words digest handler shall pass to JNI*/
    private int mMaximumCurrentProgress;
    /** Specifies current position of digest handler output array*/
    private int mPositionCurrentProgress;
    /** Specifies the updated maximum words sent for digest*/
    private int mMaximumOverallProgress;
    /** Specifies the estimated maximum of digest words*/
    private int mPositionOverallProgress;
    /** File path */
    private String mFilePath;
   
    /**
     * Sets requestId alone.
     * @param requestId Request id initiated by Java
     */
    public KPTParamLearning(int requestId) {
        // Only the request id is set. Every other field keeps its Java default until a setter
        // runs: 0 for ints and null for strings. So the stage reads as KPT_LEARNPHASE_SINGLE and
        // the option as KPT_LEARN_ALL.
        super(requestId);
    }

    /**
     * Sets request id and option the user has selected.
     * @param requestId the request id initiated by Java
     * @param optionsLearning  value can be one of the following
     * <ul>
     * <li>KPT_LEARN_ALL</li>
     * <li>KPT_LEARN_WORD_GROUP</li>
     * <li>KPT_LEARN_PREVIOUS_WORD_GROUP</li>
     * </ul>
     */
    public KPTParamLearning(int requestId, int optionsLearning) {
        // The option is stored without checking it against the KPT_LEARN_* constants.
        super(requestId);
        setOptionsLearning(optionsLearning);
    }

    /**
     * Sets the Input buffer searching details
     * @param stage A value which can be one of the following
     *         <ul>
     *             <li>KPT_LEARNPHASE_SINGLE</li>
     *             <li>KPT_LEARNPHASE_MULTI_START</li>
     *             <li>KPT_LEARNPHASE_MULTI_CONTINUE</li>
     *             <li>KPT_LEARNPHASE_MULTI_END</li>
     *             <li>KPT_LEARNPHASE_FLUSH</li>
     *             <li>KPT_LEARNPHASE_SINGE_TD</li>
     *         </ul>
     * @param range An integer value specifying searching range
     * @param progress an integer value
     * @param context Input buffer search context
     */
    public void setInputBuffer(int stage, int range, int progress, int context) {
        // The progress and context setters are private, so this method is the only way to set
        // them. Each setter is a plain assignment, so the order of these calls does not change the
        // result.
        setProgressContextInputBuffer(context);
        setStageInputBuffer(stage);
        setRangeInputBuffer(range);
        setProgressInputBuffer(progress);
    }
    
    /**
     * Sets the details for learning an external buffer.
     * @param buffer Input file contents
     * @param bufferSize Size of the buffer
     * @param stage A value which can be one of the following:
     *              <ul>
     *                  <li>KPT_LEARNPHASE_SINGLE</li>
     *                  <li>KPT_LEARNPHASE_MULTI_START</li>
     *                  <li>KPT_LEARNPHASE_MULTI_CONTINUE</li>
     *                  <li>KPT_LEARNPHASE_MULTI_END</li>
     *                  <li>KPT_LEARNPHASE_FLUSH</li>
     *                  <li>KPT_LEARNPHASE_SINGE_TD</li>
     *              </ul>
     * @param language Value that specifies the language
     * @param progress Progress of learning the external buffer
     * @param progressContext Progress context of learning the external buffer
     */
    public void setLearnBuffer(String buffer, int bufferSize, int stage, int language, int progress, int progressContext) {
        // This is the only method that sets the external buffer stage, because its setter is
        // private. The file path is not touched and keeps whatever value it had.
        setBuffer(buffer);
        setBufferSize(bufferSize);
        setStageExternalBuffer(stage);
        setLanguage(language);
        setProgressExternalBuffer(progress);
        setProgressContextExternalBuffer(progressContext);
    }

    /**
     * Sets the details for learning a buffer together with a file path.
     * @param buffer Input file contents
     * @param len Size of the buffer
     * @param path File path
     * @param language Value that specifies the language
     * @param progress Progress of learning the external buffer
     * @param progressContext Progress context of learning the external buffer
     */
    public void setLearnBufferWithPrune(String buffer, int len, String path,int language, int progress, int progressContext) {
        // The external buffer stage is not written here. It keeps its previous value, or 0
        // (KPT_LEARNPHASE_SINGLE) on a fresh object. The path is stored as given and may be null.
        setBuffer(buffer);
        setBufferSize(len);
        setFilePath(path);
        setLanguage(language);
        setProgressExternalBuffer(progress);
        setProgressContextExternalBuffer(progressContext);
    }

    /**
     * Sets the progress data for staged learning.
     * @param maximumCurrent Specifies maximum number of words the digest handler shall
     *      pass to JNI to learn the first words as current maximum.
     * @param positionCurrent Position of digest handler output array.
     * @param maximumOverall Updated maximum words sent for digest.
     *      So any upcoming words can be stored as overall maximum.
     * @param positionOverall Estimated maximum of digest words.
     *      When this position was reached during digest, kernel has finished its work.
     */
    public void setProgressData(int maximumCurrent, int positionCurrent, int maximumOverall, int positionOverall) {
        // All four progress setters are private, so this method is the only way in. Nothing here
        // checks that a position stays at or below its maximum.
        setMaximumCurrentProgress(maximumCurrent);
        setPositionCurrentProgress(positionCurrent);
        setMaximumOverallProgress(maximumOverall);
        setPositionOverallProgress(positionOverall);
    }

    /**
     * Sets the learning option.
     * @param optionsLearning value can be one of the following
     * <ul>
     * <li>KPT_LEARN_ALL</li>
     * <li>KPT_LEARN_WORD_GROUP</li>
     * <li>KPT_LEARN_PREVIOUS_WORD_GROUP</li>
     * </ul>
     */
    public void setOptionsLearning(int optionsLearning) {
        // No range check is made, so values outside 0..2 are stored as given. KPT_LEARN_ALL and
        // KPT_LEARN_DISABLED share the value 0, so a stored 0 cannot tell which one was meant.
        this.mOptionsLearning = optionsLearning;
    }

    /**
     * Sets buffer info, size of the buffer and language of the words.
     * @param buffer contents of a file that needs to be learned
     * @param bufferSize size of the buffer
     * @param language type of language
     */
    public void setUnLearnBuffer(String buffer, int bufferSize, int language) {
        // Only the buffer, size and language are written. Stage, progress and context keep their
        // earlier values, so an object reused after setLearnBuffer still carries them.
        setBuffer (buffer);
        setBufferSize (bufferSize);
        setLanguage (language);
    }

    /**
     * Returns the option which the user has selected for learning.
     * @return value can be one of the following
     * <ul>
     * <li>KPT_LEARN_ALL</li>
     * <li>KPT_LEARN_WORD_GROUP</li>
     * <li>KPT_LEARN_PREVIOUS_WORD_GROUP</li>
     * </ul>
     */
    public int getOptionsLearning() {
        return mOptionsLearning;
    }

    /**
     * Sets the phase of learning Input buffer
     * @param mStageInputBuffer the phase of learning Input buffer
     */
    public void setStageInputBuffer(int mStageInputBuffer) {
        // Unlike the progress setters, this one is public, so the stage can be changed without
        // calling setInputBuffer.
        this.mStageInputBuffer = mStageInputBuffer;
    }

    /**
     * Returns the phase of learning for Input buffer
     * @return the phase of learning Input buffer
     */
    public int getStageInputBuffer() {
        return mStageInputBuffer;
    }

    /**
     * Sets the range of Input buffer searching.
     * @param mRangeInputBuffer the range of Input buffer searching
     */
    public void setRangeInputBuffer(int mRangeInputBuffer) {
        // Public as well. The range can be replaced on its own after setInputBuffer has run.
        this.mRangeInputBuffer = mRangeInputBuffer;
    }

    /**
     * Returns the range of searching for input buffer
     * @return the range of Input buffer searching
     */
    public int getRangeInputBuffer() {
        return mRangeInputBuffer;
    }

    /**
     * Sets Input buffer learning progress
     * @param mProgressInputBuffer Input buffer values
     */
    private void setProgressInputBuffer(int mProgressInputBuffer) {
        this.mProgressInputBuffer = mProgressInputBuffer;
    }

    /**
     * Returns Input buffer learning progress
     * @return Input buffer learning progress
     */
    public int getProgressInputBuffer() {
        return mProgressInputBuffer;
    }

    /**
     * Sets the Input buffer for learning
     * @param mProgressContextInputBuffer Current input buffer which is under learning
     */
    private void setProgressContextInputBuffer(int mProgressContextInputBuffer) {
        this.mProgressContextInputBuffer = mProgressContextInputBuffer;
    }

    /**
     * Returns the current Input buffer which is under learning
     * @return Current input buffer which is under learning
     */
    public int getProgressContextInputBuffer() {
        return mProgressContextInputBuffer;
    }

    /**
     * Sets the content of a file that needs to be learned
     * @param mBuffer the contents of a file
     */
    private void setBuffer(String mBuffer) {
        // This setter is private. The buffer is set only through setLearnBuffer,
        // setLearnBufferWithPrune or setUnLearnBuffer, and null is stored as is.
        this.mBuffer = mBuffer;
    }

    /**
     * Returns the contents of a file that needs to be learned
     * @return the contents of a file
     */
    public String getBuffer() {
        return mBuffer;
    }

    /**
     * Sets the size of the input buffer
     * @param mBufferSize input buffer size
     */
    private void setBufferSize(int mBufferSize) {
        // The size is taken from the caller, not from buffer.length(). Nothing here keeps the two
        // in step.
        this.mBufferSize = mBufferSize;
    }

    /**
     * Returns the size of the file that needs to be learned
     * @return the size of the input buffer
     */
    public int getBufferSize() {
        return mBufferSize;
    }

    /**
     * Sets the phase of learning File Buffer
     * @param mStageExternalBuffer the phase of learning File Buffer
     */
    private void setStageExternalBuffer(int mStageExternalBuffer) {
        this.mStageExternalBuffer = mStageExternalBuffer;
    }

    /**
     * Returns the phase of learning File Buffer
     * @return the phase of learning File Buffer
     */
    public int getStageExternalBuffer() {
        return mStageExternalBuffer;
    }

    /**
     * Sets the language of the file that need to be updated
     * @param mLanguage type of language
     */
    private void setLanguage(int mLanguage) {
        // This setter is private and is shared by the three buffer methods. Whichever of them ran
        // last decides the language.
        this.mLanguage = mLanguage;
    }

    /**
     * Returns the language of the file that need to be learned
     * @return the language type
     */
    public int getLanguage() {
        return mLanguage;
    }

    /**
     * Sets the progress of learning the File
     * @param mProgressExternalBuffer Input buffer value
     */
    private void setProgressExternalBuffer(int mProgressExternalBuffer) {
        this.mProgressExternalBuffer = mProgressExternalBuffer;
    }

    /**
     * Returns the progress of learning File
     * @return the progress of learning the File
     */
    public int getProgressExternalBuffer() {
        return mProgressExternalBuffer;
    }

    /**
     * Sets the current file which is under learning
     * @param mProgressContextExternalBuffer Current file under learning
     */
    private void setProgressContextExternalBuffer(int mProgressContextExternalBuffer) {
        this.mProgressContextExternalBuffer = mProgressContextExternalBuffer;
    }

    /**
     * Returns the current File which is under learning
     * @return the current File which is under learning
     */
    public int getProgressContextExternalBuffer() {
        return mProgressContextExternalBuffer;
    }

    /**
     * Sets maximum number of words digest handler shall pass to JNI.
     * @param mMaximumCurrentProgress maximum number of words digest handler shall
     *      pass to JNI to learn the first words as current maximum.
     */
    private void setMaximumCurrentProgress(int mMaximumCurrentProgress) {
        this.mMaximumCurrentProgress = mMaximumCurrentProgress;
    }

    /**
     * Returns maximum number of words digest handler shall pass to JNI.
     * @return maximum number of words digest handler shall
     *      pass to JNI to learn the first words as current maximum.
     */
    public int getMaximumCurrentProgress() {
        return mMaximumCurrentProgress;
    }

    /**
     * Sets current position of digest handler output array.
     * @param mPositionCurrentProgress current position of digest handler output array.
     */
    private void setPositionCurrentProgress(int mPositionCurrentProgress) {
        this.mPositionCurrentProgress = mPositionCurrentProgress;
    }

    /**
     * Returns current position of digest handler output array.
     * @return current position of digest handler output array.
     */
    public int getPositionCurrentProgress() {
        return mPositionCurrentProgress;
    }

    /**
     * Sets updated maximum words sent for digest.
     * @param mMaximumOverallProgress updated maximum words sent for digest.
     *      So any upcoming words can be stored as overall maximum.
     */
    private void setMaximumOverallProgress(int mMaximumOverallProgress) {
        this.mMaximumOverallProgress = mMaximumOverallProgress;
    }

    /**
     * Returns updated maximum words sent for digest.
     * @return updated maximum words sent for digest.
     *      So any upcoming words can be stored as overall maximum.
     */
    public int getMaximumOverallProgress() {
        return mMaximumOverallProgress;
    }

    /**
     * @param mPositionOverallProgress When this position was reached during digest,
     *      kernel has finished its work.
     */
    private void setPositionOverallProgress(int mPositionOverallProgress) {
        // This setter is private and is reached only from setProgressData.
        this.mPositionOverallProgress = mPositionOverallProgress;
    }

    /**
     * Returns When this position was reached during digest,
     *      kernel has finished its work.
     * @return When this position was reached during digest,
     *      kernel has finished its work.
     */
    public int getPositionOverallProgress() {
        return mPositionOverallProgress;
    }

    /**
     * Sets file path to be learned
     * @param mFilePath Path of the file that needs to be learned
     */
    public void setFilePath(String mFilePath) {
        // The path is also written by setLearnBufferWithPrune. A later call to either one
        // overwrites the other's value.
        this.mFilePath = mFilePath;
    }

    /**
     * Returns the path of a file that needs to be learned
     * @return the path of a file location
     */
    public String getFilePath() {
        return mFilePath;
    }
}
