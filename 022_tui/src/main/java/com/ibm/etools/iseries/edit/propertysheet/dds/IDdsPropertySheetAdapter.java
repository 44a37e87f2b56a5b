package com.ibm.etools.iseries.edit.propertysheet.dds;

import com.ibm.etools.iseries.dds.dom.IDdsElement;

import java.util.List;

/**
 * An editor of DDS source as the DDS property sheet sees it (getAdapter(IDdsPropertySheetAdapter.class)):
 * it tells the sheet which elements are selected.
 */
public interface IDdsPropertySheetAdapter {

	void addDdsElementSelectionListener(IDdsElementSelectionListener listener);

	void removeDdsElementSelectionListener(IDdsElementSelectionListener listener);

	/** The elements selected in the editor (empty when none). */
	List<IDdsElement> getSelectedElement();
}
