package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.attrview.utils.WidgetUtil;

/**
 * Attributes view framework: a text field with a browse button; the button (or a menu item of it)
 * calls browse, which typically sets the text and fires the change.
 */
public abstract class AVBrowseButtonPart extends AVStringPart {
	protected Button button;

	public AVBrowseButtonPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected void createContents() {
		super.createContents();
		((GridLayout) getContainer().getLayout()).numColumns = 2;
		button = createBrowseButton();
		button.addSelectionListener(this);
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createBrowseButton(getWidgetFactory(), getContainer());
	}

	public Button getBrowseButton() {
		return button;
	}

	protected abstract void browse(TypedEvent event);

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == text)
			super.widgetSelected(e);
		else
			browse(e);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (button != null && !button.isDisposed())
			button.setEnabled(enabled);
	}
}
