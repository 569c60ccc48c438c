package com.priroto.landato.core.coreapi;

/**
 * A key of a keymap layout: its id, its virtual id (vid) and the code it enters. Keymap queries
 * search keys by any of the three.
 */
public class KPTKeymapKey {

    private int mId;
    private int mVid;
    private int mCode;

    public KPTKeymapKey(int id, int vid, int code) {
        mId = id;
        mVid = vid;
        mCode = code;
    }

    public int getId() {
        return mId;
    }

    public int getVid() {
        return mVid;
    }

    public int getCode() {
        return mCode;
    }
}
