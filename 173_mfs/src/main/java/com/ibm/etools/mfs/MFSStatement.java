/*
 * Base model interface carrying two optional String attributes, Label and Comments, each with get,
 * set, unset and isSet methods; MFSMessage, MFSMessageField, MFSSegment and other statement types
 * extend it.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSStatement
 */
public interface MFSStatement extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Statement.
 */
public EClass eClassMFSStatement();

/** Label */
public String getLabel();
public void setLabel(String value);
public void unsetLabel();
public boolean isSetLabel();

/** Comments */
public String getComments();
public void setComments(String value);
public void unsetComments();
public boolean isSetComments();
} // MFSStatement
