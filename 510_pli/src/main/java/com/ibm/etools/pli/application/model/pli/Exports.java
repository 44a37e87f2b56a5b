/*
 * Base node type for exports, which declares no operations; ExportsAll and ExportsProcedureList
 * extend it, the latter adding a procedure list.
 */
package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Exports</b></em>'.
 */
public interface Exports extends PLINode {
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // Exports
