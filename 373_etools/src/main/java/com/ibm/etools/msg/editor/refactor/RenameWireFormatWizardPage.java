/*
 * Wizard page with one labelled text field for the new wire format name; the page registers itself
 * as the field's modify listener. validatePage checks the trimmed name in this order: duplicate
 * among the message set's reps, length over 60, then XML name rules. The first check that fails
 * sets the error message and marks the page invalid. The wizard reads the trimmed text through
 * getNewWireFormatName when it finishes.
 */
package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class RenameWireFormatWizardPage extends BaseWizardPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Created in createControl; getNewWireFormatName and validatePage use it directly, so neither
	 * may run before the control exists.
	 */
	protected Text fWireFormatNameField;
	/**
	 * Wire Format names must be unique for a logical, i.e., MSM, Message Set
	 */
	private MSGMessageSetHelper fMessageSetHelper;
	private MRMessageSetRep fMRMessageSetRep;
	private MRMessageSetRepHelper fMRMessageSetRepHelper;

	public RenameWireFormatWizardPage(String parameterName,
			MRMessageSetRep mrMessageSetRep, MSGMessageSetHelper messageSetHelper) {
		super(parameterName);
		fMRMessageSetRep = mrMessageSetRep;
		fMessageSetHelper = messageSetHelper;

		// Built once from the message set at construction, and every duplicate check uses it.
		fMRMessageSetRepHelper = new MRMessageSetRepHelper(
				fMessageSetHelper.getMessageSet());
	}

	public void createControl(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent,
				SWT.NONE, 2);

		String labelText = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, labelText);

		fWireFormatNameField = getWidgetFactory().createText(composite);
		GridData data = getWidgetFactory().createHorizontalFill();
		data.widthHint = 200;
		fWireFormatNameField.setLayoutData(data);
		// We need to know when the user changes the Rep name
		fWireFormatNameField.addListener(SWT.Modify, this);

		fWireFormatNameField.forceFocus();

		setControl(composite);
		// The field starts empty, which validates as true, so the page is complete at once;
		// finishing with an empty name makes the wizard change nothing.
		setPageComplete(validatePage());

	}

	public String getNewWireFormatName() {
		// Trimmed, so "  XML2  " yields "XML2", and the length and duplicate checks see the same
		// value.
		return fWireFormatNameField.getText().trim();
	}

	public boolean validatePage() {

		boolean valid = true;
		String newName;

		// An empty name is not checked
		if (fWireFormatNameField.getText().trim().length() > 0) {
			newName = getNewWireFormatName();
			if (newName.length() > 0) {
				if (fMRMessageSetRepHelper.isDuplicateMRMessageSetRep(newName)) {
					setErrorMessage(MSGEditorPlugin
							.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
					valid = false;
				} else if (newName.length() > 60) {
					this.setErrorMessage(MSGEditorPlugin
							.getMSGString("Messages.Error.WFNameGT60Error")); //$NON-NLS-1$
					valid = false;
				} else {
					String propertyName = MSGEditorPlugin
							.getStringNoFormat("Messages.Prop.Name"); //$NON-NLS-1$
					AttributeValidatorHelper helper = AttributeValidatorHelper
							.getInstance();
					String errMsg = helper.isValidXMLName(propertyName, newName);
					if (errMsg != null) {
						setErrorMessage(errMsg);
						valid = false;
					}
				}
			}
		}
		// Messages are cleared only on success, so the error set by a failed check stays shown
		// until the name becomes valid.
		if (valid) {
			setMessage(null);
			setErrorMessage(null);
		}

		return valid;
	}

}
