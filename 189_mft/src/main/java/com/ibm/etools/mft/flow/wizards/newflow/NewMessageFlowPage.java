package com.ibm.etools.mft.flow.wizards.newflow;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Wizard page used to gather data for a new Message Flow resource.
 */
public class NewMessageFlowPage extends MFTFileCreationWizardPage implements
		WMQIConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Default instance method
	 * 
	 * @param pageName
	 *            java.lang.String
	 * @param selection
	 *            org.eclipse.jface.viewers.IStructuredSelection
	 */
	public NewMessageFlowPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * This method returns the contextID to use for this wizard page
	 * 
	 * @return java.lang.String
	 */
	public String getContextID() {
		// Help context ID attached to this page; it must match the ID registered for help.
		return "com.ibm.etools.mft.flow.NewMessageFlowWizard"; //$NON-NLS-1$
	}

	/**
	 * This method is to be implemented by sub-classes to return the string
	 * representation of the file extension to use in creation
	 * 
	 * @return java.lang.String
	 */
	protected String getExtension() {
		// The leading dot is included, so callers compare and append it as a whole suffix.
		return ".msgflow"; //$NON-NLS-1$
	}

	/**
	 * This method validates the initial value for the resource name
	 * 
	 * @param message
	 *            java.lang.String
	 */
	protected String validateName(String message) {
		String newName = message;

		// The name is checked with the extension appended, so "Flow1" and "Flow1.msgflow" are
		// judged the same way.
		if (!newName.endsWith(getExtension()))
			newName += getExtension();

		String errorMessage = NavigatorFlowUtils
				.validateMessageFlowName(newName);
		// A flow-name error takes precedence; the superclass check runs only on names that pass
		// it.
		if (errorMessage != null) {
			return errorMessage;
		}
		// The superclass receives the name as typed, without the appended extension.
		return super.validateName(message);
	}

	/**
	 * This method is to be implemented by sub-classes to return the translated
	 * label for the "Name:" widget on the wizard page
	 * 
	 * @return java.lang.String
	 */
	protected String getNameLabel() {
		return MsgFlowToolingPlugin.getString("MFTFileCreationWizardPage.nameLabel"); //$NON-NLS-1$
	}
}
