package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Attributes view framework: one row group of a page: a label (the group's title, may be empty) and a
 * composite the pairs of the group go in. fill lets the composite take the rest of the row's width.
 */
public class AVContainer {
	private AVPage page;
	private Composite base;
	private Label label;
	private Composite container;

	public AVContainer(AVPage page, Composite parent, String label) {
		this(page, parent, label, false);
	}

	public AVContainer(AVPage page, Composite parent, String labelText, boolean fill) {
		this.page = page;
		base = page.getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(labelText != null ? 2 : 1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		base.setLayout(layout);
		base.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createSeparator(base);
		if (labelText != null) {
			label = page.getWidgetFactory().createLabel(base, labelText, SWT.NONE);
			label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		}
		container = page.getWidgetFactory().createComposite(base, SWT.NONE);
		GridLayout inner = new GridLayout();
		inner.marginWidth = 0;
		inner.marginHeight = 0;
		container.setLayout(inner);
		container.setLayoutData(new GridData(fill ? GridData.FILL_HORIZONTAL : GridData.HORIZONTAL_ALIGN_BEGINNING));
	}

	/** Hook for containers that draw a line above their group. */
	protected void createSeparator(Composite base) {
	}

	protected AVPage getPage() {
		return page;
	}

	/** The composite the group's pairs go in. */
	public Composite getContainer() {
		return container;
	}

	public Label getLabel() {
		return label;
	}

	/** The composite holding label and container. */
	public Control getBaseContainer() {
		return base;
	}

	public void setVisible(boolean visible) {
		if (base != null && !base.isDisposed())
			base.setVisible(visible);
	}

	public void dispose() {
		if (base != null && !base.isDisposed())
			base.dispose();
		base = null;
		label = null;
		container = null;
		page = null;
	}
}
