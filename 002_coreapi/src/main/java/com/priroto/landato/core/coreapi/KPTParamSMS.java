/*
 * Carries an SMS text conversion request and its result under one request id. It holds source and
 * target language ids, the input text and its length, the converted text and its length, a first
 * and a last character index, and an array of conversion entries with a separate count. Every
 * member stores or returns one field without checks. Lengths and counts are therefore whatever the
 * caller last set, not values derived from the strings or the array.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamSMS extends KPTParamBase {

    private int mSourceLangId;
    private int mTargetLangId;
    private String mInputText;
    private int mInputTextLength;
    private String mConvertedText;
    private int mConvertedTextLength;
    private int mFirstCharIndex;
    private int mLastCharIndex;
    private KPTSMSConversion[] mSmsConversions;
    private int mNumConversions;

    public KPTParamSMS (int reqId) {

        super(reqId);
    }
    public void setConvertedText(String convertedText) {
        this.mConvertedText = convertedText;
    }
    public String getConvertedText() {
        return this.mConvertedText;
    }
    public void setConvertedTextLength(int length) {
        this.mConvertedTextLength = length;
    }
    public int getConvertedTextLength() {
        return this.mConvertedTextLength;
    }

    public void setSourceLangId (int id) {

        this.mSourceLangId = id;
    }

    public int getSourceLangId () {

        return mSourceLangId;
    }

    public void setTargetLangId (int id) {

        this.mTargetLangId = id;
    }

    public int getTargetLangId () {

        return mTargetLangId;
    }

    public void setInputText (String text) {
        
        this.mInputText = text;
    }

    public String getInputText () {

        return mInputText;
    }

    /**
     * Not computed from mInputText, so a null or changed input text leaves this length as it was.
     */
    public void setInputTextLength (int length) {

        this.mInputTextLength = length;
    }

    public int getInputTextLength () {

        return mInputTextLength;
    }

    public void setFirstCharIndex (int charIndex) {

        this.mFirstCharIndex = charIndex;
    }

    public int getFirstCharIndex () {

        return mFirstCharIndex;
    }

    public void setLastCharIndex (int charIndex) {

        this.mLastCharIndex = charIndex;
    }

    public int getLastCharIndex () {

        return mLastCharIndex;
    }

    /**
     * Kept apart from mSmsConversions and not derived from the array's length.
     */
    public void setNumConversions (int numConversions) {

        this.mNumConversions = numConversions;
    }

    public int getNumConversions () {

        return mNumConversions;
    }

    public void setSMSConversions (KPTSMSConversion[] conversions) {

        this.mSmsConversions = conversions;
    }

    public KPTSMSConversion[] getSMSConversions () {

        return mSmsConversions;
    }
}
