/*
 * Holds an input-manager configuration as plain values for the core: correction levels, single-bit
 * input-mode and fuzzy-pinyin flags, and the masks named after each setting. The reserved value
 * goes to KPTParamBase, and every other value is stored as given, with no validation. Callers
 * either fill the object through one of the two wide constructors, or start from the reserved-only
 * one and use the setters. Fields that a constructor skips keep their Java defaults of 0 or false.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputConfig extends KPTParamBase {

    /**
     * The correction levels are consecutive plain values, not bits, so OR-ing them is ambiguous:
     * AGRESSIVE | LOW gives 0x02, the same as LOW alone.
     */
    public static final int KPT_INPUT_CORRECTION_AGRESSIVE   = 0x00;
    public static final int KPT_INPUT_CORRECTION_MEDIUM     = 0x01;
    public static final int KPT_INPUT_CORRECTION_LOW         = 0x02;

    /**
     * Each input mode is a distinct single bit, from 0x01 to 0x200, so several can share one int
     * and be tested with a mask.
     */
    public static final int KPT_INPUT_DEFAULT_MODE             = 0x01;
    public static final int KPT_INPUT_PINYIN_MODE             = 0x02;
    public static final int KPT_INPUT_ZHUYIN_MODE             = 0x04;
    public static final int KPT_INPUT_CANGJIE_MODE            = 0x08;
    public static final int KPT_INPUT_STROKE_MODE             = 0x10;    //bihua
    public static final int KPT_INPUT_QUICK_CANGJIE_MODE     = 0x20;
    public static final int KPT_INPUT_PINYIN_AMBIG_MODE     = 0x40;    //Key-bound
    public static final int KPT_INPUT_ZHUYIN_AMBIG_MODE     = 0x80;    //Key-bound
    public static final int KPT_INPUT_HIRAGANA_MODE            = 0x100;    //hira-gana
    public static final int KPT_INPUT_ROMAJI_MODE            = 0x200;    //ROMAJI

    /**
     * The fuzzy pairs use the low twelve bits, 0x001 to 0x800, and can be ORed into the int kept
     * by setFuzzyPiniynPairs; for example S_SH | IN_ING = 0x81. IAN_IANG and the bits above it
     * exceed one byte.
     */
    public static final int KPT_FUZZY_S_SH    = 0x00000001;
    public static final int KPT_FUZZY_Z_ZH     = 0x00000002;
    public static final int KPT_FUZZY_C_CH     = 0x00000004;
    public static final int KPT_FUZZY_F_H     = 0x00000008;
    public static final int KPT_FUZZY_R_L     = 0x00000010;
    public static final int KPT_FUZZY_AN_ANG = 0x00000020;
    public static final int KPT_FUZZY_EN_ENG = 0x00000040;
    public static final int KPT_FUZZY_IN_ING = 0x00000080;
    public static final int KPT_FUZZY_IAN_IANG = 0x00000100;
    public static final int KPT_FUZZY_UAN_UANG = 0x00000200;
    public static final int KPT_FUZZY_L_N = 0x00000400;
    public static final int KPT_FUZZY_K_G = 0x00000800;
    /**
     * The field-mask bits reuse the same low values as the fuzzy flags, so the two kinds must not
     * be mixed in one int.
     */
    public static final int KPT_INP_MGR_CONFIG_MASK_MERGE_CRLF = 0x00000001;
    public static final int KPT_INP_MGR_CONFIG_MASK_SPACE_CORRECT = 0x00000002;
    public static final int KPT_INP_MGR_CONFIG_MASK_ERROR_CORRECT = 0x00000004;
    public static final int KPT_INP_MGR_CONFIG_MASK_ERROR_CORRECTION_MODE = 0x00000008;
    public static final int KPT_INP_MGR_CONFIG_MASK_COMPOSITION_MODE = 0x00000010;
    public static final int KPT_INP_MGR_CONFIG_MASK_FUZZY_BYTE = 0x00000020;
    public static final int KPT_INP_MGR_CONFIG_MASK_ENG_FOR_CJK = 0x00000040;
    public static final int KPT_INP_MGR_CONFIG_MASK_LEARN_NUMBERS = 0x00000080;
    public static final int KPT_INP_MGR_CONFIG_MASK_TRANSLITERATION            = 0x00000100;


    /**
     * 0xFF is the OR of the eight masks from MERGE_CRLF (0x01) to LEARN_NUMBERS (0x80);
     * TRANSLITERATION at 0x100 lies outside it.
     */
    public static final int KPT_INP_MGR_CONFIG__MASK_ALL = 0x000000FF;



    /**
     * Stored as given; nothing in this class reads it to decide which of the fields below apply.
     */
    private int mFieldMask;
    private boolean mMergeCRLFOn;
    private boolean mSpaceCorrectionSuggestionsOn;
    private boolean mErrorCorrectionSuggestionsOn;
    private int mErrorCorrectionMode;
    private int mComposeWindowMode;
    private int mFuzzyByte;
    private boolean mEnglishForCJK;
    /**
     * No constructor writes the compose-window language or the transliteration flag; they change
     * only through setCompositionLanguage and setTransliterationStatus.
     */
    private int mComposeWindowLanguage;
    private boolean mLearnNumbers;
    private boolean mTransliteration;

    public KPTParamInputConfig(int reserved) {
        super(reserved);
    }

     /**
      * Sets the mask, the three correction flags, the correction mode and number learning.
      * Compose-window mode, fuzzy pairs and English-for-CJK stay 0 or false.
      */
     public KPTParamInputConfig(int reserved, int fieldMask, Boolean mergeCRLF, Boolean spaceCorrection, Boolean errorCorrection, int errorCorrectionMode, Boolean learnNumbers) {
        super(reserved);

        mFieldMask = fieldMask;
        mMergeCRLFOn =mergeCRLF;
        mSpaceCorrectionSuggestionsOn = spaceCorrection;
        mErrorCorrectionSuggestionsOn = errorCorrection;
        mErrorCorrectionMode = errorCorrectionMode;
        mLearnNumbers = learnNumbers;
    }

    /**
     * Adds compose-window mode, fuzzy pairs and English-for-CJK, passed through setters that
     * simply assign. Because the Boolean arguments are unboxed, a null throws NullPointerException
     * here too.
     */
    public KPTParamInputConfig(int reserved, int fieldMask, Boolean mergeCRLF, Boolean spaceCorrection, Boolean errorCorrection, int errorCorrectionMode,int compositionMode, int fuzzyByte,Boolean learnNumbers,Boolean englishForCJK) {
        super(reserved);

        mFieldMask = fieldMask;
        mMergeCRLFOn =mergeCRLF;
        mSpaceCorrectionSuggestionsOn = spaceCorrection;
        mErrorCorrectionSuggestionsOn = errorCorrection;
        mErrorCorrectionMode = errorCorrectionMode;
        setComposeWindowMode(compositionMode);
        setFuzzyPiniynPairs(fuzzyByte);
        mLearnNumbers = learnNumbers;
        setEnglishForCJK(englishForCJK);
    }


    public void setFieldMask(int fieldMask) {
        mFieldMask = fieldMask;
    }

    public int getFieldMask() {
        return mFieldMask;
    }

    /**
     * The Boolean setters unbox into primitive fields, so passing null throws
     * NullPointerException. The getters box the value back, so they never return null and give
     * false before any set.
     */
    public void setEnglishForCJK(Boolean englishForCJK) {
        this.mEnglishForCJK = englishForCJK;
    }

    public Boolean getEnglishForCJK() {
        return mEnglishForCJK;
    }

    public void setMergeCRLFOn(Boolean mergeCRLF) {
         mMergeCRLFOn = mergeCRLF;
    }

    public Boolean getMergeCRLFOn() {
        return mMergeCRLFOn;
    }

    public void setSpaceCorrectionSuggestionsOn(Boolean spaceCorrection) {
        mSpaceCorrectionSuggestionsOn = spaceCorrection;
    }

    public Boolean getSpaceCorrectionSuggestionsOn() {
        return mSpaceCorrectionSuggestionsOn;
    }

    public void setErrorCorrectionSuggestionsOn(Boolean errorCorrection) {
        mErrorCorrectionSuggestionsOn = errorCorrection;
    }

    public Boolean getErrorCorrectionSuggestionsOn() {
        return mErrorCorrectionSuggestionsOn;
    }

    public void setErrorCorrectionMode(int mode) {
        mErrorCorrectionMode = mode;
    }

    public int getErrorCorrectionMode() {
        return mErrorCorrectionMode;
    }

    public int getComposeWindowMode() {
        return mComposeWindowMode;
    }
    public void setComposeWindowMode(int composeWindowMode) {
            mComposeWindowMode = composeWindowMode;
    }
    public int getFuzzyPiniynPairs() {
        return mFuzzyByte;
    }
    public void setFuzzyPiniynPairs(int fuzzyByte) {
        mFuzzyByte= fuzzyByte;
    }

    public int getComposeWindowLanguage() {
        return mComposeWindowLanguage;
    }
    public void setCompositionLanguage(int language) {
        mComposeWindowLanguage= language;
    }

    public Boolean getLearnNumbersStatusOn() {
        return mLearnNumbers;
    }

    public void setLearnNumbersStatusOn(Boolean learnNumbers) {
        mLearnNumbers = learnNumbers;
    }

    public void setTransliterationStatus(Boolean status)
    {
        mTransliteration = status;
    }

    public Boolean getTransliterationStatus()
    {
        return mTransliteration;
    }
}
