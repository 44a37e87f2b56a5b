/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSFunctionKey;
import com.ibm.etools.emf.mfs.MFSFunctionKeyList;

/** MFSFunctionKeyList: its features are kept by the model's reflective store. */
public class MFSFunctionKeyListImpl extends MFSObjectImpl implements MFSFunctionKeyList {

	protected MFSFunctionKeyListImpl() {
		super(MFSPackageImpl.eclass("MFSFunctionKeyList"));
	}

	protected MFSFunctionKeyListImpl(EClass eClass) {
		super(eClass);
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

	public EList getFunctionKeys() {
		return (EList) get("functionKeys");
	}

	public boolean isPositionalFormat() {
		return Boolean.TRUE.equals(get("positionalFormat"));
	}

	public void setPositionalFormat(boolean value) {
		set("positionalFormat", Boolean.valueOf(value));
	}
}
