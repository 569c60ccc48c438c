/*
 * Carries a subject-dictionary word lookup under one request id: a word and a search option go in,
 * and an id comes out.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamSubjectDictionaryWordIdOperations extends KPTParamBase {
    public static final int KPT_SD_PREFERRED_DICTIONARY = 1;
    public static final int KPT_SD_PREFERRED_PERSONAL_DICTIONARY = 2;

    private int mId;
    private String mWord;
    private int mSearchOption;

    public KPTParamSubjectDictionaryWordIdOperations (int reqId) {

        super(reqId);
    }

    /**
     * Leaves mId at 0 until setId is called. The search option is stored without being checked
     * against the two constants above.
     */
    public KPTParamSubjectDictionaryWordIdOperations (int reqId, int searchOption, String word) {

        super(reqId);
        this.mWord = word;
        this.mSearchOption = searchOption;
    }

    public String getWord () {

        return mWord;
    }

    public void setWord (String word) {

        this.mWord = word;
    }

    public int getId () {

        return mId;
    }

    public void setId (int id) {

        this.mId = id;
    }

    public int getSearchOption () {

        return mSearchOption;
    }

    public void setSearchOption (int searchOption) {

        this.mSearchOption = searchOption;
    }
}
