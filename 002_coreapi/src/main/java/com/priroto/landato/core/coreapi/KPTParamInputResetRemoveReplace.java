/*
 * Gathers the arguments for reset, replace and remove operations in one object. Each group has one
 * public setter that fills its fields together. Fields outside that group keep their last values,
 * or 0 and null if never set, so a reused object can still carry fields from an earlier call. The
 * compose-window counts and mvalidComposeWindowPos also have public single-field setters.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputResetRemoveReplace extends KPTParamBase {


    // Members
    private int mOptionsReset;
    private String mTextReset;
    private int mFirstCharIndex;
    private int mLastCharIndex;
    private String mReplacementText;
    private int mReplacementLength;
    private int mNumBeforeCursor;
    private int mNumAfterCursor;
    private int mNumBeforeComposeWindowCursor;
    private int mNumAfterComposeWindowCursor;
    /**
     * Only setvalidComposeWindowPos writes this field; no group setter touches it, so it stays 0
     * unless set directly.
     */
    private int mvalidComposeWindowPos;


    public KPTParamInputResetRemoveReplace(int paramID) {
        super(paramID);
    }

    /**
     * Options and text are stored as given; a null text stays null.
     */
    public void setResetInfo(int options, String text) {
        setOptionsReset(options);
        setTextReset(text);
    }

    /**
     * The index pair and the text are stored as given. replacementLength is kept separately and is
     * not derived from replacementText, so "abc" with a length of 2 is stored unchanged.
     */
    public void setReplaceInfo(int firstCharIndex, int lastCharIndex, String replacementText,
                               int replacementLength) {
        setFirstCharIndex(firstCharIndex);
        setLastCharIndex(lastCharIndex);
        setReplacementText(replacementText);
        setReplacementLength(replacementLength);
    }

    /**
     * Assigns the after-cursor count before the before-cursor count; the order has no effect
     * because each setter writes its own field.
     */
    public void setRemoveInfo(int numBeforeCursor, int numAfterCursor) {
        setNumAfterCursor(numAfterCursor);
        setNumBeforeCursor(numBeforeCursor);
    }

    /**
     * Unlike the other groups, these two fields also have public setters, so either count can
     * later be changed on its own.
     */
    public void setCompositionRemoveInfo(int numBeforeComposeWindowCursor, int numAfterComposeWindowCursor){
        setNumBeforeComposeWindowCursor(numBeforeComposeWindowCursor);
        setNumAfterComposeWindowCursor(numAfterComposeWindowCursor);
    }

    private void setOptionsReset(int options) {
        this.mOptionsReset = options;
    }

    public int getOptionsReset() {
        return mOptionsReset;
    }

    private void setTextReset(String text) {
        this.mTextReset = text;
    }

    public String getTextReset() {
        return mTextReset;
    }

    private void setFirstCharIndex(int firstCharIndex) {
        this.mFirstCharIndex = firstCharIndex;
    }

    public int getFirstCharIndex() {
        return mFirstCharIndex;
    }

    private void setLastCharIndex(int lastCharIndex) {
        this.mLastCharIndex = lastCharIndex;
    }

    public int getLastCharIndex() {
        return mLastCharIndex;
    }

    private void setReplacementText(String replacementText) {
        this.mReplacementText = replacementText;
    }

    public String getReplacementText() {
        return mReplacementText;
    }

    private void setReplacementLength(int replacementLength) {
        this.mReplacementLength = replacementLength;
    }

    public int getReplacementLength() {
        return mReplacementLength;
    }

    private void setNumBeforeCursor(int numBeforeCursor) {
        this.mNumBeforeCursor = numBeforeCursor;
    }

    public int getNumBeforeCursor() {
        return mNumBeforeCursor;
    }

    private void setNumAfterCursor(int numAfterCursor) {
        this.mNumAfterCursor = numAfterCursor;
    }

    public int getNumAfterCursor() {
        return mNumAfterCursor;
    }

    public int getNumBeforeComposeWindowCursor() {
        return mNumBeforeComposeWindowCursor;
    }

    public void setNumBeforeComposeWindowCursor(int mNumBeforeComposeWindowCursor) {
        this.mNumBeforeComposeWindowCursor = mNumBeforeComposeWindowCursor;
    }

    public int getNumAfterComposeWindowCursor() {
        return mNumAfterComposeWindowCursor;
    }

    public void setNumAfterComposeWindowCursor(int mNumAfterComposeWindowCursor) {
        this.mNumAfterComposeWindowCursor = mNumAfterComposeWindowCursor;
    }


    public int getvalidComposeWindowPos() {
        return mvalidComposeWindowPos;
    }

    public void setvalidComposeWindowPos(int mvalidComposeWindowPos) {
        this.mvalidComposeWindowPos = mvalidComposeWindowPos;
    }
}
