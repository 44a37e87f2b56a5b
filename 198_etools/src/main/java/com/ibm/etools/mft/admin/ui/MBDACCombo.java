package com.ibm.etools.mft.admin.ui;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/** The combo box of the console's combo cell editor: a CCombo whose list can be dropped down. */
public class MBDACCombo extends CCombo {

	public MBDACCombo(Composite parent, int style) {
		super(parent, style);
	}

	/** Drops the list down. */
	public void expandPopup() {
		setListVisible(true);
	}
}
