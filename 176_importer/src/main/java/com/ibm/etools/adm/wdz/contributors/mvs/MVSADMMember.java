package com.ibm.etools.adm.wdz.contributors.mvs;

import org.eclipse.core.resources.IFile;

/**
 * A data set member fetched from a z/OS system, held in a workspace file.
 */
public class MVSADMMember {

	private final IFile file;
	private String dataSet;
	private String member;

	public MVSADMMember(IFile file) {
		this.file = file;
	}

	/** A member named by its data set and member name (not fetched yet). */
	public MVSADMMember(String dataSet, String member) {
		this.file = null;
		this.dataSet = dataSet;
		this.member = member;
	}

	public String getDataSet() {
		return dataSet;
	}

	public String getMember() {
		return member;
	}

	public String toString() {
		return dataSet + "(" + member + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public IFile getFile() {
		return file;
	}

	/** The member name (else the file's name). */
	public String getName() {
		return member != null ? member : file == null ? null : file.getName();
	}

	/** The member's text as fetched into the local file; null when it was not fetched. */
	public java.io.InputStream getMemberContents() throws java.io.IOException {
		if (file == null || file.getLocation() == null)
			return null;
		return new java.io.FileInputStream(file.getLocation().toFile());
	}
}
