/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSStatement;

/** MFSStatement: its features are kept by the model's reflective store. */
public class MFSStatementImpl extends MFSObjectImpl implements MFSStatement {

	protected MFSStatementImpl() {
		super(MFSPackageImpl.eclass("MFSStatement"));
	}

	protected MFSStatementImpl(EClass eClass) {
		super(eClass);
	}

	public String getLabel() {
		return (String) get("label");
	}

	public void setLabel(String value) {
		set("label", value);
	}

	public void unsetLabel() {
		unset("label");
	}

	public boolean isSetLabel() {
		return isSet("label");
	}

	public String getComments() {
		return (String) get("comments");
	}

	public void setComments(String value) {
		set("comments", value);
	}

	public void unsetComments() {
		unset("comments");
	}

	public boolean isSetComments() {
		return isSet("comments");
	}
}
