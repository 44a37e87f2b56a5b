package com.ibm.etools.iseries.dds.tui.propertysheet;

import com.ibm.etools.iseries.dds.dom.IDdsElement;

import java.util.List;

/**
 * A designer editor as its property sheet sees it (getAdapter(IDdsPropertySheetAdapter.class)): the
 * sheet registers for the editor's selections and asks for the current one.
 */
public interface IDdsPropertySheetAdapter {

	void addDdsElementSelectionListener(IDdsElementSelectionListener listener);

	/** The elements selected in the editor (empty when none). */
	List<IDdsElement> getSelectedElement();
}
