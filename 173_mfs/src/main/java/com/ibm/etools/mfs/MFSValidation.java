/*
 * Declares four int constants, DEFAULT through BOTH, numbered 0 to 3 with no gaps, in an interface
 * that has no methods.
 */
package com.ibm.etools.mfs;

/**
 * MFSValidation
 */
public interface MFSValidation {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

/** DEFAULT = 0 */
public static final int DEFAULT = 0;
/** FILL = 1 */
public static final int FILL = 1;
/** FIELD = 2 */
public static final int FIELD = 2;
/** BOTH = 3 */
public static final int BOTH = 3;
} // MFSValidation
