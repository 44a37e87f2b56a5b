/*
 * Holds two license notice strings as constants for other code to reference. They differ only in
 * the product identifier list and the span of years.
 */
package com.ibm.etools.seqflow.editor;

public class Copyright {
	
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind "+ //$NON-NLS-1$
		"AIMCSFM00 (C) Copyright Northwind Ltd. 2005 "+ //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, "+ //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract "+ //$NON-NLS-1$
		"with Northwind Ltd."; //$NON-NLS-1$
	/**
	 * The longer variant, with the extra product identifiers and the earlier year span.
	 */
	public static final String COPYRIGHT_WITH_PRIORS_2002 =
		"Licensed Materials - Property of Northwind "+ //$NON-NLS-1$
		"5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 "+ //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, "+ //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract "+ //$NON-NLS-1$
		"with Northwind Ltd."; //$NON-NLS-1$

}
