/*
 * Reuses the inherited system-out parser, changing only the three component identity values
 * reported for each event.
 */
package com.ibm.etools.logging.parsers;

public class WASSystemerrLogParser extends WASExpressV6SystemOutLogParser {

	public String getComponent() {
		return "IBM WebSphere Application Server (WAS)";
	}

	public String getComponentIdType() {
		return "ProductName";
	}

	public String getComponentType() {
		return "WebSphereApplicationServer";
	}

}
