/*
 * Bit masks for the source and target proxy viewers.
 */
package com.ibm.etools.mapping.wizards.mappable;

public interface IProxyViewerMask {

	public static final int MASK_SOURCE = 1;
	public static final int MASK_TARGET = 2;

}
