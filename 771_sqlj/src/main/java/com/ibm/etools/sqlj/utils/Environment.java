package com.ibm.etools.sqlj.utils;

import java.io.File;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * The Java runtime the workbench builds with (written: no part holds it).
 */
public class Environment {

	/**
	 * The path of the class library (lib/rt.jar) of the workbench's default JRE, or null when no JRE is
	 * set up. Its parent's parent is the JRE's home.
	 */
	public static String getJreRtInstalledLocation() {
		IVMInstall vm = JavaRuntime.getDefaultVMInstall();
		if (vm == null || vm.getInstallLocation() == null) return null;
		return new File(new File(vm.getInstallLocation(), "lib"), "rt.jar").getPath(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
