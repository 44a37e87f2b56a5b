/*
 * Own gap (the web project's WAR import data model, held by no part): written for the WebLogic WAR
 * import operation of 935_weblogic, with the members it uses.
 */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.j2ee.commonarchivecore.WARFile;

import org.eclipse.core.resources.IProject;

/**
 * What a WAR import needs: the WAR to read and the web project to fill.
 */
public class WARImportDataModel {

	private IProject project;
	private WARFile moduleFile;

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public WARFile getModuleFile() {
		return moduleFile;
	}

	public void setModuleFile(WARFile moduleFile) {
		this.moduleFile = moduleFile;
	}
}
