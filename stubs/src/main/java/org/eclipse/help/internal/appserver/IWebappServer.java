/*
 * Stand-in for the Eclipse 2.x/3.x help application server (org.eclipse.help.appserver), gone from the 4.26 platform: the web application server.
 */
package org.eclipse.help.internal.appserver;

public interface IWebappServer {
	/** The port the server listens on. */
	int getPort();
}
