/*
 * Base for launchables bound to the WeblogicServer they target; subclasses supply an ID and a
 * launch that reports its result as an IStatus.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.weblogic.server.WeblogicServer;

import org.eclipse.core.runtime.IStatus;

/**
 *	Common base class for all Weblogic Launchables.
 */
public abstract class WeblogicLaunchable implements ILaunchable {

	public WeblogicLaunchable(WeblogicServer server) {
		super();
		server_ = server;
	}

	public abstract String getId();

	public WeblogicServer getServer() {
		return server_;
	}

	public abstract IStatus launch();

	/**
	 * Set once in the constructor; subclasses read host, port and configuration from it when
	 * launching.
	 */
	private WeblogicServer server_;
}
