package com.priroto.landato.core.coreapi;

/**
 * Describes a keymap by language, manufacturer, device and group. Because it extends KPTParamBase,
 * a paramId is needed even when an instance only serves as an id inside other params.
 */
public class KPTParamKeymapId extends KPTParamBase {

    // Identifiers
    /**
     *  Keymap id for the 20 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_20KEY = 1;

    /**
     * Keymap id for the 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_12KEY = 2;

    /**
     * Keymap id for the standard qwerty layout
     */
    public static int KPT_KEYMAP_LAYOUT_QWERTY = 3;

    /**
     * Keymap id for the azerty layout
     */
    public static int KPT_KEYMAP_LAYOUT_AZERTY = 4;

    /**
     * Keymap id for the qwertz layout
     */
    public static int KPT_KEYMAP_LAYOUT_QWERTZ = 5;

    /**
     * Keymap id for the Pinyin Qwerty layout
     */
    public static int KPT_KEYMAP_LAYOUT_PINYIN_QWERTY = 6;

    /**
     * Keymap id for the Zhuyin Qwerty layout
     */
    public static int KPT_KEYMAP_LAYOUT_ZHUYIN_QWERTY = 7;

    /**
     * Keymap id for the Cangjie Qwerty layout
     */
    public static int KPT_KEYMAP_LAYOUT_CANGJIE_QWERTY = 8;

    /**
     * Keymap id for the stroke 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_STROKE_PHONE = 9;

    /**
     * Keymap id for the pinyin 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_PINYIN_PHONE = 10;

    /**
     * Keymap id for the zhuyin 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_ZHUYIN_PHONE = 11;

    /**
     * Keymap id for the chunjin 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_CHUNJIN_PHONE = 12;

    /**
     * Keymap id for the hangeul sky2 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_HANGEUL_SKY2_PHONE = 13;

    /**
     * Keymap id for the naratgul 12 key layout
     */
    public static int KPT_KEYMAP_LAYOUT_NARATGUL_PHONE = 14;

    /**
     * Keymap id for the dan moum (hangeul) 12 key layout
     */

    public static int KPT_KEYMAP_LAYOUT_HANGUL_DANMOUM = 15;


    /**
     * mLanguageId and mLanguage are separate fields. Setting one does not update the other, so
     * they can disagree.
     */
    private int mLanguageId;

    // Members
    private KPTLanguage mLanguage;
    /**
     * Manufacturer and device stay null until their setters are called. Neither is checked for
     * null or empty.
     */
    private String mManufacturer;
    private String mDevice;
    /**
     * The group defaults to 0 when never set.
     */
    private int mGroup;

    /**
     * Only the param id is set here. Every other field starts as null or 0.
     */
    public KPTParamKeymapId(int paramId) {
        super(paramId);
    }

    /**
     * Set the keymap language
     *
     * @param language Keymap language
     */
    public void setLanguage(KPTLanguage language) {
        this.mLanguage = language;
    }

    /**
     * Set the language id
     *
     * @param id Language id
     */
    public void setLanguageId(int id) {
        mLanguageId = id;
    }

    /**
     * Get the language id
     *
     * @return Language id
     */
    public int getLanguageId() {
        return mLanguageId;
    }

    /**
     * Get the keymap language
     *
     * @return Keymap language
     */
    public KPTLanguage getLanguage() {
        return mLanguage;
    }

    /**
     * Set keymap manufacturer
     *
     * @param manufacturer Manufacturer name
     */
    public void setManufacturer(String manufacturer) {
        this.mManufacturer = manufacturer;
    }

    /**
     * Get keymap manufacturer
     *
     * @return Manufacturer name
     */
    public String getManufacturer() {
        return mManufacturer;
    }

    /**
     * Set keymap device
     *
     * @param device Keymap device
     */
    public void setDevice(String device) {
        this.mDevice = device;
    }

    /**
     * Get keymap device
     *
     * @return keymap device
     */
    public String getDevice() {
        return mDevice;
    }

    /**
     * Set keymap device group
     *
     * @param group Device group
     */
    public void setGroup(int group) {
        this.mGroup = group;
    }

    /**
     * Get keymap device group
     *
     * @return Keymap device group
     */
    public int getGroup() {
        return mGroup;
    }
}
