/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;

/** MFSDevicePage: its features are kept by the model's reflective store. */
public class MFSDevicePageImpl extends MFSStatementImpl implements MFSDevicePage {

	protected MFSDevicePageImpl() {
		super(MFSPackageImpl.eclass("MFSDevicePage"));
	}

	protected MFSDevicePageImpl(EClass eClass) {
		super(eClass);
	}

	public String getFill() {
		return (String) get("fill");
	}

	public void setFill(String value) {
		set("fill", value);
	}

	public void unsetFill() {
		unset("fill");
	}

	public boolean isSetFill() {
		return isSet("fill");
	}

	public boolean isMultiplePhysicalPageInput() {
		return ((Boolean) get("multiplePhysicalPageInput")).booleanValue();
	}

	public void setMultiplePhysicalPageInput(boolean value) {
		set("multiplePhysicalPageInput", Boolean.valueOf(value));
	}

	public void unsetMultiplePhysicalPageInput() {
		unset("multiplePhysicalPageInput");
	}

	public boolean isSetMultiplePhysicalPageInput() {
		return isSet("multiplePhysicalPageInput");
	}

	public EList getPhysicalPages() {
		return (EList) get("physicalPages");
	}

	/** The physical page of the given number (its own number, else its place, from 1), or null. */
	protected MFSPhysicalPage getPhysicalPage(int pageNumber) {
		EList pages = getPhysicalPages();
		for (int i = 0; i < pages.size(); i++) {
			MFSPhysicalPage page = (MFSPhysicalPage) pages.get(i);
			if (page.isSetPageNumber() ? page.getPageNumber() == pageNumber : i + 1 == pageNumber)
				return page;
		}
		return null;
	}

	public MFSCursor getCursorFromPhysicalPage(int pageNumber) {
		MFSPhysicalPage page = getPhysicalPage(pageNumber);
		return page == null ? null : page.getCursor();
	}

	public void setCursor(MFSCursor cursor, int pageNumber) {
		MFSPhysicalPage page = getPhysicalPage(pageNumber);
		if (page != null)
			page.setCursor(cursor);
	}

	public void unsetCursorForPhysicalPage(int pageNumber) {
		MFSPhysicalPage page = getPhysicalPage(pageNumber);
		if (page != null)
			page.unsetCursor();
	}
}
