/*
 * Edits the list of package prefixes that is stored as one comma-separated string. The add button
 * asks for a prefix in a dialog prefilled with "com.", and parseString and createList convert
 * between the stored string and the list items.
 */
package com.ibm.etools.jsf.debug.internal.pages;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;

public class PackageListEditor extends ListEditor {

	public PackageListEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * @see ListEditor#getNewInputObject()
	 */
	protected String getNewInputObject() {
		InputDialog dialog = new InputDialog(getPage().getShell(), Messages.PackageListEditor_0, Messages.PackageListEditor_1, "com.", null); //$NON-NLS-1$
		dialog.open();
		// Returning null on cancel makes ListEditor add nothing.
		if (dialog.getReturnCode() == Window.OK) {
			return dialog.getValue();
		} else {
			return null;
		}
	}

	/**
	 * @see ListEditor#parseString(String)
	 */
	protected String[] parseString(String stringList) {
		// An empty stored string splits into one empty item rather than none.
		return stringList.split(","); //$NON-NLS-1$
	}

	/**
	 * @see ListEditor#createList(String[])
	 */
	protected String createList(String[] items) {
		StringBuilder builder = new StringBuilder();
		for (String item : items) {
			builder.append(item).append(","); //$NON-NLS-1$
		}
		// Drops the trailing comma, so ["a","b"] becomes "a,b"; with no items the result is the
		// empty string.
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

	
}
