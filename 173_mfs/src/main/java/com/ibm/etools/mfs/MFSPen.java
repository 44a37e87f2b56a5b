/*
 * Declares a pen element with an enumerated ControlFunction and an optional Literal string.
 * ControlFunction can be read as Integer, int, String or EEnumLiteral and set from any of those
 * four forms. Each of those setters declares EnumerationException, so callers must catch or
 * declare it.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSPen
 */
public interface MFSPen extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Pen.
 */
public EClass eClassMFSPen();

/** ControlFunction */
public Integer getControlFunction();
public int getValueControlFunction();
public String getStringControlFunction();
public EEnumLiteral getLiteralControlFunction();
public void setControlFunction(EEnumLiteral value) throws EnumerationException;
public void setControlFunction(Integer value) throws EnumerationException;
public void setControlFunction(int value) throws EnumerationException;
public void setControlFunction(String value) throws EnumerationException;
public void unsetControlFunction();
public boolean isSetControlFunction();

/** Literal */
public String getLiteral();
public void setLiteral(String value);
public void unsetLiteral();
public boolean isSetLiteral();
} // MFSPen
