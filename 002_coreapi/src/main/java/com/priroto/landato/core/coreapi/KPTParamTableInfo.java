/*
 * Holds table lookup items for a request and the suggestion results read back from a table, each
 * kept with its own count.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamTableInfo extends KPTParamBase {
	private int mItemCount;
	private KPTTableLookupItem[] mItems;
	private int mSuggestionTextColumn;
	private KPTSuggEntry[] mSuggestions;	
	private int mSuggestionSet;
	private int mSuggestionCount;

	public KPTParamTableInfo(int type){
		super(type);
	}

	/**
	 * Sets the item count from items.length, so three items give 3. A null array throws
	 * NullPointerException. A later setItems leaves the count as it was.
	 */
	public KPTParamTableInfo(int type, KPTTableLookupItem[] items){
		super(type);
		this.setItems(items);
		this.setItemCount(items.length);
	}

	public int getSuggestionTextColumn() {
		return mSuggestionTextColumn;
	}

	public int getSuggestionSet() {
		return mSuggestionSet;
	}

	public int getSuggestionCount() {
		return mSuggestionCount;
	}

	public KPTSuggEntry[] getSuggestions() {
		return mSuggestions;
	}

	public void setSuggestionTextColumn(int suggestionTextColumn) {
		this.mSuggestionTextColumn = suggestionTextColumn;
	}

	public void setSuggestionSet(int suggestionSet) {
		this.mSuggestionSet = suggestionSet;
	}

	/**
	 * Not derived from the suggestions array. Set it together with setSuggestions so the two stay
	 * in step.
	 */
	public void setSuggestionCount(int suggestionCount) {
		this.mSuggestionCount = suggestionCount;
	}

	public void setSuggestions(KPTSuggEntry[] mSuggestions) {
		this.mSuggestions = mSuggestions;
	}

	public void setItemCount(int itemcount) {
		this.mItemCount = itemcount;
	}

	public int getItemCount() {
		return mItemCount;
	}

	public void setItems(KPTTableLookupItem[] items) {
		this.mItems = items;
	}

	public KPTTableLookupItem[] getItems() {
		return mItems;
	}

}
