/*
 * Runnable migration step; its setters supply the project, an original location and an old release
 * string.
 */
package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IProjectMigrationAction extends IRunnableWithProgress{

	public void setIProjectAndOrgLocation(IProject iProject, String orgLocation);
	
	public void setOldProjectRelease(String release);
	
}
