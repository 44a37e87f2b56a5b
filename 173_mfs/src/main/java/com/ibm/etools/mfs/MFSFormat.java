/*
 * Declares a statement-level model element whose only own content is a contained device list,
 * returned as an untyped EList.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

public interface MFSFormat extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	EClass eClassMFSFormat();

	/**
	  * Accessor for containment reference: devices
	  */
	EList getDevices();
}
