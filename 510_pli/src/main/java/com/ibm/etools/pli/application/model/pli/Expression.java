/*
 * Common type for expression nodes, declaring no operations; format items, fetch titles and
 * expression lists hold their values as this type.
 */
package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Expression</b></em>'.
 */
public interface Expression extends PLINode {
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // Expression
