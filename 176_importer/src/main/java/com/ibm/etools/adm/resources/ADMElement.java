package com.ibm.etools.adm.resources;

/**
 * An element of a deployment system's remote tree (a data set or member on MVS, a directory or file
 * on UNIX System Services), known by its full name.
 */
public class ADMElement {

	private final IADMDeploymentSystem system;
	private final ADMElement parent;
	private final String name;

	public ADMElement(IADMDeploymentSystem system, ADMElement parent, String name) {
		this.system = system;
		this.parent = parent;
		this.name = name;
	}

	/** The full name: a data set name, a member as DATA.SET(MEMBER), or a directory path. */
	public String getName() {
		return name;
	}

	public ADMElement getParent() {
		return parent;
	}

	public IADMDeploymentSystem getDeploymentSystem() {
		return system;
	}

	public String toString() {
		return name;
	}
}
