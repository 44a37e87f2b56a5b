package com.ibm.etools.seqflow.ui.internal.wizards.newsequence;

import com.ibm.etools.esb.ui.internal.util.UIUtilities;
import com.ibm.etools.esb.ui.internal.wizards.AbstractFileCreationWizardPage;
import com.ibm.etools.esb.ui.providers.ContainerContentProvider;
import com.ibm.etools.esb.ui.providers.ProjectContentProvider;
import com.ibm.etools.seqflow.ui.Copyright;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NewSequenceFlowPage extends AbstractFileCreationWizardPage {
	public static final String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;

	protected IContentProvider getContainerContentProvider() {
		return new ContainerContentProvider();
	}

	protected IContentProvider getProjectContentProvider() {
		return new ProjectContentProvider();
	}

	/**
	 * Constructor for NewSequenceFlowPage.
	 * 
	 * @param pageName the name of the page
	 */
	public NewSequenceFlowPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * @see com.ibm.etools.esb.ui.internal.wizards.AbstractFileCreationWizardPage#getContextID()
	 */
	public String getContextID() {
		// Help context ID registered under the esb UI plugin's namespace, not this plugin's.
		return "com.ibm.etools.esb.ui.NewMediationFlowWizard";
	}

	/**
	 * @see com.ibm.etools.esb.ui.internal.wizards.AbstractFileCreationWizardPage#getExtension()
	 */
	protected String getExtension() {
		// Includes the leading dot; validateName strips it with a plain suffix match.
		return ".seqflow";
	}

	/**
	 * Method validateName.
	 * @see com.ibm.etools.esb.ui.internal.wizards.AbstractFileCreationWizardPage#validateName(String)
	 * 
	 * @param name the name to be validated
	 * 
	 * @return null if name is valid else will return an error message if the 
	 * name is invalid.
	 */
	protected String validateName(String name) {
		// Only the base name has to be a Java identifier; for example "Order.seqflow" is checked
		// as "Order".
		String fileName = name;
		String extension = getExtension();
		if (fileName.endsWith(extension)) {
			// lastIndexOf removes only the final extension, so "a.seqflow.seqflow" is checked as
			// "a.seqflow", which then fails the identifier check.
			fileName =
				name.substring(0, fileName.lastIndexOf(extension));
		}
		String errorMsg = UIUtilities.validateJavaIdentifier(fileName);

		// The identifier check runs first; the superclass check sees the full name, extension
		// included, only if it passes.
		if (errorMsg != null)
			return errorMsg;
		else
			return super.validateName(name);
	}
}
