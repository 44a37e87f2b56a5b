/*
 * Extends MacroInput, which already holds a string value, with a name and a Boolean encrypted
 * flag, each read and written through a getter and setter pair.
 */
package com.ibm.etools.terminal.model.ibmterminal;

/**
 * provides static information to an application
 */

public interface MacroStaticInput extends MacroInput {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public String getName();

	public void setName(String name);

	public Boolean getEncrypted();

	public void setEncrypted(Boolean encrypted);
}
