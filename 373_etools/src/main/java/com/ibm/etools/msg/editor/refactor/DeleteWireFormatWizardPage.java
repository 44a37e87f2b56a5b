/*
 * Single wizard page for deleting a wire format. It shows the format's name in a disabled text
 * field inside a two-column composite, so the user can confirm which format will be removed.
 * getWireFormatName then returns that name trimmed.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class DeleteWireFormatWizardPage  extends BaseWizardPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

	protected Text fWireFormatNameField;
	private MSGMessageSetHelper fMessageSetHelper;
	private MRMessageSetRep fMRMessageSetRep;
	/**
	 * @param pageName
	 */
	public DeleteWireFormatWizardPage(String pageName, MSGMessageSetHelper messageSetHelper, MRMessageSetRep messageSetRep) {
		super(pageName);
		fMessageSetHelper = messageSetHelper;
		fMRMessageSetRep = messageSetRep;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite c) {
		Composite composite = getWidgetFactory().createComposite(c, SWT.NULL, 2);
		
		// Label and read-only text field showing the wire format name
		String nameTitle = MSGEditorPlugin.getMSGString("Messages.Prop.Name");         //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, nameTitle);
		fWireFormatNameField = getWidgetFactory().createText(composite);
		GridData nameGridData = getWidgetFactory().createHorizontalFill();
		nameGridData.widthHint = 200;
		fWireFormatNameField.setLayoutData(nameGridData);
		// The name comes from the representation given at construction. Disabling the field stops
		// the user from changing which format is deleted.
		fWireFormatNameField.setText(fMRMessageSetRep.getName());
		fWireFormatNameField.setEnabled(false);
		
		setControl(composite);
		
		// Completion is decided by the base class validation once the control exists.
		setPageComplete(validatePage());

	}

	public String getWireFormatName(){
		// Works only after createControl has built the field; before that the field is null.
		return fWireFormatNameField.getText().trim();
	}
	

}
