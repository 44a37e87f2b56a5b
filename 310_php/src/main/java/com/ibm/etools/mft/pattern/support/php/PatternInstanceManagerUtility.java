package com.ibm.etools.mft.pattern.support.php;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.support.ProjectUtility;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * 
 * <b>Utility class for use with PHP based run-time environments.</b>
 * This class contains simple static utility methods for locating scripts and resolving workspace paths.
 */
public final class PatternInstanceManagerUtility {
    public static final String copyright = 
        "Licensed Material - Property of IBM " +
        "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private PatternInstanceManagerUtility(){
	}
    
    
    /**
     * This method locates the absolute path of a script contained in the implementing plug-in.
     * If the script cannot be found, the method returns null.
     * 
     * @return the absolute path of the script, or null
     */
    public static String getTemplateScript(PatternInstance patternInstance, String bundleId, String file) throws IOException{
        String templateScript = null;
        
        // Returns null rather than throwing when the bundle is not installed, so callers must
        // treat null as not found.
        Bundle bundle = Platform.getBundle(bundleId);
        
        // Bundle cannot be found
        if (bundle == null)
        {
        	return null;
        }
		
		URL templateScriptURL = FileLocator.find(bundle, new Path(file), null);
		
		// Get absolute path to file
		if (templateScriptURL != null)
		{
			// Converting to a file URL may extract the entry from a packed bundle so that it has a
			// real file-system path.
			templateScript = FileLocator.toFileURL(templateScriptURL).getPath();
			
			// Windows - remove first slash
			if (System.getProperty("os.name").startsWith("Windows"))
				templateScript = templateScript.substring(1);
		}
		
        return templateScript;
    }

	/**
	 * This method resolves a relative path of the specified file, with respect to a specific pattern instance, to 
	 * absolute path.
	 * 
	 * @param patternInstance 
	 * @param pattern
	 * @param projectName
	 * @param file
	 * @return the absolute path of the file in the workspace
	 */
	public static String getAbsoluteWorkspacePath(PatternInstance patternInstance, Pattern pattern, String projectName, String file){

		String workspaceRoot = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString();
		
		// The project name is composed per pattern instance, so the same relative name maps to a
		// different folder for each instance.
		String composedProjectName = ProjectUtility.getProjectInstanceName(pattern, patternInstance, projectName);
		
		// With root "/ws", composed name "inst_P" and file "a/b.txt" this gives
		// "/ws/inst_P/a/b.txt"; the file is not checked for existence.
		StringBuilder sb = new StringBuilder();
		sb.append(workspaceRoot);
		sb.append("/");
		sb.append(composedProjectName);
		sb.append("/");
		sb.append(file);
		
		return sb.toString();
	}
	
}
