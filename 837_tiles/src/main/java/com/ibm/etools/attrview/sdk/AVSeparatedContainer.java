package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** Attributes view framework: a row group with a horizontal line above it, parting it from the one before. */
public class AVSeparatedContainer extends AVContainer {
	public AVSeparatedContainer(AVPage page, Composite parent, String label) {
		super(page, parent, label);
	}

	public AVSeparatedContainer(AVPage page, Composite parent, String label, boolean fill) {
		super(page, parent, label, fill);
	}

	protected void createSeparator(Composite base) {
		Label line = getPage().getWidgetFactory().createLabel(base, null, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = ((org.eclipse.swt.layout.GridLayout) base.getLayout()).numColumns;
		line.setLayoutData(data);
	}
}
