package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Attributes view framework: a button of the given SWT style (push, toggle ...) showing a caption;
 * subclasses decide what selecting it does.
 */
public class AVButtonPart extends AVPart {
	protected Button button;
	protected String caption;
	protected int style;

	public AVButtonPart(AVData data, Composite parent, String title, int style, String caption) {
		super(data, parent, title, false);
		this.style = style;
		this.caption = caption;
		if (parent != null) {
			createContents();
			updateContents();
		}
	}

	protected void createContents() {
		super.createContents();
		button = getWidgetFactory().createButton(getContainer(), caption, style);
		button.addSelectionListener(this);
	}

	public Control getControl() {
		return button;
	}
}
