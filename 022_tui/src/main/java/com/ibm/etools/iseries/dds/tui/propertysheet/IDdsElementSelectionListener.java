package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.IDdsElement;

/**
 * Listener of the DDS element selected in a designer editor (the designer's property sheet follows it).
 */
public interface IDdsElementSelectionListener {

	/**
	 * An element was selected.
	 * @param element the selected element, or null when nothing is selected
	 * @param bTest whether the selection is made by a test driver
	 */
	void elementSelected(IDdsElement element, boolean bTest);
}
