package com.ibm.etools.b2b.gui;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;

/**
 * Control helpers that can make controls in the flat look of form pages (list background) or in the
 * plain dialog look. Only the member the RMX wizard pages call.
 */
public class FlatViewUtility {

	private final boolean isFlat;

	/** @param isFlat true for the flat (form page) look, false for the plain dialog look */
	public FlatViewUtility(boolean isFlat) {
		this.isFlat = isFlat;
	}

	/** A label of that style filling the row (its layout data is a GridData). */
	public Label createLabel(Composite parent, int style, String text) {
		Label label = new Label(parent, style);
		label.setText(text == null ? "" : text);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (isFlat)
			label.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		return label;
	}
}
