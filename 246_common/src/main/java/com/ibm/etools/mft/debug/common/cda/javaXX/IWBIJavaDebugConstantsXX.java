package com.ibm.etools.mft.debug.common.cda.javaXX;

public interface IWBIJavaDebugConstantsXX {

	/**
	 * @generated
	 */
	public static final String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$ //$NON-NLS-2$
	"5724-I66\n" + "(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" + // $NON-NLS-2$ //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$
	"\n".intern(); //$NON-NLS-1$

	
	public final static String WBI_Java_ID = "com.ibm.etools.mft.debug.common.cda.java";
}
