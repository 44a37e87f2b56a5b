/*
 * Declares an extract as a macro action with one added property, a string name, which is read and
 * written through a getter and setter pair.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A named extraction of data from an application window
 */

public interface MacroExtract extends MacroAction {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public String getName();
	public void setName(String name);
}
