/*
 * Project-creation page that treats an existing project as valid, and lets a Java compute node
 * wizard substitute a name set from outside for the typed project name.
 */
package com.ibm.etools.mft.jcn.wizards;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

public class NewJCNProjectCreationPage extends WizardNewProjectCreationPage {

	private String implicitProjectName = null;

	/**
	 * Method NewJCNProjectCreationPage.
	 * 
	 * @param pageName
	 */
	public NewJCNProjectCreationPage(String pageName) {
		super(pageName);
	}

	/**
	 * Method validatePage.
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean validatePage() {
		boolean superClass = super.validatePage();
		IProject handle = this.getProjectHandle();
		// When base validation fails but the named project already exists, messages are cleared
		// and the page counts as valid, so an existing project can be reused.
		if (!superClass && handle.exists()) {
			setErrorMessage(null);
			setMessage(null);
			return true;
		}
		return superClass;
	}

	/**
	 * Method getProjectName.
	 * 
	 * @return String
	 */
	@Override
	public String getProjectName() {
		// The implicit name wins only in a NewJavaComputeNodeWizard once one has been set;
		// otherwise the typed name is returned.
		if (getWizard() instanceof NewJavaComputeNodeWizard
				&& implicitProjectName != null) {
			return implicitProjectName;
		}
		return super.getProjectName();
	}

	/**
	 * Method setImplicitProjectName.
	 * 
	 * @param implicitProjectName
	 */
	public void setImplicitProjectName(String implicitProjectName) {
		this.implicitProjectName = implicitProjectName;
	}
}
