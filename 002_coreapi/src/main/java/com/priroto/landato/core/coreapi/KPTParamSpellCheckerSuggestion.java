/*
 * Carries a spell-checker suggestion request: the text to check and its length go in, and the
 * suggestion entries and their count come back. The request tag is set only by a constructor and
 * has no setter.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamSpellCheckerSuggestion extends KPTParamBase {
    /*
    This structure stores the suggestion which can be passed through JNI
     */
    private int mSuggestionRequestTag;
    private int mSuggestionCount;
    private KPTSuggEntry[] mSuggestions;

    private String mSpellCheckerString;
    private int mSpellCheckerLength;

    /**
     * Leaves the checker string null and its length 0 until the setters are used.
     */
    public KPTParamSpellCheckerSuggestion(int reqId, int requestTag) {
        super (reqId);

        this.mSuggestionRequestTag = requestTag;
    }

    /**
     * Stores the length as given instead of taking it from the string.
     */
    public KPTParamSpellCheckerSuggestion(int reqId, int requestTag, String checkerString,int checkerLen) {
        super (reqId);

        this.mSuggestionRequestTag = requestTag;
        this.mSpellCheckerString = checkerString;
        this.mSpellCheckerLength = checkerLen;

    }

    /**
     * Stored apart from the suggestion array and not derived from the array's length.
     */
    public void  setCount(int count) {
        this.mSuggestionCount = count;
    }


    public int getSuggestionRequestTag () {
        return mSuggestionRequestTag;
    }

    public int getCount() {
        return  mSuggestionCount;
    }

    public KPTSuggEntry[] getSuggestionEntries() {
        return mSuggestions;
    }

    public void setSuggestionEntries(KPTSuggEntry[] suggestions) {
         this.mSuggestions = suggestions;
    }

    public String getmSpellCheckerString() {
        return mSpellCheckerString;
    }

    public void setmSpellCheckerString(String mSpellCheckerString) {
        this.mSpellCheckerString = mSpellCheckerString;
    }


    public int getmSpellCheckerLength() {
        return mSpellCheckerLength;
    }

    public void setmSpellCheckerLength(int mSpellCheckerLength) {
        this.mSpellCheckerLength = mSpellCheckerLength;
    }
}
