package com.priroto.landato.core.coreapi;

/**
 * A keymap layout: an id, plus a key array with a separately stored count.
 */
public class KPTParamKeyMapLayout extends KPTParamBase {

    private KPTParamKeymapId mId;
    private int mCount;
    private KPTKeymapKey[] mKeys;

    public KPTParamKeyMapLayout(int paramId) {
        super(paramId);
    }

    /**
     * Update the information in this param using the specified data
     *
     * @param count Number of keys
     * @param id    Id of the layout
     * @param keys  Keys data
     */
    public KPTParamKeyMapLayout(int paramId, int count, KPTParamKeymapId id, KPTKeymapKey[] keys) {
        // The three setters are independent of each other. keys is kept by reference, and count is
        // not checked against keys.length, so the two may differ.
        super(paramId);
        this.setId(id);
        this.setCount(count);
        this.setKeys(keys);
    }

    /**
     * Set count (number of keys) of this layout
     * @param count count to set
     */
    public void setCount(int count) {
        this.mCount = count;
    }

    /**
     * Get the count (number of keys) of this layout
     * @return count of this layout
     */
    public int getCount() {
        return mCount;
    }

    /**
     * Set keys info of this layout
     * @param keys keys info to set
     */
    public void setKeys(KPTKeymapKey[] keys) {
        this.mKeys = keys;
    }

    /**
     * Get keys info of this layout
     * @return keys info of this layout
     */
    public KPTKeymapKey[] getKeys() {
        return mKeys;
    }

    /**
     *Set the id of this layout
     *
     * @param id id of this layout
     *
     */
    public void setId(KPTParamKeymapId id) {
        this.mId = id;
    }


    /**
     * Get the id of this layout
     *
     * @return id of this layout
     */
    public KPTParamKeymapId getId() {
        return mId;
    }

}
