/*
 * Lets the user edit column 1 of the single selected table row in place, by laying a new text
 * field over that cell through a table editor. Table and editor live in static fields shared by
 * all instances, so run works on whichever pair the latest constructor call stored.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class EditUrlAction extends Action {

	private static Table table = null;
	private static TableEditor editor = null;

	/**
	 * @param text
	 */
	protected EditUrlAction(String text, Table t, TableEditor e) {
		super(text);
		table = t;
		editor = e;
	}

	/**
	 * @param text
	 * @param image
	 */
	protected EditUrlAction(String text, ImageDescriptor image, Table t, TableEditor e) {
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
		if (items == null || items.length != 1)
			return;

		final Text textEditor = new Text(table, SWT.NONE);

		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		// Starts the field with the cell's current text, the same column that setEditor below
		// attaches it to.
		textEditor.setText(items[0].getText(1));
		editor.setEditor(textEditor, items[0], 1);
		textEditor.setFocus();
	}
}
