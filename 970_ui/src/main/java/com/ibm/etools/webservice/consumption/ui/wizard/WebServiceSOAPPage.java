/*
 * Abstract base for wizard pages whose static getMessage helpers pass keys, with or without
 * substitution arguments, to the SOAP consumption plugin's message lookup.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.datamodel.Model;

public abstract class WebServiceSOAPPage extends WebServicePage {
	private Model model_;
	public WebServiceSOAPPage(String pagename, String title, String description) {
		super(pagename, title, description);
	}

	public static String getMessage(String key) {
		return (WebServiceConsumptionSOAPUIPlugin.getMessage(key));
	}

	public static String getMessage(String key, Object args[]) {
		return (WebServiceConsumptionSOAPUIPlugin.getMessage(key, args));
	}

}
