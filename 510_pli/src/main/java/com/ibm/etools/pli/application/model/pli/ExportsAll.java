package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Exports All</b></em>'.
 */
public interface ExportsAll extends Exports {
	/**
	 * Carries no list; only the type sets it apart from ExportsProcedureList.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // ExportsAll
