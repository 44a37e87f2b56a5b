/*
 * Declares two int constants, INPUT as 0 and OUTPUT as 1, in an interface that has no methods.
 */
package com.ibm.etools.mfs;

/**
 * MFSMessageType
 */
public interface MFSMessageType {
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

/** INPUT = 0 */
public static final int INPUT = 0;
/** OUTPUT = 1 */
public static final int OUTPUT = 1;
} // MFSMessageType
