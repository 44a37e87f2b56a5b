/*
 * Fixed answers about a project: WDO library never, SDO library always, and no project is a WAS
 * 5.1 server project.
 */
package com.ibm.etools.jsf.client.wizard;

import org.eclipse.core.resources.IProject;

public class ODCServerUtil {

    public static boolean isUseWDOLibrary(IProject project) {
		boolean rtn = false;
		return rtn;
    }
    
    public static boolean isUseSDOLibrary(IProject project){
    	return true;
    }
    
    
    public static boolean isWAS51ServerProject(IProject project){
    	return false;
    }
}
