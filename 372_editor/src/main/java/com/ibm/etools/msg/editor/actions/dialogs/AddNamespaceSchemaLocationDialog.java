/*
 * Collects a namespace URI and a schema location in two text fields. When OK is pressed, it turns
 * them into a new MRNamespacePreference, which the caller reads back through
 * getMRNamespacePreference. Both fields feed the modify listener of BaseAddDialog, so each edit
 * reruns validatePage, and OK is enabled only while both fields are filled.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddNamespaceSchemaLocationDialog extends BaseAddDialog {
	
	
	public final static String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government "  //$NON-NLS-1$
		+ "Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$ 
		+ "GSA ADP Schedule Contract with IBM Corp.";  //$NON-NLS-1$

	private Text fNamespaceURI;
	private Text fNamespaceLocation;

	/**
	 * This is created only in okPressed, so it stays null when the dialog is cancelled; callers
	 * must check for that before using it.
	 */
	private MRNamespacePreference fMRNamespacePreference;

	public AddNamespaceSchemaLocationDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	protected void createMainContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent,SWT.NULL,2);
		
		getWidgetFactory().createLabel(composite, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NS.TableNSURI.Label")); //$NON-NLS-1$
		fNamespaceURI = getWidgetFactory().createText(composite);
		fNamespaceURI.addModifyListener(this);
		
		getWidgetFactory().createLabel(composite, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.TableLocation.Label")); //$NON-NLS-1$
		fNamespaceLocation = getWidgetFactory().createText(composite);
		fNamespaceLocation.addModifyListener(this);
	}
	
	protected String validatePage() {
		String errorMessage = null;
		
		// Text that is only whitespace counts as empty. Returning an empty string rather than null
		// keeps OK disabled without showing any message text.
		if (fNamespaceURI.getText().trim().length() == 0 || fNamespaceLocation.getText().trim().length() == 0) {
			errorMessage = ""; //$NON-NLS-1$
		} 

		return errorMessage;
	}
	
	protected void okPressed() {
		
		// Both values are read and trimmed before super.okPressed closes the dialog and its Text
		// widgets. A location typed as " a.xsd " is stored as "a.xsd".
		fMRNamespacePreference = EMFUtil.getMSGModelFactory().createMRNamespacePreference();
		fMRNamespacePreference.setLocation(fNamespaceLocation.getText().trim());
		fMRNamespacePreference.setNsURI(fNamespaceURI.getText().trim());
		
		super.okPressed();
	}

	public MRNamespacePreference getMRNamespacePreference() {
		return fMRNamespacePreference;
	}
}
