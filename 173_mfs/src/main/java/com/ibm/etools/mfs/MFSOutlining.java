/*
 * Declares four boolean flags, Left, Over, Right and Under, with identical accessors. Each flag
 * has a primitive reader named isX, a boxed getX, setters taking boolean or Boolean, and unset and
 * isSet methods.
 */
package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * MFSOutlining
 */
public interface MFSOutlining extends RefObject {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

public MFSPackage ePackageMFS();

/**
 * Returns the metaobject for class Outlining.
 */
public EClass eClassMFSOutlining();

/** Left */
public boolean isLeft();
/**
 * getLeft returns a Boolean that can hold null, whereas isLeft yields a primitive; the other three
 * flags repeat this pairing.
 */
public Boolean getLeft();
public void setLeft(Boolean value);
public void setLeft(boolean value);
public void unsetLeft();
public boolean isSetLeft();

/** Over */
public boolean isOver();
public Boolean getOver();
public void setOver(Boolean value);
public void setOver(boolean value);
public void unsetOver();
public boolean isSetOver();

/** Right */
public boolean isRight();
public Boolean getRight();
public void setRight(Boolean value);
public void setRight(boolean value);
public void unsetRight();
public boolean isSetRight();

/** Under */
public boolean isUnder();
public Boolean getUnder();
public void setUnder(Boolean value);
public void setUnder(boolean value);
public void unsetUnder();
public boolean isSetUnder();
} // MFSOutlining
