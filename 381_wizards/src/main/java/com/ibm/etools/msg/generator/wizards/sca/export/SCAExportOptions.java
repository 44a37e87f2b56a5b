/*
 * Mutable settings object that the wizard pages fill in and SCAExportOperation reads; it holds the
 * source archive, the two possible targets and the flag that chooses between them.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public class SCAExportOptions {

	private String fExportFileNameBase;
	private IFile fSourceSCA;
	/**
	 * Absolute file-system path, used as the target when fExportToExternalLocation is true.
	 */
	private IPath fExportLocation;
	private boolean fOverwriteFiles;
	private boolean fExportToExternalLocation;
	/**
	 * Workspace container used as the target when fExportToExternalLocation is false; it is set
	 * through setContainer.
	 */
	private IContainer fDestContainer;

	public SCAExportOptions() {
		super();
	}

	/**
	 * Stores the file name and handle only; every other setting keeps its default (null or false)
	 * until set.
	 */
	public SCAExportOptions(String inputFileName, IFile inputFileHandle) {
		super();
		fExportFileNameBase = inputFileName;
		fSourceSCA = inputFileHandle;
	}

	public String getExportFileNameBase() {
		return fExportFileNameBase;
	}

	public IPath getExportLocation() {
		return fExportLocation;
	}

	public boolean isOverwriteFiles() {
		return fOverwriteFiles;
	}

	public IFile getSourceSCA() {
		return fSourceSCA;
	}
	
	
	public boolean isExportToExternalLocation() {
		return fExportToExternalLocation;
	}

	public void setExportToExternalLocation(boolean exportToExternalLocation) {
		fExportToExternalLocation = exportToExternalLocation;
	}


	public void setOverwriteFiles(boolean overwriteFiles) {
		fOverwriteFiles = overwriteFiles;
	}


	public void setExportFileNameBase(String exportFileNameBase) {
		fExportFileNameBase = exportFileNameBase;
	}


	public void setExportLocation(IPath exportLocation) {
		fExportLocation = exportLocation;
	}


	public void setSourceSCA(IFile sourceSCA) {
		fSourceSCA = sourceSCA;
	}

	public void setContainer(IContainer container) {
		fDestContainer = container;
	}

	public IContainer getDestContainer() {
		return fDestContainer;
	}

}
