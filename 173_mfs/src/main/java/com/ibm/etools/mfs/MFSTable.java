package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * MFSTable
 */
public interface MFSTable extends MFSStatement {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Table.
 */
public EClass eClassMFSTable();

/**
 * Conditions of this table, returned as a live EList.
 */
public EList getConditions();
} // MFSTable
