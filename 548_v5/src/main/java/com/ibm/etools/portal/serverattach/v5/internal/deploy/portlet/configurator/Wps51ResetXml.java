package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Creates reset request XML documents using the WPS 5.1 request attributes.
 */
public class Wps51ResetXml extends Wps50ResetXml {

	/**
	 * Passes the project list straight to the 5.0 reset builder.
	 */
	public Wps51ResetXml(List projectInfoLst) {
		super(projectInfoLst);
	}
	
	/**
	 * Uses the 5.1 update attributes in the reset request.
	 */
	protected void addRequestAttributeUpdate(Element requestElem) {
		this.addRequestAttributeUpdateV51(requestElem);
	}

}
