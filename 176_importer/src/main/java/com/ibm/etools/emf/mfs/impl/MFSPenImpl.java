/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSPen;

/** MFSPen: its features are kept by the model's reflective store. */
public class MFSPenImpl extends MFSObjectImpl implements MFSPen {

	protected MFSPenImpl() {
		super(MFSPackageImpl.eclass("MFSPen"));
	}

	protected MFSPenImpl(EClass eClass) {
		super(eClass);
	}

	public MFSControlFunction getControlFunction() {
		return (MFSControlFunction) get("controlFunction");
	}

	public void setControlFunction(MFSControlFunction value) {
		set("controlFunction", value);
	}

	public void unsetControlFunction() {
		unset("controlFunction");
	}

	public boolean isSetControlFunction() {
		return isSet("controlFunction");
	}

	public String getLiteral() {
		return (String) get("literal");
	}

	public void setLiteral(String value) {
		set("literal", value);
	}

	public void unsetLiteral() {
		unset("literal");
	}

	public boolean isSetLiteral() {
		return isSet("literal");
	}
}
