/*
 * Lets the user edit column 0 of the single selected table row in place, by laying a new text
 * field over that cell through a table editor. The constructors store the table and editor in
 * static fields shared by all instances, so run uses the pair passed most recently.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class EditAliasAction extends Action {

	private static Table table = null;
	private static TableEditor editor = null;

	/**
	 * @param text
	 */
	protected EditAliasAction(String text, Table t, TableEditor e) {
		super(text);
		table = t;
		editor = e;
	}

	/**
	 * @param text
	 * @param image
	 */
	protected EditAliasAction(String text, ImageDescriptor image, Table t, TableEditor e) {
		super(text, image);
		table = t;
		editor = e;
	}

	/*
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		final int index = table.getSelectionIndex();
		if (index < 0)
			return;

		final TableItem items[] = table.getSelection();
		// Returns when several rows are selected, so only a single-row selection is edited.
		if (items == null || items.length != 1)
			return;

		final Text textEditor = new Text(table, SWT.NONE);

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		textEditor.setText(items[0].getText(0));
		editor.setEditor(textEditor, items[0], 0);
		textEditor.setFocus();
	}
}
