/*
 * Stand-in for the application server's JRAS manager (com.ibm.websphere.ras.Manager), the maker's: makes
 * the JRAS message and trace loggers (com.ibm.ras stand-ins).
 */
package com.ibm.websphere.ras;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

public class Manager {

	private static final Manager MANAGER = new Manager();

	public static Manager getManager() {
		return MANAGER;
	}

	public RASMessageLogger createRASMessageLogger(String organization, String product, String component, String name) {
		return new RASMessageLogger(organization, product, component, name);
	}

	public RASTraceLogger createRASTraceLogger(String organization, String product, String component, String name) {
		return new RASTraceLogger(organization, product, component, name);
	}
}
