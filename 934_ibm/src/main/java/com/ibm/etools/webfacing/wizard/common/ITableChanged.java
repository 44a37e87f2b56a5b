package com.ibm.etools.webfacing.wizard.common;

/**
 * Listener for a change of the table border choice.
 */
public interface ITableChanged {
	/**
	 * Interface method that is called back when the user changes the table border.
	 * 
	 * @param borderIndex int
	 */
	public void tableChanged(int borderIndex);
}
