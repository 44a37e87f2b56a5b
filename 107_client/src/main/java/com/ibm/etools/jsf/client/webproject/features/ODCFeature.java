package com.ibm.etools.jsf.client.webproject.features;

import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.webtools.webproject.IWebProjectFeature;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.etools.webtools.webproject.IWebProjectWizard;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Adds the runtime for the tag library URI below to a web project. It contributes no wizard pages
 * of its own.
 */
public class ODCFeature implements IWebProjectFeature {
	protected IWebProjectWizard wtWebProjectWizard;

	protected IWebProjectWizardInfo wtWebProjectInfo;

	/**
	 * Create the Feature operation.
	 * @param projectInfo IWebProjectWizardInfo
	 * @return IWebProjectFeatureOperation 
	 */
	public IWebProjectFeatureOperation createFeatureOperation(IWebProjectWizardInfo projectInfo) {
		// The feature operation is built for this fixed taglib URI and the given project info.
		return ODCWizardUtil.buildFeatureOperation("http://www.ibm.com/jsf/BrowserFramework", projectInfo);
	}

	/**
	 * Get the all the pages associated with this feature.
	 * @return IWizardPage[]
	 */
	public IWizardPage[] getPages() {
		// An empty array rather than null, so callers can loop over it without a check.
		return new IWizardPage[0];
	}

	/**
	 * Get the last page of this feature
	 * @return IWizardPage  
	 */
	public IWizardPage getLastPage() {
		// Null because this feature has no pages.
		return null;
	}

	/**
	 * Get the first page of this feature
	 * @return IWizardPage  
	 */
	public IWizardPage getFirstPage() {
		// Null because this feature has no pages.
		return null;
	}

	/**
	 * Gets the label of this feature
	 * @return String
	 */
	public String getLabel() {
		return ODCFeatureConstants.ODC_FEATURE_LABEL;
	}

	/**
	 * Gets the description of this feature.
	 * @return String 
	 */
	public String getDescription() {
		return ODCFeatureConstants.ODC_FEATURE_DESCRIPTION;
	}

	/**
	 * Get the wizard to which this feature has been added
	 * @return IWebProjectWizard
	 */
	public IWebProjectWizard getWebProjectWizard() {
		return wtWebProjectWizard;
	}

	/**
	 * Set the wizard for this feature.
	 * @param wizard 
	 */
	public void setWebProjectWizard(IWebProjectWizard wizard) {
		wtWebProjectWizard = wizard;
	}

}
