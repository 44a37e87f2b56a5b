package com.ibm.etools.siteedit.wizards.realize;

import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

/**
 * Bound to a new web project wizard, tells the name of the project the wizard creates (read from the
 * wizard's project creation data model), so that the caller can find the project after the wizard finished.
 */
public class RealizeWebProjectUtil {

	private final INewWizard wizard;

	public RealizeWebProjectUtil(INewWizard wizard) {
		this.wizard = wizard;
	}

	/** @return the project name entered in the web project wizard; null for a wizard without a web project creation model */
	public String getProjectName() {
		if (wizard instanceof WebProjectWizard) {
			return ((WebProjectWizard) wizard).getDataModel().getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME);
		}
		return null;
	}
}
