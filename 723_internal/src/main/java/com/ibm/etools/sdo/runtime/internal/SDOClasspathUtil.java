/*
 * Builds JDT classpath variable entries and file-system paths for the SDO runtime, taking the
 * plugin install directory from SDORuntimePlugin and the variable and folder names from
 * SDOFeatureConstants.
 */
package com.ibm.etools.sdo.runtime.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public class SDOClasspathUtil {
	
	/**
	 * The entry path is the variable name followed by every segment of varPath; the source
	 * attachment arguments are null.
	 */
	public static IClasspathEntry createNewClasspathVariable(String varName, IPath varPath) {
		
		IPath variablePath = new Path(varName);
		IClasspathEntry entry = JavaCore.newVariableEntry(variablePath.append(varPath), null, null);
		return entry;
	}

	public static Path getSDORuntimePath() {
		
		String sdoRuntimeLocation = SDORuntimePlugin.getInstallLocation().toString();
	
		Path wdoRuntimePath = new Path(sdoRuntimeLocation);
		
		return wdoRuntimePath;
	}
	public static IPath getSDOEMFRuntimePath() {
		IPath sdoRuntimePath = getWASV6PluginLocation();
		return sdoRuntimePath.append ( SDOFeatureConstants.EMF_SDO_SERVER_PATH );	
	}

	public static IClasspathEntry createSDORuntimeClassPathVar() {
		return createNewClasspathVariable( SDOFeatureConstants.SDO_CLASSPATH_VARIABLE, getSDORuntimePath());	
	}	
	/**
	 * Yields an empty relative path here, so getSDOEMFRuntimePath returns just "lib/".
	 */
	public static IPath getWASV6PluginLocation(){	
	    IPath path = null;
		
		if (path == null)
			path = new Path ("");
		
		return path;
	}	
}
