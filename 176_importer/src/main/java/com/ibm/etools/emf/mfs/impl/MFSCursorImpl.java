/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSPosition;

/** MFSCursor: its features are kept by the model's reflective store. */
public class MFSCursorImpl extends MFSObjectImpl implements MFSCursor {

	protected MFSCursorImpl() {
		super(MFSPackageImpl.eclass("MFSCursor"));
	}

	protected MFSCursorImpl(EClass eClass) {
		super(eClass);
	}

	public MFSPosition getPosition() {
		return (MFSPosition) get("position");
	}

	public void setPosition(MFSPosition value) {
		set("position", value);
	}

	public void unsetPosition() {
		unset("position");
	}

	public boolean isSetPosition() {
		return isSet("position");
	}

	public MFSDeviceField getDeviceField() {
		return (MFSDeviceField) get("deviceField");
	}

	public void setDeviceField(MFSDeviceField value) {
		set("deviceField", value);
	}

	public void unsetDeviceField() {
		unset("deviceField");
	}

	public boolean isSetDeviceField() {
		return isSet("deviceField");
	}
}
