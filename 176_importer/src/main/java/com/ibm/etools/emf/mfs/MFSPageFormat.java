/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The PageFormat element of the MFS model. */
public interface MFSPageFormat extends EObject {

	int getPrintLines();

	void setPrintLines(int value);

	void unsetPrintLines();

	boolean isSetPrintLines();

	MFSLineFormat getLineFormat();

	void setLineFormat(MFSLineFormat value);

	void unsetLineFormat();

	boolean isSetLineFormat();
}
