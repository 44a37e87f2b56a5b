/*
 * Mutable holder for an existing managed bean's class name, project and source file.
 * CreateFacesActionNodeResourceCommand fills it, and it is passed to AddActionToManagedBeanCommand
 * in the same composite. Fields stay null until set, and the file stays null when the class type
 * cannot be found.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Wrapper class to hold a resources' ManagedBeanClass ClassName
 *
 */
public class ManagedBeanClassAdapter {

	private String managedBeanClass;
	private IFile managedBeanFile;
	private IProject project;

	public String getManagedBeanClass() {
		return this.managedBeanClass;		
	}
	
	public IFile getManagedBeanFile() {
		return this.managedBeanFile;		
	}
	
	public IProject getProject() {
		return this.project;
	}
	
	public void setManagedBeanClass(String managedBeanClass) {
		this.managedBeanClass = managedBeanClass;
	}
	
	public void setManagedBeanFile(IFile managedBeanFile) {
		this.managedBeanFile = managedBeanFile;
	}
	
	public void setProject(IProject project) {
		this.project = project;
	}

}
