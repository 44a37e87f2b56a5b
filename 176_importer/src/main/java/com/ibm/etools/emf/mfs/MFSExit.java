/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Exit element of the MFS model. */
public interface MFSExit extends EObject {

	int getNumber();

	void setNumber(int value);

	void unsetNumber();

	boolean isSetNumber();

	int getVector();

	void setVector(int value);

	void unsetVector();

	boolean isSetVector();
}
