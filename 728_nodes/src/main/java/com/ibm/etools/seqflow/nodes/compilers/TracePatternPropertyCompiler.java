/*
 * Passes a trace pattern through as its own string form, keeping whitespace.
 */
package com.ibm.etools.seqflow.nodes.compilers;

import com.ibm.etools.mft.api.IPropertyCompiler;

public class TracePatternPropertyCompiler implements IPropertyCompiler  {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11 5724-E26 AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public boolean isWhiteSpacePreserved() {
		return true;
	}

	/**
	 * A null value throws NullPointerException from toString. Any other object's string form is
	 * returned unchanged.
	 */
	public String compile(Object name) {
		return name.toString();
	}

}
