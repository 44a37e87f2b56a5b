package com.ibm.etools.nodejs.internal.core.util;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

public class IBMNodeJSInstallLocationUtil {
	
	private static final String NODEJS_FOLDER = "runtimes/nodejs";

	/**
	 * Get the location of the node.js program installed under the platform install location.
	 * @return The location of the node.js program, if present
	 */
	public static final File getNodeLocationFromInstall() {
		Location installLocation = Platform.getInstallLocation();
		// Only the URL path is used, so the node folder is always resolved against a local file
		// path.
		URL url = installLocation.getURL();
		
		String path = url.getPath();
		
		File rootLocation = new File(path);
		File nodeDirLocation = new File(rootLocation, NODEJS_FOLDER);
		
		PlatformCheck.Platform platform = PlatformCheck.getRunningPlatform();
		
		// Unknown platforms give null here, which leads to a null result below.
		File nodeProgramLocation = platform.getNodeCommandName(nodeDirLocation);
		
		// The program must both exist and be executable; a missing or non-executable file yields
		// null.
		if( nodeProgramLocation != null && nodeProgramLocation.exists() && nodeProgramLocation.canExecute() ){
			return nodeProgramLocation;
		}
		
		return null;
	}
}
