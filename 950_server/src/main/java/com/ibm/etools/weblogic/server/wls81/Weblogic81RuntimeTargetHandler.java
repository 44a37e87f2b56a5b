/*
 * Supplies the translated label, fixed identifier and weblogic.jar location that describe the
 * WebLogic 8.1 runtime target.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.server.WeblogicRuntimeTargetHandler;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntime;

import org.eclipse.core.runtime.IPath;

public class Weblogic81RuntimeTargetHandler extends WeblogicRuntimeTargetHandler {

	public String getLabel () 
	{
		return Translate.getString("Weblogic81ServerTarget.labelRuntime");
	}

	public String getId () 
	{
		return "com.ibm.etools.weblogic.server.81.runtimeTarget";
	}

	public IPath getWeblogicJarPath (IRuntime runtime) 
	{
		// Resolves against the runtime's install location, so a location of <install> gives
		// <install>/server/lib/weblogic.jar.
		return runtime.getLocation().append("server").append("lib").append("weblogic.jar");
	}
}
