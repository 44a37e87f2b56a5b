package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import org.w3c.dom.Element;

/**
 * This class will create XML documents to setup portlet applications for Preview service which will be included in WPS. 
 */
public class Wps51SetupXml extends Wps50SetupXml {
		
	/**
	 * Emits the 5.1 request attributes; the rest of the setup document is built as in 5.0.
	 */
	protected void addRequestAttributeUpdate(Element requestElem) {
		this.addRequestAttributeUpdateV51(requestElem);
	}
	
	/**
	 * Reported to pickupMarkupforJSR in place of "5.0".
	 */
	protected String getDocVersion() {
		return "5.1";
	}	
}
