package com.ibm.etools.mft.node.editor;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A version of the TextCellEditor that handles Enter key pressed events differently.
 */
public class ModifiedTextCellEditor extends TextCellEditor {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Create a new text cell editor with this composite parent.
	 *
	 * @see org.eclipse.jface.viewers.TextCellEditor#TextCellEditor(org.eclipse.swt.widgets.Composite)
	 */
	public ModifiedTextCellEditor(Composite parent) {
		super(parent);
		// Marks the starting value as valid so the first apply is not rejected.
		setValueValid(true);
	}

	// On the Enter key press, fires the ApplyEditorValue action.

	public void handleEnter() {
		// Applies the value on Enter instead of using the default Enter handling.
		this.fireApplyEditorValue();
	}

}
