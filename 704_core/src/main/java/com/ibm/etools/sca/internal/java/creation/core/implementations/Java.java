package com.ibm.etools.sca.internal.java.creation.core.implementations;

import com.ibm.etools.sca.internal.java.creation.core.interfaces.IDataBean;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * A Java implementation: the project and source folder the generated classes go to, the package
 * of the JAXB classes, and the service interface it implements.
 */
public class Java implements IDataBean {

	private IProject project;
	private IFolder sourceFolder;
	private String jaxbPackageName;
	private String interfaceFullyQualifiedName;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IFolder getSourceFolder() {
		return sourceFolder;
	}

	public void setSourceFolder(IFolder sourceFolder) {
		this.sourceFolder = sourceFolder;
	}

	public String getJaxbPackageName() {
		return jaxbPackageName;
	}

	public void setJaxbPackageName(String jaxbPackageName) {
		this.jaxbPackageName = jaxbPackageName;
	}

	public String getInterfaceFullyQualifiedName() {
		return interfaceFullyQualifiedName;
	}

	public void setInterfaceFullyQualifiedName(String interfaceFullyQualifiedName) {
		this.interfaceFullyQualifiedName = interfaceFullyQualifiedName;
	}
}
