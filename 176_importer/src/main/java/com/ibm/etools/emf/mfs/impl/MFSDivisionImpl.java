/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSCompression;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSFormatType;

/** MFSDivision: its features are kept by the model's reflective store. */
public class MFSDivisionImpl extends MFSStatementImpl implements MFSDivision {

	protected MFSDivisionImpl() {
		super(MFSPackageImpl.eclass("MFSDivision"));
	}

	protected MFSDivisionImpl(EClass eClass) {
		super(eClass);
	}

	public MFSFormatType getType() {
		return (MFSFormatType) get("type");
	}

	public void setType(MFSFormatType value) {
		set("type", value);
	}

	public void unsetType() {
		unset("type");
	}

	public boolean isSetType() {
		return isSet("type");
	}

	public MFSCompression getCompression() {
		return (MFSCompression) get("compression");
	}

	public void setCompression(MFSCompression value) {
		set("compression", value);
	}

	public void unsetCompression() {
		unset("compression");
	}

	public boolean isSetCompression() {
		return isSet("compression");
	}

	public EList getDevicePages() {
		return (EList) get("devicePages");
	}
}
