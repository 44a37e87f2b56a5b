/*
 * Single-page input for the new wire-format name. The page builds a labelled text field and
 * registers itself for its modify events. validatePage rejects a name that duplicates an existing
 * rep, is longer than 60 characters, or is not a valid XML name. getNewWireFormatName hands the
 * trimmed text to the wizard.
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
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected Text fWireFormatNameField;

	private MSGMessageSetHelper fMessageSetHelper;
	private MRMessageSetRep fMRMessageSetRep;
	private MRMessageSetRepHelper fMRMessageSetRepHelper;

	public RenameWireFormatWizardPage(String title, MRMessageSetRep messageSetRep, MSGMessageSetHelper messageSetHelper) {
		super(title);
		fMRMessageSetRep = messageSetRep;
		fMessageSetHelper = messageSetHelper;
		// Built from the message set once, for the duplicate-name check in validatePage.
		fMRMessageSetRepHelper = new MRMessageSetRepHelper(fMessageSetHelper.getMessageSet());
	}

	public void createControl(Composite parent) {

		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

	
		String nameLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
		getWidgetFactory().createLabel(composite, nameLabel);
		fWireFormatNameField = getWidgetFactory().createText(composite);
		
		GridData gd = getWidgetFactory().createHorizontalFill();
		gd.widthHint = 200;
		fWireFormatNameField.setLayoutData(gd);
		// The page itself receives the field's Modify events.
		fWireFormatNameField.addListener(SWT.Modify, this);

	
		fWireFormatNameField.forceFocus();

		setControl(composite);

		// Set the initial completion state of the page
		setPageComplete(validatePage());
		

	}
	public String getNewWireFormatName() {
		return fWireFormatNameField.getText().trim();
	}

	/*
	 * (non-Java doc) Called from the base class to validate the page.
	 */

	public boolean validatePage() {

		String error = null;

		boolean isValid = true;

		// Empty or blank text sets no error and returns true; the wizard then ignores the blank
		// name.
		if (fWireFormatNameField.getText().trim().length() > 0) {
			
			String name = getNewWireFormatName();

			if (name.length() > 0) {
				// Checks stop at the first failure: duplicate first, then length, then XML syntax,
				// so only one error shows.
				if (fMRMessageSetRepHelper.isDuplicateMRMessageSetRep(name)){
					setErrorMessage(MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error")); //$NON-NLS-1$
					isValid = false;
				}else if (name.length() >60 ){
					setErrorMessage(MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error"));//$NON-NLS-1$
					isValid = false;
				}
					else {
					String property = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
					if ((error = AttributeValidatorHelper.getInstance()
							.isValidXMLName(property, name)) != null) {
						setErrorMessage(error);
						isValid = false;
					}
				}
			}
		}
		// Messages are cleared only on success, so an earlier error stays visible until the name
		// becomes valid.
		if (isValid) {
			setMessage(null);
			setErrorMessage(null);
		}

		return isValid;
	}

}
