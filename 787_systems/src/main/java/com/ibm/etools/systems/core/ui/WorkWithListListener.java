package com.ibm.etools.systems.core.ui;

import org.eclipse.swt.widgets.List;

/**
 * Listener for changes to a work with list.
 */
public interface WorkWithListListener 
{

	/**
	 * Implementers get the List widget itself and must read their data from it with getData().
	 */
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";

	/**
	 * Call back method that is called when the work with list changes.
	 * @param list The list widget (you will have to getData() from it)
	 */
	void listChanged(List list);

}
