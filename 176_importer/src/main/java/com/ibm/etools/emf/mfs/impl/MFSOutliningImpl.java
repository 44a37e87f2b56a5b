/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSOutlining;

/** MFSOutlining: its features are kept by the model's reflective store. */
public class MFSOutliningImpl extends MFSObjectImpl implements MFSOutlining {

	protected MFSOutliningImpl() {
		super(MFSPackageImpl.eclass("MFSOutlining"));
	}

	protected MFSOutliningImpl(EClass eClass) {
		super(eClass);
	}

	public boolean isLeft() {
		return ((Boolean) get("left")).booleanValue();
	}

	public void setLeft(boolean value) {
		set("left", Boolean.valueOf(value));
	}

	public void unsetLeft() {
		unset("left");
	}

	public boolean isSetLeft() {
		return isSet("left");
	}

	public boolean isOver() {
		return ((Boolean) get("over")).booleanValue();
	}

	public void setOver(boolean value) {
		set("over", Boolean.valueOf(value));
	}

	public void unsetOver() {
		unset("over");
	}

	public boolean isSetOver() {
		return isSet("over");
	}

	public boolean isRight() {
		return ((Boolean) get("right")).booleanValue();
	}

	public void setRight(boolean value) {
		set("right", Boolean.valueOf(value));
	}

	public void unsetRight() {
		unset("right");
	}

	public boolean isSetRight() {
		return isSet("right");
	}

	public boolean isUnder() {
		return ((Boolean) get("under")).booleanValue();
	}

	public void setUnder(boolean value) {
		set("under", Boolean.valueOf(value));
	}

	public void unsetUnder() {
		unset("under");
	}

	public boolean isSetUnder() {
		return isSet("under");
	}
}
