package com.ibm.etools.webedit.common.internal.attrview;

import org.eclipse.swt.widgets.Control;

/**
 * Interface to notify selections of controls, like StyleSelector.
 *
 */
public interface StyleSelectionListener {
	/**
	 * Called with the control that was selected.
	 */
	public void handleControlSelected(Control control);
}
