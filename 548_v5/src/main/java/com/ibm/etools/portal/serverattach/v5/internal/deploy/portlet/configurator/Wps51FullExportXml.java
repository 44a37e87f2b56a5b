package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import org.w3c.dom.Element;

/**
 * Creates export request XML documents using the WPS 5.1 request attributes.
 */
public class Wps51FullExportXml extends Wps50FullExportXml {
		
	/**
	 * Switches export requests to the 5.1 request attributes; everything else is inherited from
	 * the 5.0 version.
	 */
	protected void addRequestAttributeExport(Element requestElem) {
		this.addRequestAttributeExportV51(requestElem);
	}
}
