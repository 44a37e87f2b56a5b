/*
 * Supplies the version 70 runtime target's translated label, its fixed id and the absolute
 * location of weblogic.jar under server/lib in the runtime's install location.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicRuntimeTargetHandler;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntime;

import org.eclipse.core.runtime.IPath;

public class Weblogic70RuntimeTargetHandler extends WeblogicRuntimeTargetHandler {

	public String getLabel() {
		return Translate.getString("Weblogic70ServerTarget.labelRuntime");
	}
	
	public String getId() {
		return "com.ibm.etools.weblogic.server.70.runtimeTarget";
	}
	
	public IPath getWeblogicJarPath(IRuntime runtime) {
		// For a runtime location /opt/wls this yields /opt/wls/server/lib/weblogic.jar.
		return runtime.getLocation().append("server").append("lib").append("weblogic.jar");
	}

}
