/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Pen element of the MFS model. */
public interface MFSPen extends EObject {

	MFSControlFunction getControlFunction();

	void setControlFunction(MFSControlFunction value);

	void unsetControlFunction();

	boolean isSetControlFunction();

	String getLiteral();

	void setLiteral(String value);

	void unsetLiteral();

	boolean isSetLiteral();
}
