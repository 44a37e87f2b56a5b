package com.ibm.etools.iseries.edit.propertysheet.dds;

import com.ibm.etools.iseries.dds.dom.IDdsElement;

/**
 * Listener of the DDS element selected in an editor (the DDS property sheet follows it).
 */
public interface IDdsElementSelectionListener {

	/**
	 * An element was selected.
	 * @param element the selected element
	 * @param adapter the editor the element was selected in
	 * @param bTest whether the selection is made by a test driver
	 */
	void elementSelected(IDdsElement element, IDdsPropertySheetAdapter adapter, boolean bTest);
}
