package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Cursor setting made of a position and a device field. Both are plain references, not
 * containment, so the referenced objects belong to another owner.
 */
public interface MFSCursor extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSCursor();

	/**
	  * Accessor for reference: position
	  */
	MFSPosition getPosition();
	/**
	  * Setter for reference: position
	  *
	  * @param newPosition com.ibm.etools.mfs.MFSPosition
	  */
	void setPosition(MFSPosition newPosition);
	/**
	 * unset operation
	 */
	void unsetPosition();
	/**
	 * isset operation
	 */
	boolean isSetPosition();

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

}
