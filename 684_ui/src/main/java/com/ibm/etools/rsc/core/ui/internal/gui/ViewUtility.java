package com.ibm.etools.rsc.core.ui.internal.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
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

	/** A composite in that many columns (columns of unequal width), filling its cell. */
	public static Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		return composite;
	}

	/** Layout data filling the row. */
	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	/** A left-aligned label with the given text. */
	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text == null ? "" : text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		return label;
	}

	/** A check box with the given text. */
	public static Button createCheckBox(Composite parent, String text) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text == null ? "" : text);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		return button;
	}
}
