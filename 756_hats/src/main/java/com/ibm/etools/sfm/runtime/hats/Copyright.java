/*
 * Holds a licence notice as one public constant string; the class has no methods or state.
 */
package com.ibm.etools.sfm.runtime.hats;

/**
 * Copyright notice
 */
public class Copyright {

	/**
	 * Built only from concatenated literals, so this is a compile-time constant.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft " //$NON-NLS-1$
			+ "AIMCSFM00 " //$NON-NLS-1$
			+ "(C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
}
