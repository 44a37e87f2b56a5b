/*
 * Attaches the default JDT VM connector to a running JVM at the host and port named in a launch
 * configuration, adding the result to the given launch.
 */
package com.ibm.etools.mft.vfd.java;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.IVMConnector;
import org.eclipse.jdt.launching.JavaRuntime;

public class LaunchUtils {

	public static void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// A null monitor is replaced, so the cancellation checks and progress calls never need a
		// null test.
		if (monitor == null) {
			monitor= new NullProgressMonitor();
		}
		monitor.beginTask("attaching", 3);
		if (monitor.isCanceled()) {
			return;
		}
		monitor.subTask("");
		IVMConnector  connector= JavaRuntime.getDefaultVMConnector();
		// With no default connector, the method returns without error.
		if (connector == null) {
			return;
		}
		String hostname = configuration.getAttribute("com.ibm.etools.mft.vfd.attr_hostname", "localhost");
		// Example: with neither attribute set, the connector gets host localhost and an empty
		// port.
		String serverPort = configuration.getAttribute("com.ibm.etools.mft.vfd.attr_javaportname", "").trim();
		Map map = new HashMap();
		map.put("hostname", hostname);
		map.put("port", serverPort);
		if (monitor.isCanceled()) {
			return;
		}
		monitor.worked(1);
		monitor.subTask("");
		monitor.worked(1);
		connector.connect(map, monitor, launch);
		if (monitor.isCanceled()) {
			return;
		}
		monitor.done();
	}

}
