package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Exec Dli Statement</b></em>'.
 */
public interface ExecDliStatement extends ExecStatement {
	/**
	 * Adds nothing to ExecStatement; only the type tells it apart.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
} // ExecDliStatement
