/*
 * Carries one pre-insert exchange. The caller fills the request half, the characters to insert and
 * their count, with setPreInsertCharRequest. The reply half, a suggestion set number, suggestion
 * entries and their count, is filled with setPreInsertCharReply.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputPreInsert extends KPTParamBase {

    private KPTInpMgrInsertChar[] mInsertChars;
    /**
     * Stored apart from the array and never compared with its length, so a count of 2 with a
     * 5-element array is kept as given.
     */
    private int mInsertCharsCount;

    private int mSuggestionSet;
    private KPTSuggEntry[] mSuggestions;
    private int mCount;

    public KPTParamInputPreInsert(int paramID) {
        super(paramID);
    }

    public void setPreInsertCharRequest(KPTInpMgrInsertChar[] insertChars, int insertCharsCount) {
        setInsertChars(insertChars);
        setInsertCharsCount(insertCharsCount);
    }

    /**
     * Sets all three reply fields in one call; their setters are private, so they can only change
     * together.
     */
    public void setPreInsertCharReply(int suggestionSet, KPTSuggEntry[] suggestions, int count) {
        setSuggestionSet(suggestionSet);
        setSuggestions(suggestions);
        setCount(count);
    }

    private void setInsertChars(KPTInpMgrInsertChar[] insertChars) {
        this.mInsertChars = insertChars;
    }

    public KPTInpMgrInsertChar[] getInsertChars() {
        return mInsertChars;
    }

    private void setInsertCharsCount(int insertCharsCount) {
        this.mInsertCharsCount = insertCharsCount;
    }

    public int getInsertCharsCount() {
        return mInsertCharsCount;
    }

    private void setSuggestionSet(int suggestionSet) {
        this.mSuggestionSet = suggestionSet;
    }

    public int getSuggestionSet() {
        return mSuggestionSet;
    }

    private void setSuggestions(KPTSuggEntry[] suggestions) {
        this.mSuggestions = suggestions;
    }

    public KPTSuggEntry[] getSuggestions() {
        return mSuggestions;
    }

    private void setCount(int count) {
        this.mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
