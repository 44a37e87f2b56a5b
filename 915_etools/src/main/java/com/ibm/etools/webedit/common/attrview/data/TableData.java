/*
 * Holds table contents as an array of rows, each row an AVValueItem array, and answers row and
 * column queries from it. Rows may be null or of differing lengths. The column count is the length
 * of the longest row, and column lookups leave nulls where a row is missing or too short. Row and
 * column selection indices are stored and returned as given. update does nothing, so contents
 * change only through setItems or the constructor's fixed items.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;

public abstract class TableData extends AttributeData implements AVTableComponent {


	/**
	 * Entries that are not AVValueItem arrays still count as rows but are skipped by column
	 * queries.
	 */
	private Object[] activeItems;	// 選択肢の候補
	// オブジェクトは AVValueItem[] が入る。
	
	private int[] selectedColumn;
	private int[] selectedRow;

	
	public TableData(AVPage page, String[] tagNames, String propertyName, Object[] fixedItems) {
		super(page, tagNames, propertyName);
		this.activeItems = fixedItems;
	}
	
	
	/**
	 * Example: rows of lengths 2, null and 3 give 3.
	 */
	public int getColumnCount() {
		
		Object[] items = getItems();
		int cnt = 0;
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items [i] == null) continue;
				if (items [i] instanceof AVValueItem[]) {
					AVValueItem[] array = (AVValueItem[]) items [i];
					cnt = (cnt < array.length) ? array.length : cnt;						
				}
			}
			
			return cnt; 
		}
		else {
			return cnt;
		}
	}
	public AVValueItem[] getColumnItems(int index) {
		
		// An out-of-range index gives null before the rows are read.
		if (index < 0 || getColumnCount() <= index) {
			return null;
		}
		
		Object[] items = getItems();
		if (items != null) {
			// One slot per row, in row order. Example: with r0 of length 2 and r1 of length 3,
			// column 2 gives null and then r1[2].
			AVValueItem[] array = new AVValueItem[items.length];
			for (int i = 0; i < items.length; i++) {
				if (items [i] == null) continue;
				if (items [i] instanceof AVValueItem[]) {
					AVValueItem[] rowItems = (AVValueItem[]) items [i];
					if (index < rowItems.length )
						array[i] = rowItems [index];
				}
			}
			return array; 
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns the index of the currently selected items.
	 */
	public int[] getColumnSelectionIndex() {
		return selectedColumn;
	}

	public int getItemCount() {
		
		Object[] items = getItems();
		if (items != null) {
			return items.length;
		}
		else {
			return 0;
		}
	}
	
	public Object [] getItems() {
		if (activeItems != null) {
			return activeItems;
		} 
		else {
			return null;
		}
	}
	
	/**
	 * Same as getItemCount, so null rows are counted.
	 */
	public int getRowCount() {
		
		Object[] items = getItems();
		if (items != null) {
			return items.length;
		}
		else {
			return 0;
		}		
	}
	
	/**
	 * Returns null for an out-of-range index or for a row that is null or not an item array.
	 */
	public AVValueItem[] getRowItems(int index) {
		
		Object[] items = getItems();
		if (items != null) {
			if (0 <= index && index < items.length && 
					items [index] != null && (items [index] instanceof AVValueItem[])) {
				return (AVValueItem[]) items [index];
			}
		}
		return null;
	}
	/**
	 * Returns the index of the currently selected items.
	 */
	public int[] getRowSelectionIndex() {
		return selectedRow;
	}
	
	
	protected void update(AVSelection sel) {
	}
	
	/**
	 * Indices are stored without being checked against the row or column counts.
	 */
	public void setColumnSelectionIndex(int[] indices) {
		this.selectedColumn = indices;
	}

	public void setItems(Object [] items) {
		activeItems = items;
	}
	public void setRowSelectionIndex(int[] indices) {
		this.selectedRow = indices;
	}


}
