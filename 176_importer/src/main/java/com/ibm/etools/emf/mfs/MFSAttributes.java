/*
 * Own gap (the EMF MFS model, com.ibm.etools.emf.mfs, held by no part): written for 177_mfseditor/178_adapters
 * from the older MFS model's metadata (173_mfs com.ibm.etools.mfs.impl.MFSPackageImpl).
 */
package com.ibm.etools.emf.mfs;

import org.eclipse.emf.ecore.EObject;

/** The Attributes element of the MFS model. */
public interface MFSAttributes extends EObject {

	boolean isAttributeBytes();

	void setAttributeBytes(boolean value);

	void unsetAttributeBytes();

	boolean isSetAttributeBytes();

	MFSDetectability getDetectable();

	void setDetectable(MFSDetectability value);

	void unsetDetectable();

	boolean isSetDetectable();

	MFSIntensity getIntensity();

	void setIntensity(MFSIntensity value);

	void unsetIntensity();

	boolean isSetIntensity();

	boolean isModified();

	void setModified(boolean value);

	void unsetModified();

	boolean isSetModified();

	boolean isNumeric();

	void setNumeric(boolean value);

	void unsetNumeric();

	boolean isSetNumeric();

	boolean isProtected();

	void setProtected(boolean value);

	void unsetProtected();

	boolean isSetProtected();

	boolean isStrip();

	void setStrip(boolean value);

	void unsetStrip();

	boolean isSetStrip();
}
