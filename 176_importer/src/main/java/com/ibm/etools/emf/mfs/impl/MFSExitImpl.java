/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSExit;

/** MFSExit: its features are kept by the model's reflective store. */
public class MFSExitImpl extends MFSObjectImpl implements MFSExit {

	protected MFSExitImpl() {
		super(MFSPackageImpl.eclass("MFSExit"));
	}

	protected MFSExitImpl(EClass eClass) {
		super(eClass);
	}

	public int getNumber() {
		return ((Integer) get("number")).intValue();
	}

	public void setNumber(int value) {
		set("number", Integer.valueOf(value));
	}

	public void unsetNumber() {
		unset("number");
	}

	public boolean isSetNumber() {
		return isSet("number");
	}

	public int getVector() {
		return ((Integer) get("vector")).intValue();
	}

	public void setVector(int value) {
		set("vector", Integer.valueOf(value));
	}

	public void unsetVector() {
		unset("vector");
	}

	public boolean isSetVector() {
		return isSet("vector");
	}
}
