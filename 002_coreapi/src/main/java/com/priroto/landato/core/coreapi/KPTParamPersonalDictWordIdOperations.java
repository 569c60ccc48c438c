/*
 * Carries a personal-dictionary word and its numeric id under a request id. Both are plain stored
 * values with no link kept between them, so setting one leaves the other unchanged.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamPersonalDictWordIdOperations extends KPTParamBase {
    private String mWord;
    private int mId;

    public KPTParamPersonalDictWordIdOperations (int reqId) {

        super(reqId);

    }

    /**
     * Sets the input word
     */
    public void setWord (String word) {

        this.mWord = word;
    }

    public String getWord () {

        return mWord;
    }

    /**
     * Sets the word id
     */
    public void setId (int wordId) {

        this.mId = wordId;
    }

    public int getId () {

        return mId;
    }
}
