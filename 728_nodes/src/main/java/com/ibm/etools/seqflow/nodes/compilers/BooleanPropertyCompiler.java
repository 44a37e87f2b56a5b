/*
 * Turns a property value into the text form a flow compiler stores for a boolean node property.
 */
package com.ibm.etools.seqflow.nodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

public class BooleanPropertyCompiler implements IPropertyCompiler {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean isWhiteSpacePreserved() {
		return false;
	}

	/**
	 * Boolean.TRUE gives "yes" and Boolean.FALSE gives "no". A null value or any non-Boolean gives
	 * null, because instanceof is false for null.
	 */
	public String compile(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "yes":"no"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
			return null;
	}
}
