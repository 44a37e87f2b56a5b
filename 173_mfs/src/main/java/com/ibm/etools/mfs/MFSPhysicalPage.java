/*
 * Declares a physical page with an optional MFSCursor reference, handled through get, set, unset
 * and isSet methods, and a list of device fields returned as an EList with no setter.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSPhysicalPage
 */
public interface MFSPhysicalPage extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class PhysicalPage.
 */
public EClass eClassMFSPhysicalPage();

public MFSCursor getCursor();
public void setCursor(MFSCursor value);
public void unsetCursor();
public boolean isSetCursor();

public EList getDeviceFields();
} // MFSPhysicalPage
