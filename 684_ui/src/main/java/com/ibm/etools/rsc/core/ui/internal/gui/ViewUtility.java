package com.ibm.etools.rsc.core.ui.internal.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Layout helpers of the relational tools' views and pages.
 */
public class ViewUtility {

	/**
	 * Adds an empty label that fills the row horizontally across the given number of grid
	 * columns.
	 */
	public static Label createHorizontalFiller(Composite parent, int columnSpan) {
		Label label = new Label(parent, SWT.LEFT);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = columnSpan;
		label.setLayoutData(data);
		return label;
	}
}
