/*
 * Marks a model node as an exit statement that may carry condition and label prefixes, and adds no
 * operations of its own.
 */
package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Exit Statement</b></em>'.
 */
public interface ExitStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // ExitStatement
