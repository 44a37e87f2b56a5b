/*
 * Gives the attributes view a single label page saying no properties are available, built in the
 * view's page container with its widget factory. Every update call does nothing, and it offers no
 * tabs and no focus widget.
 */
package com.ibm.etools.attrview.internal.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AttributesView;

/** Attributes view framework: the contents shown when no contributor has any for the selection. */
public class NotAvailableContents implements AVContents {
	private static final String TEXT = "Properties are not available."; //$NON-NLS-1$
	private Composite root;

	public NotAvailableContents(AttributesView view) {
		// Made inside the page container, so the view can show it as one of its pages.
		root = view.getWidgetFactory().createComposite(view.getPageContainer(), SWT.NONE);
		root.setLayout(new org.eclipse.swt.layout.GridLayout());
		Label label = view.getWidgetFactory().createLabel(root, TEXT, SWT.NONE);
		label.setText(TEXT);
	}

	public Control getControl() {
		return root;
	}

	public AVTabItem[] getTabs() {
		return null;
	}

	public void selectTab(int tab) {
	}

	public void updateData(AVEditorContextProvider editorContext) {
	}

	public void updateControl() {
	}

	public Widget getFocusControl() {
		return null;
	}

	public void setFocus() {
		if (root != null && !root.isDisposed())
			root.setFocus();
	}

	public void dispose() {
		if (root != null && !root.isDisposed())
			root.dispose();
		// Clearing the field makes a second dispose or a later setFocus do nothing.
		root = null;
	}
}
