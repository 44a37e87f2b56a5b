/*
 * Models a prompt as a macro action with a name, a string value and a Boolean encrypted flag, each
 * exposed through a getter and setter pair.
 */
package com.ibm.etools.terminal.model.ibmterminal;

public interface MacroPrompt extends MacroAction {
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	String getName();
	void setName(String value);
	String getValue();
	void setValue(String value);
	Boolean getEncrypted();
	void setEncrypted(Boolean value);
}
