package com.ibm.etools.iseries.webtools.WebInt;

/**
 * Interface defining additional functionality required by table fields
 */
public interface WebUIComponentTable extends WebUIComponent {

	/**
	 * @return The number of columns in the table
	 */
	public abstract int getFieldCount();

	/**
	 * @return the type of the column, e.g. label
	 * @param column the column number
	 */
	public abstract String getFieldType(int column);

	/**
	 * returns the name of the RPG field corresponding to the indicated column
	 * in the the table
	 */
	public abstract String getSubfieldName(int i);

	/**
	 * sets the name of the RPG field corresponding to the indicated column in
	 * the the table
	 */
	public abstract void setSubfieldName(int i, String newName);

}
