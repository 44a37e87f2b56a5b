// Stand-in for the maker's Health Center client API (com.ibm.java.diagnostics.healthcenter.api.factory),
// the maker's library. The Health Center agent runs only inside the maker's VMs, which these machines
// don't have, so no connection can be made: connect always fails saying so.
package com.ibm.java.diagnostics.healthcenter.api.factory;

import com.ibm.java.diagnostics.healthcenter.api.ConnectionProperties;
import com.ibm.java.diagnostics.healthcenter.api.HealthCenter;

import java.io.IOException;

public class HealthCenterFactory {
	public static HealthCenter connect(ConnectionProperties properties) throws IOException {
		throw new IOException("No Health Center agent at " + properties.getHost() + ":" + properties.getPort());
	}
}
