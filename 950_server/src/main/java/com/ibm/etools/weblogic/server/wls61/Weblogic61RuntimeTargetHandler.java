/*
 * Describes the version 61 runtime target: a translated label, a fixed identifier, and where
 * weblogic.jar sits inside a given runtime installation.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.server.WeblogicRuntimeTargetHandler;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntime;

import org.eclipse.core.runtime.IPath;

public class Weblogic61RuntimeTargetHandler extends WeblogicRuntimeTargetHandler {
	public Weblogic61RuntimeTargetHandler() {
	}

	public String getLabel() {
		return Translate.getString("Weblogic61ServerTarget.labelRuntime");

	}

	public String getId() {
		return "com.ibm.etools.weblogic.server.61.runtimeTarget";
	}

	public IPath getWeblogicJarPath(IRuntime runtime) {
		// Resolved against the runtime's own location, so a location of /opt/wls gives
		// /opt/wls/lib/weblogic.jar.
		return runtime.getLocation().append("lib").append("weblogic.jar");
	}
}
