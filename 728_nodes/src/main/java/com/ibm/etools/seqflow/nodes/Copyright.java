/*
 * Holds two constant legal notice strings that other classes can embed. One names a single year
 * and the other a span of years with extra product codes. Nothing in the shown code reads or
 * changes them.
 */
package com.ibm.etools.seqflow.nodes;

public class Copyright {

	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM AIMCSFM00 " + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
	"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Copyright with prior year 
	 */
	public static final String COPYRIGHT_WITH_PRIORS_2002 = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 " + //$NON-NLS-1$
	"(C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
	"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
