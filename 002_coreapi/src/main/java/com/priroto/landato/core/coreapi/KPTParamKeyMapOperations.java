package com.priroto.landato.core.coreapi;

/**
 * Bundles the inputs and outputs of several keymap operations: open, available, active, query
 * request, query reply and create-if-required. Each group has its own setter. Fields a caller
 * never sets stay null, 0 or false.
 */
public class KPTParamKeyMapOperations extends KPTParamBase {

    /**
     *KeyMap search on Id
     */
    public static final int KPT_KEYMAP_SEARCH_ID = 1;

    /**
     *KeyMap search on VID
     */
    public static final int KPT_KEYMAP_SEARCH_VID = 2;

    /**
     *KeyMap search on code
     */
    public static final int KPT_KEYMAP_SEARCH_CODE = 3;

    /**
     * Each id array is paired with a count field. Counts are stored as given, so an array may be
     * longer than its count, and only the first count entries are the valid ones.
     */
    private KPTParamKeymapId[] mIdsOpen;
    private int mOpenCount;
    private KPTParamKeymapId[] mIdsAvailable;
    private int mAvailCount;
    private boolean mCreateIfRequiredOpen;
    private boolean mCreatedOpen;
    private KPTParamKeymapId[] mIdsActive;
    private int mActiveCount;
    private KPTParamKeymapId mLayoutId;
    private boolean mUseLayout;
    private int mValue;
    /**
     * setQueryRequest stores search without checking it against the KPT_KEYMAP_SEARCH_* values (1
     * to 3).
     */
    private int mSearch;
    private KPTKeymapKey[] mKeysQuery;
    private int mCountQuery;


    public KPTParamKeyMapOperations(int paramId) {
        super(paramId);
    }

    /**
     * Update the information in this param using the specified data
     *
     * @param idsOpen   Identifiers of open keymaps
     * @param openCount Number of valid keymap entries
     */
    public void setOpenKeymapIds(KPTParamKeymapId[] idsOpen, int openCount) {
        // Both the array and the count are stored as given. The array is held by reference, so
        // later changes by the caller show through.
        mIdsOpen = idsOpen;
        mOpenCount = openCount;
    }

    /**
     * Update the information in this param using the specified data
     *
     * @param idsAvailable  Identifiers of available keymaps
     * @param availableCount Number of valid keymap entries
     */

    public void setAvailKeymapIds(KPTParamKeymapId[] idsAvailable, int availableCount) {
        // The available group is assigned directly rather than through private setters. Like the
        // open group, it is held by reference with an unchecked count.
        mIdsAvailable = idsAvailable;
        mAvailCount = availableCount;
    }

    /**
     * Get the count of available keymaps
     *
     * @return Count of available keymaps
     */
    public int getAvailCount() {
        return mAvailCount;
    }

    /**
     * Get the identifiers of the available key maps
     *
     * @return Identifiers of the available key maps
     */
    public KPTParamKeymapId[] getAvailKeymapIds() {
        return mIdsAvailable;
    }

    /**
     * Get the identifiers of the open key maps
     *
     * @return Identifiers of the open key maps
     */
    public KPTParamKeymapId[] getKeymapIdsOpen() {
        return mIdsOpen;
    }

    /**
     * Get the count of open keymaps
     *
     * @return Count of open keymaps
     */
    public int getKeymapOpenCount() {
        return mOpenCount;
    }


    /**
     * Update the information in this param using the specified data
     *
     * @param idsActive   Identifiers of the active keymaps
     * @param activeCount Number of valid keymap entries
     */
    public void setActiveKeyMap(KPTParamKeymapId[] idsActive, int activeCount) {
        // The active ids and count are written together, so they stay paired. The private setters
        // are only called from here.
        this.setIdsActive(idsActive);
        this.setActiveCount(activeCount);
    }

    /**
     * Set query request info
     * @param layoutId Id of the layout to retrieve
     * @param useLayout Flag to indicate whether the layout should be used
     * @param value Value to match on the description field
     * @param search Search field for the request
     */


    public void setQueryRequest(KPTParamKeymapId layoutId, boolean useLayout, int value, int search) {
        // Fills only the request fields. The reply fields (mKeysQuery, mCountQuery) remain null
        // and 0 until setQueryReply runs, so getKeysQuery can return null.
        this.setLayoutId(layoutId);
        this.setUseLayout(useLayout);
        this.setValue(value);
        this.setSearch(search);

    }

    /**
     * Set the query reply parameters
     * @param keys Keys returned for this query
     * @param count Number of entries in keys
     */


    public void setQueryReply(KPTKeymapKey[] keys, int count) {
        // count may be smaller than keys.length. Only the first count entries are meant to be
        // read.
        this.setKeysQuery(keys);
        this.setCountQuery(count);
    }

    /**
     * Set this flag to indicate whether create keymap operation should be tried if the keymap is not open
     * @param createIfRequiredOpen State to set
     */
    public void setCreateIfRequiredOpen(boolean createIfRequiredOpen) {
        // This request flag and the mCreatedOpen result flag are independent. Setting one never
        // clears or sets the other.
        this.mCreateIfRequiredOpen = createIfRequiredOpen;
    }


    /**
     * Get the state of the flag to indicate whether create keymap operation should be tried if the keymap is not open
     * @return State of the flag to indicate whether create keymap operation should be tried if the keymap is not open
     */
    public boolean isCreateIfRequiredOpen() {
        return mCreateIfRequiredOpen;
    }


    /**
     * Set whether auto generated keymap is opened
     * @param createdOpen State to set
     */
    public void setCreatedOpen(boolean createdOpen) {
        // Stored as given. Nothing in this class links it to isCreateIfRequiredOpen.
        this.mCreatedOpen = createdOpen;
    }


    /**
     * Get whether auto generated keymap is opened
     * @return Whether auto generated keymap is opened
     */
    public boolean isCreatedOpen() {
        return mCreatedOpen;
    }


    /**
     * Set the identifiers of the active keymaps
     *
     * @param idsActive Identifiers of active keymaps
     */
    private void setIdsActive(KPTParamKeymapId[] idsActive) {
        this.mIdsActive = idsActive;
    }


    /**
     * Get the identifiers of the active keymaps
     *
     * @return Identifiers of active keymaps
     */
    public KPTParamKeymapId[] getIdsActive() {
        return mIdsActive;
    }

    /**
     * Set the count of active keymaps
     *
     * @param activeCount Count of active keymaps
     */
    private void setActiveCount(int activeCount) {
        this.mActiveCount = activeCount;
    }

    /**
     * Get the count of active keymaps
     *
     * @return Count of active keymaps
     */
    public int getActiveCount() {
        return mActiveCount;
    }

    /**
     * Set the id of the queried layout
     * @param layoutId id of the queried layout
     */
    private void setLayoutId(KPTParamKeymapId layoutId) {
        this.mLayoutId = layoutId;
    }

    /**
     * Get the id of the queried layout
     * @return id of the queried layout
     */
    public KPTParamKeymapId getLayoutId() {
        return mLayoutId;
    }


    /**
     * Set the flag to indicate whether the layout should be used
     * @param useLayout Flag to indicate whether the layout should be used
     */

    private void setUseLayout(boolean useLayout) {
        this.mUseLayout = useLayout;
    }


    /**
     * Get the flag to indicate whether the layout should be used
     * @return Flag to indicate whether the layout should be used
     */

    public boolean isUseLayout() {
        return mUseLayout;
    }


    /**
     * Set the value to match on the description field
     * @param value Value to match on the description field
     */

    private void setValue(int value) {
        this.mValue = value;
    }


    /**
     * Get the value to match on the description field
     * @return Value to match on the description field
     */

    public int getValue() {
        return mValue;
    }


    /**
     * Set the Search field for the request on the description field
     * @param search Search field for the request on the description field
     */


    private void setSearch(int search) {
        this.mSearch = search;
    }


    /**
     * Get the search field for the request on the description field
     * @return Search field for the request on the description field
     */


    public int getSearch() {
        return mSearch;
    }

    /**
     * Set the Keys returned for the query
     * @param keysQuery keys for the query
     */
    private void setKeysQuery(KPTKeymapKey[] keysQuery) {
        this.mKeysQuery = keysQuery;
    }

    /**
     * Get the keys returned for the query
     * @return Keys returned for the query
     */
    public KPTKeymapKey[] getKeysQuery() {
        return mKeysQuery;
    }

    /**
     * Set the number of keys returned for the query
     * @param countQuery number of keys in keysQuery
     */
    private void setCountQuery(int countQuery) {
        this.mCountQuery = countQuery;
    }

    /**
     * Get the number of valid keys in getKeysQuery
     * @return the number of valid keys in getKeysQuery
     */
    public int getCountQuery() {
        return mCountQuery;
    }

}
