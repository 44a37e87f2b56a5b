package com.ibm.etools.terminal.model.ibmterminal;

/**
 * This is a kind of application action used to represent the invocation of a
 * runtime function associated with an aid key or simple as a Key
 */

public interface MacroAidkeyInput extends MacroInput {

	/**
	 * Adds nothing to MacroInput; the type itself marks the input as an aid key rather than typed
	 * text.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
