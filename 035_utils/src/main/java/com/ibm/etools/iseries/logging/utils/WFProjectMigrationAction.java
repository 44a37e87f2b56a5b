/*
 * Adds the same logging files to a project during migration by reusing the template copy from the
 * creation action. Callers must call setIProjectAndOrgLocation before run, since run reads the
 * stored project.
 */
package com.ibm.etools.iseries.logging.utils;

import com.ibm.etools.webfacing.core.extensions.IProjectMigrationAction;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class WFProjectMigrationAction implements IProjectMigrationAction{
	public static final String copyRight = new String("(C) Copyright Northwind Software 2006 all rights reserved"); //$NON-NLS-1$
	IProject project;
	String orgWebContentLocation; 
	String oldProjectRelease;

	public void setIProjectAndOrgLocation(IProject prj, String orgLocation){
		project = prj;
		orgWebContentLocation = orgLocation;
	}
	  
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		 
		// The stored original web content location and old release are not used here; only the
		// project drives the copy.
		WFProjectCreationActionExtension.copyProjectTemplate(monitor, project);
  
	}

	public void setOldProjectRelease(String projectRelease) {
		this.oldProjectRelease = projectRelease;	
	}
}
