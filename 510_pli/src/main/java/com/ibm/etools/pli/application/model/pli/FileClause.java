package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>File Clause</b></em>'.
 */
public interface FileClause extends PLINode {
	/**
	 * Base type with no features; FileReferenceClause is a subtype that carries a file reference.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // FileClause
