/*
 * Extends the insertion parameter with a batch of KPTInpMgrInsertChar entries and their count.
 * setInsertCharRequestWithAC fills the array and count together, because their setters are
 * private. Each reply overload reuses the inherited reply setter and then records one extra count.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputInsertcharWithAC extends KPTParamInputInsertion {
    private KPTInpMgrInsertChar[] mInsertChars;
    private int mInsertCharsCount;
    private int mCount;

    public KPTParamInputInsertcharWithAC(int reserved) {
        super(reserved);
    }

    /**
     * The array is kept by reference and its count is stored separately; nothing compares
     * insertCharsCount with insertChars.length.
     */
    public void setInsertCharRequestWithAC(KPTInpMgrInsertChar[] insertChars, int insertCharsCount) {
        setInsertChars(insertChars);
        setInsertCharsCount(insertCharsCount);
    }

    private void setInsertChars(KPTInpMgrInsertChar[] insertChars) {
        mInsertChars = insertChars;
    }

    public KPTInpMgrInsertChar[] getInsertChars() {
        return mInsertChars;
    }

    private void setInsertCharsCount(int insertCharsCount) {
        mInsertCharsCount = insertCharsCount;
    }

    public int getInsertCharsCount() {
        return mInsertCharsCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Both overloads write the inherited reply fields first, then mCount. This four-value form
     * leaves the compose-window counts, position and status from any earlier call untouched.
     */
    public void setInsertSuggestionReply(int charactersRemovedBeforeCursor
            , int charactersRemovedAfterCursor
            , String modificationString
            , int modStringItemCount, int count)
    {
        setInsertSuggestionReply(charactersRemovedBeforeCursor,charactersRemovedAfterCursor,modificationString,modStringItemCount);
        setCount(count);
    }


    public void setInsertSuggestionReply(int charactersRemovedBeforeCursor
            , int charactersRemovedAfterCursor
            , int numBeforeComposeWindowCursor
            , int numAfterComposeWindowCursor
            , int validComposeWindowPos
            , String modificationString
            , int modStringItemCount
            , int composeWindowStatus, int count) {
        setInsertSuggestionReply(charactersRemovedBeforeCursor,charactersRemovedAfterCursor,numBeforeComposeWindowCursor,numAfterComposeWindowCursor,validComposeWindowPos,modificationString,modStringItemCount, composeWindowStatus);
        setCount(count);
    }
}
