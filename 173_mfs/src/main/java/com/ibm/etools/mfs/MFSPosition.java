package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSPosition
 */
public interface MFSPosition extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Position.
 */
public EClass eClassMFSPosition();

/** Row */
/**
 * Get the Row attribute.
 */
public int getValueRow();

/**
 * Row as an Integer, null-capable while unset; getValueRow gives the primitive value.
 */
public Integer getRow();
public void setRow(Integer value);
public void setRow(int value);
public void unsetRow();
public boolean isSetRow();

/** Column */
/**
 * Get the Column attribute.
 */
public int getValueColumn();

/**
 * Column is set and unset apart from row, so a position can hold only one of the two.
 */
public Integer getColumn();
public void setColumn(Integer value);
public void setColumn(int value);
public void unsetColumn();
public boolean isSetColumn();
} // MFSPosition
