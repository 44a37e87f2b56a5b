/*
 * Names a target file by its system, directory path, file name and an action code, all fixed when
 * it is built; its text form joins the path and the name.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;

/** A file in the UNIX System Services file system of a system. */
public class USSADMDestination implements IADMDestination {
	private final IADMDeploymentSystem system;
	private final String path;
	private final String fileName;
	private final int action;

	public USSADMDestination(IADMDeploymentSystem system, String path, String fileName, int action) {
		this.system = system;
		this.path = path;
		this.fileName = fileName;
		this.action = action;
	}

	public IADMDeploymentSystem getDeploymentSystem() {
		return system;
	}

	public String getPath() {
		return path;
	}

	public String getFileName() {
		return fileName;
	}

	public int getAction() {
		return action;
	}

	public String toString() {
		// A slash is added only when the path lacks one: "/u/app" with "x.txt" gives
		// "/u/app/x.txt", and so does "/u/app/".
		return path.endsWith("/") ? path + fileName : path + "/" + fileName; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
