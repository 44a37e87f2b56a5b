package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.struts.ContextIds;

/** The page of the new Struts module wizard, editing the wizard's module configuration. */
public class StrutsModuleWizardPage extends AbstractStrutsModuleWizardPage {
	private final AbstractModuleConfiguration configuration;

	public StrutsModuleWizardPage(String pageName, AbstractModuleConfiguration configuration) {
		super(pageName);
		this.configuration = configuration;
	}

	protected AbstractModuleConfiguration getConfiguration() {
		return configuration;
	}

	protected String getHelpContextId() {
		return ContextIds.SMW;
	}
}
