/*
 * Wraps an array of column numbers and its count for a table filter request.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamTableFilterInfo extends KPTParamBase {
	private int [] mColumns;
	private int mColumnCount;

	/**
	 * The count comes from the array's length, so a null array throws NullPointerException. A
	 * later setColumns does not update the count.
	 */
	public KPTParamTableFilterInfo(int type, int[] mColumns) {
		super(type);
		this.mColumns = mColumns;
		this.setColumnCount(mColumns.length);
	}
	
	public void setColumns(int [] columns){
		this.mColumns = columns;
	}
	
	public int [] getColumns(){
		return this.mColumns;
	}

	public void setColumnCount(int columnCount) {
		this.mColumnCount = columnCount;
	}

	public int getColumnCount() {
		return mColumnCount;
	}

}
