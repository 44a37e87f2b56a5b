package com.ibm.etools.webservice.discovery.core.util;

import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;

/**
 * The web services parser of the discovery tools.
 */
public class WebServicesParserExt extends WebServicesParser {

	public WebServicesParserExt() {
		super();
	}

	public WebServicesParserExt(String uri) {
		super(uri);
	}
}
