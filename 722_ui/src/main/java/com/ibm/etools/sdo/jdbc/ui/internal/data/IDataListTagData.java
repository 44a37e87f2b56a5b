package com.ibm.etools.sdo.jdbc.ui.internal.data;

public interface IDataListTagData extends IRelationalTagData {
	/**
	 * Default page size of 5 rows offered when pagination is turned on.
	 */
	public static int DEFAULT_PAGE_SIZE = 5; 
	
	/**
	 * @return - true if pagination is on, otherwise false.
	 */
	public boolean isPagination();

	/**
	 * Turns pagination on and off.
	 */
	public void setPagination(boolean pagination);
	
	public int getTargetPageSize();

	public void setTargetPageSize(int size);
}
