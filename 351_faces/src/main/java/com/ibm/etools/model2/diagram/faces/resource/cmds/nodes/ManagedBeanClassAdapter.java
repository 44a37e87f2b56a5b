/*
 * Mutable holder shared between the faces config step and the add-action step of one composite.
 * The config step records the bean class name and the project, and records the class's file only
 * when that class resolves to an existing type. Each value stays null until it is set.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.nodes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class ManagedBeanClassAdapter {

	private IFile					managedBeanFile;
	private IProject				project;
	private String 					managedBeanClass;
	
	public ManagedBeanClassAdapter() {
		super();
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject resource) {
		project = resource;
	}

	public String getManagedBeanClass() {
		return managedBeanClass;
	}

	public void setManagedBeanClass(String string) {
		managedBeanClass = string;
	}

	public IFile getManagedBeanFile() {
		return managedBeanFile;
	}

	public void setManagedBeanFile(IFile file) {
		managedBeanFile = file;
	}

}
