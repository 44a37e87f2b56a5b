/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for the MFS editor (179_ui),
 * which keeps a source file as an MFSFile: its statements and the lines that are no MFS statement, in order.
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.emf.mfs.MFSFile;

/** MFSFile: its source list is kept by the model's reflective store (a reference, not containment). */
public class MFSFileImpl extends MFSObjectImpl implements MFSFile {

	protected MFSFileImpl() {
		super(MFSPackageImpl.eclass("MFSFile"));
	}

	public EList getMFSSource() {
		return (EList) get("mFSSource");
	}
}
