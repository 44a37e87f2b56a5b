/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.common.util.EList;

/** The Segment element of the MFS model. */
public interface MFSSegment extends MFSStatement {

	MFSExit getExit();

	void setExit(MFSExit value);

	void unsetExit();

	boolean isSetExit();

	boolean isGraphic();

	void setGraphic(boolean value);

	void unsetGraphic();

	boolean isSetGraphic();

	EList getMessageFields();
}
