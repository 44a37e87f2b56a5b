/*
 * Base for wizards that edit one WebLogic configuration on a single ConfigurationWizardPage;
 * subclasses supply only the page description. setServerResource must provide the configuration
 * before addPages, since the page reads it when building its controls.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.websphere.tools.AbstractActionWizard;

import org.eclipse.jface.wizard.IWizard;

public abstract class ConfigurationWizard extends AbstractActionWizard implements IServerResourceWizard {
    protected WeblogicConfiguration config;
	protected IWizard parent;
	protected boolean finished;
	public ConfigurationWizard() {
		super();
		setNeedsProgressMonitor(true);
	}
   
   public abstract String getConfigurationWizardDescription();

	/**
	 * Adds the wizard pages to this wizard.
	 */
	public void addPages() {
		// The count check keeps repeated calls from adding a second page.
		if (getPageCount()==0) {
		    addPage(new ConfigurationWizardPage(config, getConfigurationWizardDescription()));
		}
	}

	public void setParent(IWizard aParent) {
		super.setParent(aParent);
		this.parent = aParent;
		setWindowTitle(parent.getWindowTitle());
	}

	/*
	 * @see IServerResourceWizard#setServerResource(IServerResource)
	 */
	public void setServerResource(IServerResource aResource) {
		// Any other resource type is ignored and config keeps its previous value.
		if (aResource instanceof WeblogicConfiguration)
			config = (WeblogicConfiguration) aResource;
	}
}
