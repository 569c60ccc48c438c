/*
 * Holds the compose window settings exchanged with the core: an input mode, a language value and a
 * status, each a plain int that is not validated on set. The input mode and status constants are
 * single-bit values, so several can be ORed into one int and tested with a bitwise AND.
 */
package com.priroto.landato.core.coreapi;

/**
 * KPTParamComposeWindow is a supplementary class for getters and setters for the configuration parameters of compose window
 * 
 */
public class KPTParamComposeWindow extends KPTParamBase {

    /**
     * Each input mode occupies its own bit, from 0x1 to 0x200, and the values match the
     * KPT_INPUT_* values in KPTParamDictionary, so a mode read here compares directly with one
     * from a dictionary.
     */
    public static final int KPT_INPUT_DEFAULT_MODE = 0x00000001;
    public static final int KPT_INPUT_PINYIN_MODE = 0x00000002;
    public static final int KPT_INPUT_ZHUYIN_MODE = 0x00000004;
    public static final int KPT_INPUT_CANGJIE_MODE = 0x00000008;
    public static final int KPT_INPUT_STROKE_MODE = 0x00000010;
    public static final int KPT_INPUT_QUICK_CANGJIE_MODE = 0x00000020;
    public static final int KPT_INPUT_PINYIN_AMBIG_MODE = 0x00000040;
    public static final int KPT_INPUT_ZHUYIN_AMBIG_MODE = 0x00000080;
    public static final int KPT_INPUT_HIRAGANA_MODE = 0x00000100;
    public static final int KPT_INPUT_ROMAJI_MODE = 0x00000200;
    
    /**
     * Status bits combine with OR; for example, SHOW | COMPOSING gives 0x0003, and (status &
     * KPT_COMPOSEWINDOWSTATUS_COMMITTED) != 0 tests for a commit.
     */
    public static final int KPT_COMPOSEWINDOWSTATUS_SHOW = 0x0001;
    public static final int KPT_COMPOSEWINDOWSTATUS_COMPOSING = 0x0002;
    public static final int KPT_COMPOSEWINDOWSTATUS_COMMITTED= 0x0004;
    public static final int KPT_COMPOSEWINDOWSTATUS_CLEAR = 0x0008;
    public static final int KPT_COMPOSEWINDOWSTATUS_EMPTY = 0x0010;
    
    private int mComposeWindowMode;
    private int mComposeWindowLanguage;
    private int mComposeWindowStatus;
    private boolean mComposeWindowRevert;

    public KPTParamComposeWindow(int pInfoWhat) {
        super(pInfoWhat);
    }

    /**
     * Sets only the status; mode and language keep their default of 0, which matches none of the
     * mode bits.
     */
    public KPTParamComposeWindow(int pInfoWhat, int pComposeWindowStatus) {
        super(pInfoWhat);
        setComposeWindowStatus(pComposeWindowStatus);
    }

    public int getComposeWindowMode() {
        return mComposeWindowMode;
    }

    public void setComposeWindowMode(int mComposeWindowMode) {
        this.mComposeWindowMode = mComposeWindowMode;
    }

    public int getComposeWindowLanguage() {
        return mComposeWindowLanguage;
    }

    public void setComposeWindowLanguage(int mComposeWindowLanguage) {
        this.mComposeWindowLanguage = mComposeWindowLanguage;
    }

    public int getComposeWindowStatus() {
        return mComposeWindowStatus;
    }

    public void setComposeWindowStatus(int mComposeWindowStatus) {
        this.mComposeWindowStatus = mComposeWindowStatus;
    }

    public boolean isComposeWindowRevert() {
        return mComposeWindowRevert;
    }

}
