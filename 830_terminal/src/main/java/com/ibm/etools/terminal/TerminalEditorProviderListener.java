/*
 * Callback for code that must react when the provider clears its cached tables; it is called once
 * per refresh, with an event naming what changed.
 */
package com.ibm.etools.terminal;

public interface TerminalEditorProviderListener {
	public static final String copyright = 
		"Licensed Materials - Property of IBM AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";   //$NON-NLS-1$

	public void handleTerminalEditorProviderEvent(TerminalEditorProviderEvent e);
}
