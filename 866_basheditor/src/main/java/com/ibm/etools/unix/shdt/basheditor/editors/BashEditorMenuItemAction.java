package com.ibm.etools.unix.shdt.basheditor.editors;

import org.eclipse.jface.action.Action;

/**
 * This is the Bash menu action class
 * 
 */
public class BashEditorMenuItemAction extends Action {

	/**
	 * Subclasses use this editor to read and change the selection and document.
	 */
	protected BashEditor _editor;
	
	BashEditorMenuItemAction(String text, BashEditor editor) {
		super(text);
		_editor = editor;
	}
	
}
