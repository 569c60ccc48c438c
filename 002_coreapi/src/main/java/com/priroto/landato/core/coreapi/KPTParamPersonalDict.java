/*
 * Carries the inputs and outputs of personal-dictionary requests under a request id. These cover
 * opening a view with a sort option, filter state and query, and paging through it by offset and
 * count. Word arrays and counts are written back, along with an archive file name, a word-list
 * format, a returned id or word, and remove requests. setRemoveRequest is the one method with
 * logic: it keeps exactly one of words, ids or tag, chosen by the field type. All other members
 * store or return a value without checks.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamPersonalDict extends KPTParamBase {
    public static final int KPT_PD_VIEWFILTER_COMMITTED = 1;
    public static final int KPT_PD_VIEWFILTER_UNCOMMITTED = 2;
    public static final int KPT_PD_VIEWFILTER_NONE = 3;

    /**
     * setRemoveRequest tests these selector values. A value of 1 picks words and 2 picks ids; any
     * other value, not only 3, falls into the tag branch.
     */
    public static final int KPT_PD_REMOVE_BY_WORD = 1;
    public static final int KPT_PD_REMOVE_BY_ID = 2;
    public static final int KPT_PD_REMOVE_BY_TAG = 3;

    /**
     * The values jump from 2 to 5, and no member here checks a view option against them;
     * setViewOption stores whatever it is given.
     */
    public static final int KPT_PD_VIEW_ALPHA_ASCENDING = 1;
    public static final int KPT_PD_VIEW_ALPHA_DESCENDING = 2;
    public static final int KPT_PD_VIEW_NEWEST_FIRST = 5;
    public static final int KPT_PD_VIEW_OLDEST_FIRST = 6;

    public static final int KPT_PD_FORMAT_WORD_LIST = 1;

    private int mViewOption;
    private int mFilterState;
    private String mQuery;
    private long mViewHandle;
    private String[] mWordsTemp;
    private String[] mWordsFromPage;
    private String mReturnWord;
    private String mArchiveFileName;
    private String[] mWordsToRemove;

    /**
     * Each count is kept apart from the array it describes, so nothing keeps mNumWordsTemp equal
     * to mWordsTemp.length.
     */
    private int mNumWordsTemp;
    private int mNumWordsFoundFromOpenView;
    private int mNumWordsFoundFromViewPage;
    private int mNumWordsFound;

    private int mNumWordsToView;
    private int mOffsetFromStart;
    private int mMaxEntries;

    private int mFormatWordList;
    private int mRemoveWordsFieldType;
    private int mReturnId;
    private int[] mWordIds;
    private int mTag;
    private int mRemoveCount;

    public KPTParamPersonalDict (int reqId) {

        super(reqId);
  
    }

    /**
     * Sets the three open-view inputs at once, the same as calling setViewOption, setFilterState
     * and setQuery in that order.
     */
    public void setOpenViewRequest (int viewOption, int filterState, String query) {

        this.setViewOption (viewOption);
        this.setFilterState (filterState);
        this.setQuery (query);
    }

    public void setViewHandle (long viewHandle) {

        this.mViewHandle = viewHandle;
    }

    public void setQuery (String query) {

        this.mQuery = query;
    }

    public String getQuery () {

        return mQuery;
    }

    public void setNumWordsToView (int numWordsToView) {

        this.mNumWordsToView = numWordsToView;
    }

    public int getNumWordsToView () {

        return mNumWordsToView;
    }

    public void setOffsetFromStart (int offsetFromStart) {

        this.mOffsetFromStart = offsetFromStart;
    }

    public int getOffsetFromStart () {

        return mOffsetFromStart;
    }

    public void setViewOption (int viewOption) {

        this.mViewOption = viewOption;
    }

    public int getViewOption () {

        return mViewOption;
    }

    public long getViewHandle () {

        return mViewHandle;
    }

    public String[] getWordsTemp() {

        return this.mWordsTemp;
    }

    public String[] getWordsFromPage() {

        return this.mWordsFromPage;
    }

    /**
     * Stores the array by reference together with its count. The count is taken as given, not
     * computed from the array, and setNumWordsTemp can later change it on its own.
     */
    public void setWordsTemp (String[] strWordsTemp, int numWords) {

        mWordsTemp = strWordsTemp;
        this.mNumWordsTemp = numWords;
    }

    public int getNumWordsTemp () {
        return mNumWordsTemp;
    }

    public void setNumWordsTemp(int numWordsTemp) {

        mNumWordsTemp = numWordsTemp;
    }

    public int getNumWordsFoundFromOpenView () {

        return mNumWordsFoundFromOpenView;
    }

    public void setNumWordsFoundFromOpenView (int numWordsFoundFromOpenView) {

        this.mNumWordsFoundFromOpenView = numWordsFoundFromOpenView;
    }

    public int getNumWordsFoundFromViewPage () {

        return mNumWordsFoundFromViewPage;
    }

    public void setNumWordsFoundFromViewPage(int numWordsFoundFromViewPage) {

        this.mNumWordsFoundFromViewPage = numWordsFoundFromViewPage;
    }

    /**
     * Fills mWordsFromPage, which getWordsFromPage reads. The matching count is set separately
     * through setNumWordsFoundFromViewPage.
     */
    public void setWordsFromViewPage(String[] wordsFromPage) {

        this.mWordsFromPage = wordsFromPage;
    }

    public int getNumWordsFound () {

        return mNumWordsFound;
    }

    public void setNumWordsFound (int numWordsFound) {

        this.mNumWordsFound = numWordsFound;
    }

    public void setFilterState (int filterState) {

        this.mFilterState = filterState;
    }

    public int getFilterState () {

        return mFilterState;
    }

    public void setRemoveWordsFieldType (int removeWordsFieldType) {

        this.mRemoveWordsFieldType = removeWordsFieldType;
    }

    public int getRemoveWordsFieldType () {

        return mRemoveWordsFieldType;
    }

    /**
     * Writes the same mWordIds field as the id branch of setRemoveRequest. A later remove request
     * by word or by tag therefore sets these ids to null.
     */
    public void setIds (int[] wordIds) {

        this.mWordIds = wordIds;
    }

    public int [] getIds () {

        return mWordIds;
    }

    public int getMaxEntries () {

        return mMaxEntries;
    }

    public void setMaxEntries (int maxEntries) {

        this.mMaxEntries = maxEntries;
    }

    public void setFormatWordList (int formatWordsList) {

        this.mFormatWordList = formatWordsList;
    }

    public int getFormatWordList () {

        return mFormatWordList;
    }

    public void setArchiveFileName (String archiveFileName) {

        this.mArchiveFileName = archiveFileName;
    }

    public String getArchiveFileName () {

        return mArchiveFileName;
    }


        public void setReturnId (int returnId) {
            this.mReturnId = returnId;
        }

        public int getReturnId () {

            return mReturnId;
        }

        public void setReturnWord (String returnWord) {

            this.mReturnWord = returnWord;
        }

        public String getReturnWord () {

            return mReturnWord;
        }


    /**
     * removeCount and the field type are stored in every case before the branch. For example, with
     * removeWordsFieldType 2 the ids are kept, the word array becomes null and the tag becomes 0.
     * With 1 only the words survive, and any other value keeps only the tag.
     */
    public void setRemoveRequest ( String[] wordsToRemove, int []Ids, int tag, int removeWordsFieldType, int removeCount ) {

        this.mRemoveWordsFieldType = removeWordsFieldType;
        this.mRemoveCount = removeCount;

        if (removeWordsFieldType == KPTParamPersonalDict.KPT_PD_REMOVE_BY_WORD) { //field = KPT_PD_REMOVE_BY_WORD

            this.mWordsToRemove = wordsToRemove;
            this.mWordIds = null;
            this.mTag = 0;
            
        } else if (removeWordsFieldType == KPTParamPersonalDict.KPT_PD_REMOVE_BY_ID) { //field = KPT_PD_REMOVE_BY_ID

            this.mWordsToRemove = null;
            this.mWordIds = Ids;
            this.mTag = 0;
            
        } else { //field = KPT_PD_REMOVE_BY_TAG

            this.mWordsToRemove = null;
            this.mWordIds = null;
            this.mTag = tag;
        }
    }

    public String [] getWordsToRemove () {

        return mWordsToRemove;
    }

    /**
     * Returns the same array as getIds.
     */
    public int [] getWordIds () {

        return mWordIds;
    }
    /**
     * Non-zero only after a remove request whose field type is neither by-word nor by-id, and only
     * if the tag given was non-zero.
     */
    public int getTag () {

        return mTag;
    }

    public int getRemoveCount () {

        return mRemoveCount;
    }
}
