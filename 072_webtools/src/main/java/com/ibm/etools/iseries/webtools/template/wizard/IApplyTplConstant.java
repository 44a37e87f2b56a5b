/*
 * Holds the two shared Boolean flags that say whether a template is applied to a page, and maps a
 * primitive boolean onto one of them.
 */
package com.ibm.etools.iseries.webtools.template.wizard;

/**
 * JSP page template constant
 */
public class IApplyTplConstant {


	public static final String Copyright = "(C) Copyright Example Vendor 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	
	public static final Boolean doApply = new Boolean(true);

	public static final Boolean doNotApply = new Boolean(false);
	
	
	public static Boolean getFrag( boolean bln ){
		if( bln ){
			return doApply;
		}else{
			return doNotApply;
		}
	}
	
	
}
