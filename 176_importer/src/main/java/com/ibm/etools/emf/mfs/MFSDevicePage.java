/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The DevicePage element of the MFS model. */
public interface MFSDevicePage extends MFSStatement {

	String getFill();

	void setFill(String value);

	void unsetFill();

	boolean isSetFill();

	boolean isMultiplePhysicalPageInput();

	void setMultiplePhysicalPageInput(boolean value);

	void unsetMultiplePhysicalPageInput();

	boolean isSetMultiplePhysicalPageInput();

	EList getPhysicalPages();

	/** The cursor of the physical page of the given number, or null. */
	MFSCursor getCursorFromPhysicalPage(int pageNumber);

	/** Makes the cursor that of the physical page of the given number. */
	void setCursor(MFSCursor cursor, int pageNumber);

	/** Removes the cursor of the physical page of the given number. */
	void unsetCursorForPhysicalPage(int pageNumber);
}
