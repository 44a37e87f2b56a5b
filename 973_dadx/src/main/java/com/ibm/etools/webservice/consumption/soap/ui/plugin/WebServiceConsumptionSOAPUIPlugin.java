package com.ibm.etools.webservice.consumption.soap.ui.plugin;

import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

/**
 * The messages of the SOAP consumption UI (the DADX type, selection widget, group properties
 * page). Its classes are part of the consumption UI bundle here, so the messages are that bundle's
 * (plugin.properties of com.ibm.etools.webservice.consumption.ui).
 */
public class WebServiceConsumptionSOAPUIPlugin {

	public static final String ID = "com.ibm.etools.webservice.consumption.soap.ui"; //$NON-NLS-1$

	private WebServiceConsumptionSOAPUIPlugin() {
	}

	/** The message of the key (which may start with '%'); the key itself when there is none. */
	public static String getMessage(String key) {
		return WebServiceConsumptionUIPlugin.getMessage(key);
	}

	/** The message of the key with its {0}, {1}... filled from the arguments. */
	public static String getMessage(String key, Object[] args) {
		return WebServiceConsumptionUIPlugin.getMessage(key, args);
	}
}
