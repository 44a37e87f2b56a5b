/*
 * Stand-in for the Web Tools Platform web services consumption core (org.eclipse.jst.ws.consumption),
 * which neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.common;

import org.eclipse.wst.ws.internal.parser.wsil.WebServicesParser;

/** Hands out the one shared WSDL parser, so documents already read are not read again. */
public class WSDLParserFactory {
	private static WebServicesParser parser;

	public static synchronized WebServicesParser getWSDLParser() {
		if (parser == null)
			parser = new WebServicesParser();
		return parser;
	}
}
