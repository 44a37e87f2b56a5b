/*
 * Contract for creation actions loaded from creationaction elements. Each is runnable with
 * progress and carries display text, a default checked state and setters for its target project
 * and project type.
 */
package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.operation.IRunnableWithProgress;

public interface IProjectCreationAction extends IRunnableWithProgress{

	public final static String copyRight =
		new String("(C) Copyright IBM Corporation 2003-2004 all rights reserved");		 //$NON-NLS-1$
	
	public String getDisplayText();
	
	public String getDescriptionText();
	
	public boolean isCheckByDefault();
	
	public void setIProject(IProject iProject);
	
	public void setCheckedStatus(boolean isChecked);
	
	public void setProjectType(String projectType);
	
	public boolean getCheckStatus();
	
}
