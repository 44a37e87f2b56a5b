/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Outlining element of the MFS model. */
public interface MFSOutlining extends EObject {

	boolean isLeft();

	void setLeft(boolean value);

	void unsetLeft();

	boolean isSetLeft();

	boolean isOver();

	void setOver(boolean value);

	void unsetOver();

	boolean isSetOver();

	boolean isRight();

	void setRight(boolean value);

	void unsetRight();

	boolean isSetRight();

	boolean isUnder();

	void setUnder(boolean value);

	void unsetUnder();

	boolean isSetUnder();
}
