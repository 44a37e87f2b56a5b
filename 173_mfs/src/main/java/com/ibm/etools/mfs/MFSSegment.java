/*
 * Declares a segment statement that adds an optional MFSExit reference and a Graphic flag to the
 * inherited Label and Comments, and returns its message fields as an EList.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * MFSSegment
 */
public interface MFSSegment extends MFSStatement {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Segment.
 */
public EClass eClassMFSSegment();

/** Exit */
public MFSExit getExit();
public void setExit(MFSExit value);
public void unsetExit();
public boolean isSetExit();

/** Graphic */
public boolean isGraphic();
public Boolean getGraphic();
public void setGraphic(Boolean value);
public void setGraphic(boolean value);
public void unsetGraphic();
public boolean isSetGraphic();

/**
 * No setter is declared for the message fields, unlike Exit and Graphic.
 */
public EList getMessageFields();
} // MFSSegment
