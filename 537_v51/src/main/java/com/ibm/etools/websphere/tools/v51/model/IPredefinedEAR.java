package com.ibm.etools.websphere.tools.v51.model;

import org.eclipse.wst.server.core.IServer;

/**
 * A predefined enterprise application of a v5.1 test server: where it is installed and whether the
 * given server should have it enabled.
 */
public interface IPredefinedEAR {
	String getPredefinedEARPath();

	boolean shouldEnable();

	void setServer(IServer server);
}
