package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * MFSPassword
 */
public interface MFSPassword extends MFSStatement {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Password.
 */
public EClass eClassMFSPassword();

/**
 * Password fields of this statement, returned as a live EList.
 */
public EList getPasswordFields();
} // MFSPassword
