/*
 * Classifies workspace items for service applications: a project by its service application
 * nature, a file or name by an exact "service.descriptor" match, and a file by its subflow
 * extension. Null input gives false.
 */
package com.ibm.etools.mft.bar.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ServicesHelper {
	
	public static boolean isServicesProject(IProject project) {
		if ((project == null) || !project.exists()) {
			return false;
		}
		// A CoreException from the nature check is swallowed and reported as false.
		try {
			return (project.hasNature("com.ibm.etools.msgbroker.tooling.serviceApplicationNature"));
		}
		catch (CoreException e) {
			// do nothing
		}
		return false;
	}
	
	public static boolean isDescriptorFile(IResource resource) {
		if (resource == null)
			return false;
		
		if (resource instanceof IFile) {
			if ((resource.getName()).equals("service.descriptor")) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isDescriptorFile(String resource) {
		if (resource == null)
			return false;
		
		if ((resource).equals("service.descriptor")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isSubflowFile(IFile file) {
		if (file == null) {
			return false;
		}
		
		// The extension match ignores case, so a file ending ".SUBFLOW" also counts.
		if (file.getFileExtension().equalsIgnoreCase("subflow")) {
			return true;
		} else {
			return false;
		}
	}

}
