/*
 * Declares a page format with an integer PrintLines and an enumerated LineFormat, each able to be
 * set, unset and tested with isSet. PrintLines can be read as Integer or int, and LineFormat can
 * be read and written as Integer, int, String or EEnumLiteral.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSPageFormat
 */
public interface MFSPageFormat extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class PageFormat.
 */
public EClass eClassMFSPageFormat();

/** PrintLines */
/**
 * Get the PrintLines attribute.
 */
public int getValuePrintLines();

/**
 * getPrintLines returns an Integer that can hold null, while getValuePrintLines returns a
 * primitive int.
 */
public Integer getPrintLines();
public void setPrintLines(Integer value);
public void setPrintLines(int value);
public void unsetPrintLines();
public boolean isSetPrintLines();

/** LineFormat */
public Integer getLineFormat();
public int getValueLineFormat();
public String getStringLineFormat();
public EEnumLiteral getLiteralLineFormat();
/**
 * Every LineFormat setter declares the checked EnumerationException, so callers must catch or
 * declare it.
 */
public void setLineFormat(EEnumLiteral value) throws EnumerationException;
public void setLineFormat(Integer value) throws EnumerationException;
public void setLineFormat(int value) throws EnumerationException;
public void setLineFormat(String value) throws EnumerationException;
public void unsetLineFormat();
public boolean isSetLineFormat();
} // MFSPageFormat
