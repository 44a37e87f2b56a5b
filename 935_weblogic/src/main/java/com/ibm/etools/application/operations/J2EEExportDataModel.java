/*
 * Own gap (the archive framework's J2EE module export data model, held by no part): written for the
 * WebLogic WAR export operation of 935_weblogic and the WAR export wizard of 938_weblogic, with the
 * members they use.
 */
package com.ibm.etools.application.operations;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * What a J2EE module export needs: the project to export, the archive file to write, and whether
 * to build first and include the Java sources.
 */
public class J2EEExportDataModel {

	private IProject targetProject;
	private IPath archiveDestination;
	private boolean exportSource;
	private boolean buildIncremental;

	public IProject getTargetProject() {
		return targetProject;
	}

	public void setTargetProject(IProject targetProject) {
		this.targetProject = targetProject;
	}

	public IPath getArchiveDestination() {
		return archiveDestination;
	}

	public void setArchiveDestination(IPath archiveDestination) {
		this.archiveDestination = archiveDestination;
	}

	public boolean isExportSource() {
		return exportSource;
	}

	public void setExportSource(boolean exportSource) {
		this.exportSource = exportSource;
	}

	public boolean isBuildIncremental() {
		return buildIncremental;
	}

	public void setBuildIncremental(boolean buildIncremental) {
		this.buildIncremental = buildIncremental;
	}
}
