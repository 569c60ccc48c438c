/*
 * Holds one table lookup record (column, text, context and length), which KPTTableLookupDispatcher
 * copies into parallel arrays for native code.
 */
package com.priroto.landato.core.coreapi;

/**
 * TableLookup item class containing a record of table lookup-entry.
 *
 */
public class KPTTableLookupItem {

	private int mContext;
	private int mColumn;
	private int mLength;
	private String mText;

	/**
	 * Constructor of the TableLookup item class
	 */
	public KPTTableLookupItem(int aColumn, String aText, int aContext,
			int aLength) {
		// The constructor takes column, text, context, length, which differs from the field order,
		// so swapped int arguments still compile.
		mContext = aContext;
		mColumn = aColumn;
		mLength = aLength;
		mText = aText;
	}

	public int getContext() {
		return mContext;
	}

	public int getColumn() {
		return mColumn;
	}

	public int getLength() {
		return mLength;
	}

	public String getText() {
		return mText;
	}

	public void setContext(int mContext) {
		this.mContext = mContext;
	}

	public void setColumn(int mColumn) {
		this.mColumn = mColumn;
	}

	public void setLength(int mLength) {
		this.mLength = mLength;
	}

	public void setText(String aText) {
		this.mText = aText;
	}
}
