/*
 * Supplies the indexer with the jar files and Java VM of a portal runtime. getRuntimeFiles picks
 * one versioned classpath provider by the runtime's portal version and joins that provider's
 * portal jars with its base server jars, in that order. getVMInstall reads the VM from the
 * runtime's WPSRuntime adapter. Both return an empty result (an empty list or null) when the
 * runtime has no location, matches no known version or cannot be adapted.
 */
package com.ibm.etools.portal.runtime.core.internal.indexing;

import com.ibm.etools.performance.runtime.index.core.IRuntimeJARProvider;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.provider.AbstractWPSRuntimeClasspathProvider;
import com.ibm.etools.portal.runtime.core.internal.provider.WPSRuntimeClasspathProvider70;
import com.ibm.etools.portal.runtime.core.internal.provider.WPSRuntimeClasspathProvider80;
import com.ibm.etools.portal.runtime.core.internal.provider.WPSRuntimeClasspathProvider80_WAS85;
import com.ibm.etools.portal.runtime.core.internal.provider.WPSRuntimeClasspathProvider85;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.wst.server.core.IRuntime;

public class WPSRuntimeJARProvider implements IRuntimeJARProvider {

	public List<File> getRuntimeFiles(IRuntime runtime) {
		List<File> allFiles = new LinkedList<File>();
		IPath installPath = runtime.getLocation();
		if (installPath != null){
			AbstractWPSRuntimeClasspathProvider provider = null;
			// The version checks run in order and the first match wins; a runtime that matches
			// none leaves provider null, and the method returns an empty list.
			if (WPSRuntime.isPortal70Runtime(runtime)){
				provider = new WPSRuntimeClasspathProvider70();
			} else if (WPSRuntime.isPortal80Runtime(runtime)){
				provider = new WPSRuntimeClasspathProvider80();
			} else if (WPSRuntime.isPortal80onWAS85Runtime(runtime)){
				provider = new WPSRuntimeClasspathProvider80_WAS85();
			} else if (WPSRuntime.isPortal85Runtime(runtime)){
				provider = new WPSRuntimeClasspathProvider85();
			}
			if (provider != null){
				List<IPath> jarFiles = provider.getResolvedWPSRuntimeJarFiles(runtime);
				for (Iterator<IPath> jarFilesIterator = jarFiles.iterator(); jarFilesIterator.hasNext();) {
					IPath jarFile = jarFilesIterator.next();
					allFiles.add(jarFile.toFile());
				}
				// Base jars are added after all portal jars, and a null base list adds nothing.
				List<IPath> baseJARFiles = provider.getResolvedBaseJarFiles(runtime, null);
				if (baseJARFiles != null)
				{
					for (Iterator<IPath> baseJARFilesIterator = baseJARFiles.iterator(); baseJARFilesIterator.hasNext();) {
						IPath baseJARFile = baseJARFilesIterator.next();
						allFiles.add(baseJARFile.toFile());
					}
				}
			}
		}
		return allFiles;
	}

	public IVMInstall getVMInstall(IRuntime runtime) {
		IVMInstall vmInstall = null;
		// Gives null rather than failing when the runtime cannot be adapted to WPSRuntime.
		WPSRuntime wpsRuntime = (WPSRuntime)runtime.getAdapter(WPSRuntime.class);
		if (wpsRuntime != null){
			vmInstall = wpsRuntime.getVMInstall();
		}
		return vmInstall;
	}

}
