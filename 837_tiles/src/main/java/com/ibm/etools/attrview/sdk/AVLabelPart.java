/*
 * Shows the data's value as read-only label text, refreshed on each update.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** Attributes view framework: shows the data's value, read-only. */
public class AVLabelPart extends AVPart {
	protected Label label;

	public AVLabelPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected void createContents() {
		super.createContents();
		// Runs from AVPart's constructor, when a parent is given, before that constructor calls
		// updateContents.
		label = getWidgetFactory().createLabel(getContainer(), "", SWT.NONE); //$NON-NLS-1$
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public Control getControl() {
		return label;
	}

	protected void update() {
		AVData data = getDataComponent();
		// An ambiguous selection, or a missing data or value, shows an empty label rather than one
		// of the values.
		String v = data != null && !data.isAmbiguous() ? data.getValue() : null;
		label.setText(v != null ? v : ""); //$NON-NLS-1$
	}
}
