/*
 * Asks for a namespace URI and a preferred prefix, keeping OK disabled until both hold non-blank
 * text. On OK, it copies the trimmed values into plain strings for the caller to read through
 * getNamespaceURI and getNamespacePrefix.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddPreferredPrefixDialog extends BaseAddDialog {
	
	
	public final static String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government "  //$NON-NLS-1$
		+ "Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$ 
		+ "GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	
	private Text fNamespaceURI;
	private Text fNamespacePrefix;

	/**
	 * Both strings are set only in okPressed, so they stay null if the dialog is cancelled.
	 */
	private String fNamespacePrefixString;
	private String fNamespaceURIString;

	public AddPreferredPrefixDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	protected void createMainContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent,SWT.NULL,2);
		
		getWidgetFactory().createLabel(composite, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSURI.Label")); //$NON-NLS-1$
		fNamespaceURI = getWidgetFactory().createText(composite);
		fNamespaceURI.addModifyListener(this);
		
		getWidgetFactory().createLabel(composite, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSPrefix.Label")); //$NON-NLS-1$
		fNamespacePrefix = getWidgetFactory().createText(composite);
		fNamespacePrefix.addModifyListener(this);
	}
	
	protected String validatePage() {
		String errorMessage = null;
		
		// An empty error string disables OK through updateErrorMessage without displaying a
		// message, while null re-enables it.
		if (fNamespaceURI.getText().trim().length() == 0 || fNamespacePrefix.getText().trim().length() == 0) {
			errorMessage = ""; //$NON-NLS-1$
		} 

		return errorMessage;
	}
	
	protected void okPressed() {
		// The values are copied before super.okPressed because that call closes the dialog, after
		// which the Text widgets can no longer be read.
		fNamespaceURIString = fNamespaceURI.getText().trim();
		fNamespacePrefixString = fNamespacePrefix.getText().trim();
		super.okPressed();
	}

	
	public String getNamespacePrefix() {
		return fNamespacePrefixString;
	}

	public String getNamespaceURI() {
		return fNamespaceURIString;
	}
}
