// Stand-in: the mapping engine's CommonUIMessages (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.internal.ui;

/** Stand-in for the mapping engine's common UI messages (com.ibm.msl.mapping, not available): the keys callers use. */
public class CommonUIMessages {
	public static String CacheMenuItem = "Cache"; //$NON-NLS-1$
}
