/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Position element of the MFS model. */
public interface MFSPosition extends EObject {

	int getRow();

	void setRow(int value);

	void unsetRow();

	boolean isSetRow();

	int getColumn();

	void setColumn(int value);

	void unsetColumn();

	boolean isSetColumn();

	int getPhysicalPageNumber();

	void setPhysicalPageNumber(int value);

	void unsetPhysicalPageNumber();

	boolean isSetPhysicalPageNumber();
}
