/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSPosition;

/** MFSPosition: its features are kept by the model's reflective store. */
public class MFSPositionImpl extends MFSObjectImpl implements MFSPosition {

	protected MFSPositionImpl() {
		super(MFSPackageImpl.eclass("MFSPosition"));
	}

	protected MFSPositionImpl(EClass eClass) {
		super(eClass);
	}

	public int getRow() {
		return ((Integer) get("row")).intValue();
	}

	public void setRow(int value) {
		set("row", Integer.valueOf(value));
	}

	public void unsetRow() {
		unset("row");
	}

	public boolean isSetRow() {
		return isSet("row");
	}

	public int getColumn() {
		return ((Integer) get("column")).intValue();
	}

	public void setColumn(int value) {
		set("column", Integer.valueOf(value));
	}

	public void unsetColumn() {
		unset("column");
	}

	public boolean isSetColumn() {
		return isSet("column");
	}

	public int getPhysicalPageNumber() {
		return ((Integer) get("physicalPageNumber")).intValue();
	}

	public void setPhysicalPageNumber(int value) {
		set("physicalPageNumber", Integer.valueOf(value));
	}

	public void unsetPhysicalPageNumber() {
		unset("physicalPageNumber");
	}

	public boolean isSetPhysicalPageNumber() {
		return isSet("physicalPageNumber");
	}
}
