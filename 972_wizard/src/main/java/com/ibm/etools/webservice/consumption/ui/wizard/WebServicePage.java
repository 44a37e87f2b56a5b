package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

/**
 * A page of the web service consumption wizards: its messages come from the consumption UI
 * plug-in.
 */
public abstract class WebServicePage extends TaskWizardPage {

	public WebServicePage(String pageName, String title, String description) {
		super(pageName, title, description);
	}

	public static String getMessage(String key) {
		return WebServiceConsumptionUIPlugin.getMessage(key);
	}

	public static String getMessage(String key, Object[] args) {
		return WebServiceConsumptionUIPlugin.getMessage(key, args);
	}
}
