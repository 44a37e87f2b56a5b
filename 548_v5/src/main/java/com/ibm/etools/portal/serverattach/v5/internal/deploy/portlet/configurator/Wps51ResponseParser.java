package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

/**
 * Parser for the XML response from WPS
 */
public class Wps51ResponseParser extends Wps50ResponseParser {

	/**
	 * Parsing is fully inherited from the 5.0 parser.
	 */
	public Wps51ResponseParser(String configResponseXmlData) { super(configResponseXmlData); }
	
}
