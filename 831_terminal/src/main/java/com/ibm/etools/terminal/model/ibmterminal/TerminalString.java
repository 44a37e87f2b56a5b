package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * One line of text inside a TerminalBlock; a null value stands for an empty line.
 */
public interface TerminalString extends EObject {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * This is the value to be written to terminal if null, this means a empty line.
	 */
	public String getValue();

	public void setValue(String value);
boolean equals(Object o);
}
