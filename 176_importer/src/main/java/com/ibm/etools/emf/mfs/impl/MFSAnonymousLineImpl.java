/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui),
 * which keeps a source file as an MFSFile: its statements and the lines that are no MFS statement, in order.
 */
package com.ibm.etools.emf.mfs.impl;

import com.ibm.etools.emf.mfs.MFSAnonLineType;
import com.ibm.etools.emf.mfs.MFSAnonymousLine;
import com.ibm.etools.emf.mfs.MFSFile;

/** MFSAnonymousLine: its features are kept by the model's reflective store. */
public class MFSAnonymousLineImpl extends MFSStatementImpl implements MFSAnonymousLine {

	private MFSFile copyFile;

	public MFSFile getCopyFile() {
		return copyFile;
	}

	public void setCopyFile(MFSFile file) {
		copyFile = file;
	}


	protected MFSAnonymousLineImpl() {
		super(MFSPackageImpl.eclass("MFSAnonymousLine"));
	}

	public MFSAnonLineType getType() {
		return (MFSAnonLineType) get("type");
	}

	public void setType(MFSAnonLineType value) {
		set("type", value);
	}

	public String getLiteral() {
		return (String) get("literal");
	}

	public void setLiteral(String value) {
		set("literal", value);
	}

	public String toString() {
		return getLiteral();
	}
}
