package com.ibm.etools.adm.wdz.contributors.mvs;

import org.eclipse.core.resources.IFile;

/**
 * A data set member fetched from a z/OS system, held in a workspace file.
 */
public class MVSADMMember {

	private final IFile file;

	public MVSADMMember(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}
}
