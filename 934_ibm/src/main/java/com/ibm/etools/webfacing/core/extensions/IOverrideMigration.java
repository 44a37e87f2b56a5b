/*
 * Contract for migration overrides loaded from overrideWFMigration elements. It extends
 * IRunnableWithProgress, so an instance can run under a progress monitor, and its three setters
 * take the project objects an implementation works on.
 */
package com.ibm.etools.webfacing.core.extensions;

import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.wizard.migration.ProjectInfo;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IOverrideMigration  extends IRunnableWithProgress {

	public final static String copyRight =
		new String(
			"(C) Copyright IBM Corporation 2004 all rights reserved");		 //$NON-NLS-1$
				 
	public String getProjectType();

	public boolean updateOldProjects(IProgressMonitor monitor);

	void setWfProject(WebFacingProject wfProject);
	void setPrjInfo(ProjectInfo prjInfo);
	void setProject(IWebFacingProject iWebFacingProject);
}
