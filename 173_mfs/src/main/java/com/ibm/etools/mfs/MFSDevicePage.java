package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * Device page statement. The physical pages are held in a live containment list.
 */
public interface MFSDevicePage extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSDevicePage();

	/**
	  * Accessor for containment reference: physicalPages
	  */
	EList getPhysicalPages();
	/**
	  * Accessor for attribute: fill
	  */
	String getFill();
	/**
	  * Setter for attribute: fill
	  *
	  * @param newFill java.lang.String
	  */
	void setFill(String newFill);
	/**
	 * unset operation
	 */
	void unsetFill();
	/**
	 * isset operation
	 */
	boolean isSetFill();

	/**
	  * Accessor for attribute: multiplePhysicalPageInput
	  */
	boolean isMultiplePhysicalPageInput();
	/**
	  * Accessor for attribute: multiplePhysicalPageInput
	  */
	Boolean getMultiplePhysicalPageInput();
	/**
	  * Setter for attribute: multiplePhysicalPageInput
	  *
	  * @param newMultiplePhysicalPageInput java.lang.Boolean
	  */
	void setMultiplePhysicalPageInput(Boolean newMultiplePhysicalPageInput);
	/**
	  * Setter for attribute: multiplePhysicalPageInput
	  *
	  * @param newMultiplePhysicalPageInput boolean
	  */
	void setMultiplePhysicalPageInput(boolean newMultiplePhysicalPageInput);
	/**
	 * unset operation
	 */
	void unsetMultiplePhysicalPageInput();
	/**
	 * isset operation
	 */
	boolean isSetMultiplePhysicalPageInput();

}
