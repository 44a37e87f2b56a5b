/*
 * Provides a lazily created shared instance and a static WebSphere-server check, which asks the
 * common web-service server utilities for the project's default existing server and then writes an
 * info-level log entry naming the project and the result.
 */
package com.ibm.etools.webservice.dadxtools.common;

import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;

import org.eclipse.core.resources.IProject;

public final class ServerUtils {

	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	private static ServerUtils instance_;
	public static ServerUtils getInstance() {
		if (instance_ == null)
			instance_ = new ServerUtils();
		return instance_;
	}

	public static boolean isServerWebsphere(IProject project, String serverFactoryId) {
		boolean isServerWebsphere = false;
	
        org.eclipse.jst.ws.internal.common.ServerUtils.getDefaultExistingServer(project);
		// log level 1 (info), code 0
		DadxPlugin.getDefault().writeLog(
			1,
			0,
			"isServerWebsphere(): project=" + project + ",isServerWebsphere=" + isServerWebsphere,
			null);
	
		return isServerWebsphere;
	}
}
