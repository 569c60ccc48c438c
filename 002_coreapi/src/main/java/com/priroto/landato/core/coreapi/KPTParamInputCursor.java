/*
 * Describes a cursor request for the core: position, total text length, movement type, offset, and
 * option and state words, with the reserved value passed to KPTParamBase. The two wide
 * constructors fill either position, length and movement type, or position and offset, and leave
 * every other field at 0. Public setters let a caller fill the rest, such as options and state,
 * before the object is handed over.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputCursor extends KPTParamBase {
    /**
     * The seek values 0 to 2 are consecutive, so OR-ing them is ambiguous (START | END equals
     * END). The insertion-point values are distinct bits: 0x0001, 0x0002 and 0x0100.
     */
    public static final int KPT_SEEK_START = 0;
    public static final int KPT_SEEK_END = 1;
    public static final int KPT_SEEK_RELATIVE = 2;
    public static final int KPT_INSERTION_POINT_GET_END_OF_TEXT = 0x0001;
    public static final int KPT_INSERTION_POINT_GET_START_OF_SENTENCE = 0x0002;
    public static final int KPT_INSERTION_POINT_GET_CURSOR_POSITION = 0x0100;

    private int mCursorPos;
    private int mTotalLength;

    private int mAmbigCandidateStartPos;

    private int mMovementType;
    private int mOffset;
    private int mOptions;
    private int mState;

    public KPTParamInputCursor(int reserved) {
        super(reserved);
    }

    public KPTParamInputCursor(int reserved, int cursorPos, int totalLength, int movementType) {
        super(reserved);

        mCursorPos = cursorPos;
        mTotalLength = totalLength;
        mMovementType = movementType;
    }

    public KPTParamInputCursor(int reserved, int cursorPos, int offset) {
        super(reserved);

        mCursorPos = cursorPos;
        mOffset = offset;
    }

    public void setCursorPos(int cursorPos) {
        mCursorPos = cursorPos;
    }

    public int getCursorPos() {
        return mCursorPos;
    }

    public void setTotalLength(int totalLength) {
        mTotalLength = totalLength;
    }

    public int getTotalLength() {
        return mTotalLength;
    }

    public void setMovementType(int movementType) {
        mMovementType = movementType;
    }

    public int getMovementType() {
        return mMovementType;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOptions(int options) {
        mOptions = options;
    }

    public int getOptions() {
        return mOptions;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    public int getAmbigCandidateStartPos() {
        return mAmbigCandidateStartPos;
    }
}
