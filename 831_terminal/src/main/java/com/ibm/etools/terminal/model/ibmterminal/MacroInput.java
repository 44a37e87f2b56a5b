/*
 * Gives a macro action a string value through a getter and setter; MacroAidkeyInput and
 * MacroStaticInput both extend this type, so both inherit the value.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * Depects the input into an elementary application window
 */

public interface MacroInput extends MacroAction {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public String getValue();

	public void setValue(String value);

}
