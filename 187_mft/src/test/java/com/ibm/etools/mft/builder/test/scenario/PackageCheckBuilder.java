package com.ibm.etools.mft.builder.test.scenario;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.mft.builder.AbstractPackageBuilder;

/**
 * A flow tools builder as the later parts write them: it checks the folder path of each .txt
 * file it builds with AbstractPackageBuilder.isValidPath.
 */
public class PackageCheckBuilder extends AbstractPackageBuilder {

	public static final String ID = "test.scenario.packagebuilder";

	protected void processAddedFile(IFile file, IProgressMonitor monitor) {
		isValidPath(file);
	}

	protected void processChangedFile(IFile file, IProgressMonitor monitor) {
		isValidPath(file);
	}

	protected void processRemovedFile(IFile file, IProgressMonitor monitor) {
	}

	public boolean isBuildable(IFile file) {
		return "txt".equals(file.getFileExtension());
	}

	public String getBuilderId() {
		return ID;
	}

	public boolean isPassive() {
		return true;
	}
}
