/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;

/** MFSPhysicalPage: its features are kept by the model's reflective store. */
public class MFSPhysicalPageImpl extends MFSObjectImpl implements MFSPhysicalPage {

	protected MFSPhysicalPageImpl() {
		super(MFSPackageImpl.eclass("MFSPhysicalPage"));
	}

	protected MFSPhysicalPageImpl(EClass eClass) {
		super(eClass);
	}

	public MFSCursor getCursor() {
		return (MFSCursor) get("cursor");
	}

	public void setCursor(MFSCursor value) {
		set("cursor", value);
	}

	public void unsetCursor() {
		unset("cursor");
	}

	public boolean isSetCursor() {
		return isSet("cursor");
	}

	public EList getDeviceFields() {
		return (EList) get("deviceFields");
	}

	public int getPageNumber() {
		return ((Integer) get("pageNumber")).intValue();
	}

	public void setPageNumber(int value) {
		set("pageNumber", Integer.valueOf(value));
	}

	public void unsetPageNumber() {
		unset("pageNumber");
	}

	public boolean isSetPageNumber() {
		return isSet("pageNumber");
	}
}
