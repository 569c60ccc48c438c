/*
 * Carries one insertion exchange with the core. The request side is a single character with
 * attributes and id, a string with removal counts and per-character ids, or a chosen suggestion.
 * The reply side holds characters removed around the cursor, compose-window cursor counts and
 * status, and the modification string, alongside suggestion-sync and compose-window text fields.
 * Most request fields have private setters, so they change only through the grouped setters.
 * Nothing resets fields between calls, so a reused object keeps any value a later setter does not
 * overwrite.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputInsertion extends KPTParamBase {
    /**
     * The flag groups below reuse values: KOREAN_COMPOSE and TEXT_WITH_ADDED_SPACE are both 0x100,
     * and INSERT_EMOTICON equals SUGG_INSERT_EMOTICON at 0x400. A flag therefore means something
     * only within the attribute word it belongs to.
     */
    public static final int KPT_INSERT_AMBIGUOUS      = 0x01;        // ambiguous character
    public static final int KPT_INSERT_CAP_SENTENCE   = 0x02;
    public static final int KPT_INSERT_CAP            = 0x04;
    public static final int KPT_INSERT_NO_LEARNING    = 0x08;
    public static final int KPT_INSERT_MAP_KEY_ID     = 0x10;
    public static final int KPT_INSERT_MAP_KEY_VID    = 0x20;
    public static final int KPT_INSERT_SYMBOL         = 0x40;
    public static final int KPT_INSERT_KOREAN_COMPOSE = 0x100;
    public static final int KPT_INSERT_EMOTICON = 0x400;
    /**
     * Status values are distinct bits from 0x0001 to 0x0040, so one status word can hold several;
     * for example SHOW | COMPOSING = 0x0003.
     */
    public static final int KPT_COMPOSEWINDOWSTATUS_SHOW            = 0x0001;
    public static final int KPT_COMPOSEWINDOWSTATUS_COMPOSING       = 0x0002;
    public static final int KPT_COMPOSEWINDOWSTATUS_COMMITTED       = 0x0004;
    public static final int KPT_COMPOSEWINDOWSTATUS_CLEAR           = 0x0008;
    public static final int KPT_COMPOSEWINDOWSTATUS_EMPTY           = 0x0010;
    public static final int KPT_COMPOSEWINDOWSTATUS_NONE            = 0x0020;
    public static final int KPT_COMPOSEWINDOWSTATUS_HANDAKUTENDAKUTEN            = 0x0040;
    /**
     * SUGG_INSERT_DONT_LEARN is 0x02, the same bit as KPT_INSERT_CAP_SENTENCE, and differs from
     * KPT_INSERT_NO_LEARNING at 0x08. Suggestion flags and insert flags cannot be interchanged.
     */
    public static final int KPT_SUGG_INSERT_DONT_LEARN       = 0x02;
    public static final int KPT_SUGG_INSERT_EMOTICON = 0x400;
    public static final int KPT_SUGG_INSERT_GLIDESUGG = 0x800;
    public static final int KPT_INSERT_TEXT_DONT_LEARN_AND_INLINE    = 0x80;
    public static final int KPT_INSERT_TEXT_WITH_ADDED_SPACE         = 0x100;
    public static final int KPT_INSERT_TEXT_TO_COMPOSEWINDOW = 0x200;

    /**
     * The single-character request, filled together by setInsertChar(char, int, int).
     */
    private char mInsertChar;
    private int mAttributesInsertChar;
    private int mIdInsertChar;

    /**
     * For the string request, mLength is supplied by the caller and not derived from
     * mInsertString, so the two can differ.
     */
    private String mInsertString;
    private int mLength;
    private int mToRemoveBeforeCursorInsertString;
    private int mToRemoveAfterCursorInsertString;
    private int mAttributesInsertString;
    private int[] mIdsInsertString;

    private int mSuggestionSet;
    private int mSuggestionId;
    private boolean mAppendSpace;
    private boolean mIsThaiBehaviorNeeded;


    private int mSuggAttributes;
    private String mEmoticonString;


    /**
     * The reply fields are written by the reply setters. mInsertCharReplyStatus is separate and
     * changes only through setInsertCharreplyStatus.
     */
    private int mCharactersRemovedBeforeCursor;
    private int mCharactersRemovedAfterCursor;
    private int mNumBeforeComposeWindowCursor;
    private int mNumAfterComposeWindowCursor;

    private int mvalidComposeWindowPos;
    private String mModificationString;
    private int mModStringItemCount;

    private int mComposeWindowStatus;
    private int mInsertCharReplyStatus;

    private int mSyncSuggestionSet;
    private int mSyncSuggestionId;
    /**
     * Both compose-window texts start as empty strings, so their getters return "" rather than
     * null until set. The setters store null if given it.
     */
    private String mCWText = "";
    private String mUserCWText = "";
    /**
     * These lengths have their own setters and are not computed from mCWText or mUserCWText, so
     * they can disagree with the actual text lengths.
     */
    private int mCompseWindowTextLength;
    private int mUserCompseWindowTextLength;
    private int mAmbigCandidateLength;
    private int mAmbigCandidateStartPos;

    private int mCWTextSuggType;

    public KPTParamInputInsertion(int reserved) {
        super(reserved);
    }

    /**
     * A Java char is one UTF-16 unit, so a character outside the Basic Multilingual Plane cannot
     * be sent through this method.
     */
    public void setInsertChar(char insertChar, int attributes, int id) {
        setInsertChar(insertChar);
        setAttributesInsertChar(attributes);
        setIdInsertChar(id);
    }

    /**
     * charIDs is stored by reference, so later changes a caller makes to that array show through
     * getIdsInsertString.
     */
    public void setInsertString(String string, int length, int charsRemovedBefore, int charsRemovedAfter, int attributes, int[] charIDs) {
        setInsertString(string);
        setLength(length);
        setToRemoveBeforeCursorInsertString(charsRemovedBefore);
        setToRemoveAfterCursorInsertString(charsRemovedAfter);
        setAttributesInsertString(attributes);
        setIdsInsertString(charIDs);
    }

    /**
     * Suggestion set and id can be written only here, while appendSpace and suggAttributes can
     * also be changed afterwards through their public setters.
     */
    public void setInsertSuggestionRequest(int suggestionSet, int suggestionID, boolean appendSpace, int suggAttributes) {
        setSuggestionSet(suggestionSet);
        setSuggestionId(suggestionID);
        setAppendSpace(appendSpace);
        setSuggAttributes(suggAttributes);
    }

    /**
     * Writes only the two removal counts, the modification string and its item count. The
     * compose-window counts, position and status keep whatever they held.
     */
    public void setInsertSuggestionReply(int charactersRemovedBeforeCursor
            , int charactersRemovedAfterCursor
            , String modificationString
            , int modStringItemCount) {
        setCharactersRemovedBeforeCursor(charactersRemovedBeforeCursor);
        setCharactersRemovedAfterCursor(charactersRemovedAfterCursor);
        setModificationString(modificationString);
        setModStringItemCount(modStringItemCount);
    }

    /**
     * Writes every reply field except mInsertCharReplyStatus. The parameter mModStringItemCount
     * shadows the field of that name, so the call below passes the argument, not the field.
     */
    public void setInsertSuggestionReply(int charactersRemovedBeforeCursor
            , int charactersRemovedAfterCursor
            , int numBeforeComposeWindowCursor
            , int numAfterComposeWindowCursor
            , int validComposeWindowPos
            , String modificationString, int mModStringItemCount
            , int composeWindowStatus) {

        setCharactersRemovedBeforeCursor(charactersRemovedBeforeCursor);
        setCharactersRemovedAfterCursor(charactersRemovedAfterCursor);

        setNumBeforeComposeWindowCursor(numBeforeComposeWindowCursor);
        setNumAfterComposeWindowCursor(numAfterComposeWindowCursor);

        setValidComposeWindowPos(validComposeWindowPos);
        setModificationString(modificationString);
        setModStringItemCount(mModStringItemCount);
        setComposeWindowStatus(composeWindowStatus);

    }

        /**
         * Writes exactly the same fields as the eight-value setInsertSuggestionReply, under a name
         * for replies to character insertion.
         */
        public void setInsertCharacterReply(int charactersRemovedBeforeCursor
                , int charactersRemovedAfterCursor
                , int numBeforeComposeWindowCursor
                , int numAfterComposeWindowCursor
                , int validComposeWindowPos
                , String modificationString, int mModStringItemCount
                , int composeWindowStatus) {

            setCharactersRemovedBeforeCursor(charactersRemovedBeforeCursor);
            setCharactersRemovedAfterCursor(charactersRemovedAfterCursor);

            setNumBeforeComposeWindowCursor(numBeforeComposeWindowCursor);
            setNumAfterComposeWindowCursor(numAfterComposeWindowCursor);

            setValidComposeWindowPos(validComposeWindowPos);
            setModificationString(modificationString);
            setModStringItemCount(mModStringItemCount);
            setComposeWindowStatus(composeWindowStatus);

        }

    /**
     * The sync set and id are stored apart from the request's suggestion set and id, so setting
     * one pair leaves the other unchanged.
     */
    public void setSyncSuggestionInfo(int syncSuggestionSet, int syncSuggestionId) {
        setSyncSuggestionSet(syncSuggestionSet);
        setSyncSuggestionId(syncSuggestionId);
    }

    private void setInsertChar(char insertChar) {
        mInsertChar = insertChar;
    }

    public char getInsertChar() {
        return mInsertChar;
    }

    private void setAttributesInsertChar(int attributesInsertChar) {
        mAttributesInsertChar = attributesInsertChar;
    }

    public int getAttributesInsertChar() {
        return mAttributesInsertChar;
    }

    private void setIdInsertChar(int idInsertChar) {
        mIdInsertChar = idInsertChar;
    }

    public int getIdInsertChar() {
        return mIdInsertChar;
    }

    private void setLength(int length) {
        mLength = length;
    }

    public int getLength() {
        return mLength;
    }

    private void setInsertString(String insertString) {
        mInsertString = insertString;
    }

    public String getInsertString() {
        return mInsertString;
    }

    private void setToRemoveBeforeCursorInsertString(int toRemoveBeforeCursorInsertString) {
        mToRemoveBeforeCursorInsertString = toRemoveBeforeCursorInsertString;
    }

    public int getToRemoveBeforeCursorInsertString() {
        return mToRemoveBeforeCursorInsertString;
    }

    private void setToRemoveAfterCursorInsertString(int toRemoveAfterCursorInsertString) {
        mToRemoveAfterCursorInsertString = toRemoveAfterCursorInsertString;
    }

    public int getToRemoveAfterCursorInsertString() {
        return mToRemoveAfterCursorInsertString;
    }

    private void setAttributesInsertString(int attributesInsertString) {
        mAttributesInsertString = attributesInsertString;
    }

    /**
     * Returns the string-insertion attributes. Character attributes come from
     * getAttributesInsertChar and suggestion attributes from getSuggAttributes.
     */
    public int getAttributes() {
        return mAttributesInsertString;
    }

    private void setIdsInsertString(int[] idsInsertString) {
        mIdsInsertString = idsInsertString;
    }

    public int[] getIdsInsertString() {
        return mIdsInsertString;
    }

    private void setSuggestionSet(int suggestionSet) {
        mSuggestionSet = suggestionSet;
    }

    public int getSuggestionSet() {
        return mSuggestionSet;
    }

    private void setSuggestionId(int suggestionId) {
        mSuggestionId = suggestionId;
    }

    public int getSuggestionId() {
        return mSuggestionId;
    }

    public int getSuggAttributes() {
        return mSuggAttributes;
    }

    public void setAppendSpace(boolean appendSpace) {
        mAppendSpace = appendSpace;
    }

    public void setSuggAttributes(int suggAttributes)
    {
     mSuggAttributes = suggAttributes;
    }
    public boolean isAppendSpace() {
        return mAppendSpace;
    }

    private void setCharactersRemovedBeforeCursor(int charactersRemovedBeforeCursor) {
        mCharactersRemovedBeforeCursor = charactersRemovedBeforeCursor;
    }

    public int getCharactersRemovedBeforeCursor() {
        return mCharactersRemovedBeforeCursor;
    }

    private void setCharactersRemovedAfterCursor(int charactersRemovedAfterCursor) {
        mCharactersRemovedAfterCursor = charactersRemovedAfterCursor;
    }

    public int getCharactersRemovedAfterCursor() {
        return mCharactersRemovedAfterCursor;
    }

    private void setModStringItemCount(int modStringItemCount) {
        mModStringItemCount = modStringItemCount;
    }

    public int getModStringItemCount() {
        return mModStringItemCount;
    }

    private void setModificationString(String modificationString) {
        mModificationString = modificationString;
    }

    public String getModificationString() {
        return mModificationString;
    }

    private void setSyncSuggestionSet(int syncSuggestionSet) {
        mSyncSuggestionSet = syncSuggestionSet;
    }

    public int getSyncSuggestionSet() {
        return mSyncSuggestionSet;
    }

    private void setSyncSuggestionId(int syncSuggestionId) {
        mSyncSuggestionId = syncSuggestionId;
    }

    public int getSyncSuggestionId() {
        return mSyncSuggestionId;
    }

    public int getComposeWindowStatus() {
        return mComposeWindowStatus;
    }

    public void setComposeWindowStatus(int composeWindowStatus) {
        mComposeWindowStatus = composeWindowStatus;
    }
    public int getValidComposeWindowPos() {
        return mvalidComposeWindowPos;
    }

    public void setInsertCharreplyStatus(int status) {
        mInsertCharReplyStatus = status;
    }

    public int getInsertCharreplyStatus() {
        return mInsertCharReplyStatus;
    }

    public void setValidComposeWindowPos(int validComposeWindowPos) {
        mvalidComposeWindowPos = validComposeWindowPos;
    }

    public int getNumBeforeComposeWindowCursor() {
        return mNumBeforeComposeWindowCursor;
    }

    public void setNumBeforeComposeWindowCursor(int numBeforeComposeWindowCursor) {
        mNumBeforeComposeWindowCursor = numBeforeComposeWindowCursor;
    }

    public int getNumAfterComposeWindowCursor() {
        return mNumAfterComposeWindowCursor;
    }

    public void setNumAfterComposeWindowCursor(int numAfterComposeWindowCursor) {
        mNumAfterComposeWindowCursor = numAfterComposeWindowCursor;
    }

    public void setCWText(String CWText){
        mCWText = CWText;
    }
    public void setSuggType(int suggType)
    {
           mCWTextSuggType = suggType;
    }


    public String getCWText(){
        return mCWText;
    }
    public int getSuggType()
    {
        return mCWTextSuggType;
    }

    /**
     * The user compose-window text is kept apart from mCWText, and nothing here copies one into
     * the other.
     */
    public String getmUserCWText()
    {
        return mUserCWText;
    }

    public void setmUserCWText(String userCWText)
    {
        mUserCWText = userCWText;
    }

    public int getmCompseWindowTextLength()
    {
        return mCompseWindowTextLength;
    }

    public int getmAmbigCandidateLength()
    {
        return mAmbigCandidateLength;
    }

    public int getmAmbigCandidateStartPos()
    {
        return mAmbigCandidateStartPos;
    }

    public void setmCompseWindowTextLength(int length)
    {
        mCompseWindowTextLength = length;
    }

    public int getmUserCompseWindowTextLength()
    {
        return mUserCompseWindowTextLength;
    }

    public void setmUserCompseWindowTextLength( int length )
    {
        mUserCompseWindowTextLength = length;
    }

    public void setThaiBehaviorNeeded(boolean status)
        {
            mIsThaiBehaviorNeeded = status;
        }

        public boolean getThaiBehaviorNeeded()
        {
            return mIsThaiBehaviorNeeded;
        }

     public void setEmoticonString(String emoticonString) {
            mEmoticonString = emoticonString;
        }

     /**
      * The getter is protected, so code outside this package reads the emoticon string only from a
      * subclass, while the setter is public.
      */
     protected String getEmoticonString() {
            return mEmoticonString;
        }
}
