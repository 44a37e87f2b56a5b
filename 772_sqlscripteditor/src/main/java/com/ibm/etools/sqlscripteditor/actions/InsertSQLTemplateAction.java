package com.ibm.etools.sqlscripteditor.actions;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * Action for inserting an SQL Template into the editor; currently only shows a test message.
 */

public class InsertSQLTemplateAction extends TextEditorAction {

	public static final String copyright = "(c) Copyright Acme Works 2002."; //$NON-NLS-1$

	/**
	 * Creates and initializes the action for the given text editor. The action
	 * configures its visual representation from the given resource bundle.
	 *
	 * @param bundle the resource bundle
	 * @param prefix a prefix to be prepended to the various resource keys
	 *   (described in <code>ResourceAction</code> constructor), or
	 *   <code>null</code> if none
	 * @param editor the text editor
	 * @see ResourceAction#ResourceAction
	 */
	public InsertSQLTemplateAction(ResourceBundle bundle, String prefix, ITextEditor editor) {
		super(bundle, prefix, editor);
	}
	
	/**
	 * Creates a new Display and Shell on each run and only shows a test message; nothing is
	 * inserted into the editor.
	 */
	public void run() {
	    Display display = new Display();
	    Shell shell = new Shell(display);
	    // The box is application modal, so open blocks until the user closes it.
	    MessageBox messageBox = new MessageBox(shell, SWT.APPLICATION_MODAL);
	    messageBox.setMessage("Testing: Insert SQL Template");
	    messageBox.open();
	}
}
