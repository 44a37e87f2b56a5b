/*
 * Checks whether a project has the service application nature, treating a null project or a failed
 * nature query as not a service project.
 */
package com.ibm.etools.mft.service.ui.utils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ServiceUtils {
	 public static boolean isServiceProject(IProject project) {
		 if (project == null)
	            return false;
			try {
				return (project.hasNature("com.ibm.etools.msgbroker.tooling.serviceApplicationNature"));
			} catch (CoreException e) {
			}
			return false;	 
	 }
}
