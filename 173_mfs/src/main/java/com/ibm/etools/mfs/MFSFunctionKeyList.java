package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Function key list. It refers to a device field without owning it and contains its keys.
 */
public interface MFSFunctionKeyList extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSFunctionKeyList();

	/**
	  * Accessor for reference: deviceField
	  */
	MFSDeviceField getDeviceField();
	/**
	  * Setter for reference: deviceField
	  *
	  * @param newDeviceField com.ibm.etools.mfs.MFSDeviceField
	  */
	void setDeviceField(MFSDeviceField newDeviceField);
	/**
	 * unset operation
	 */
	void unsetDeviceField();
	/**
	 * isset operation
	 */
	boolean isSetDeviceField();

	/**
	  * Accessor for containment reference: functionKeys
	  */
	EList getFunctionKeys();
}
