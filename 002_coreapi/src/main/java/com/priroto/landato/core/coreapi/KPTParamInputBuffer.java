package com.priroto.landato.core.coreapi;

/**
 * KPTParamInputBuffer is a supplementary class for getters and setters for the configuration parameters of input buffer
 * 
 */
public class KPTParamInputBuffer extends KPTParamBase {

    private String mBufferText;
    private int mBufferTextLength;

    public KPTParamInputBuffer(int pInfoWhat) {
        super(pInfoWhat);
    }

    // Use this method to get the method parameters from input buffer
    public String getBufferText() {
        return mBufferText;
    }

    public int getBufferTextLength() {
        return mBufferTextLength;
    }

    // Use this method to set the method parameters to input buffer
    public void setInputBufferText(String pInputBufferText, int pTextLength) {
    	// The length is stored as passed and not checked against the text, so callers keep the two
    	// consistent. Before this call the text is null and the length 0.
    	setBufferText(pInputBufferText);
    	setBufferTextLength(pTextLength);
    }

    private void setBufferText(String pBufferText) {
        this.mBufferText = pBufferText;
    }

    private void setBufferTextLength(int pTextLength) {
        this.mBufferTextLength = pTextLength;
    }
}
