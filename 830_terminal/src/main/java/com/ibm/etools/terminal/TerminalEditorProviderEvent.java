/*
 * Event handed to listeners, naming which of the provider's cached tables were cleared. Each
 * single-kind value is a distinct bit, and REFRESH_ALL is -1, which has every bit set, so a test
 * such as type & REFRESH_MACROS is nonzero for it too.
 */
package com.ibm.etools.terminal;

public class TerminalEditorProviderEvent {

	public static final String copyright = 
		"Licensed Materials - Property of IBM AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";   //$NON-NLS-1$
	
	public static final int REFRESH_ALL = -1;
	public static final int REFRESH_SCREENS = 1;
	public static final int REFRESH_MACROS = 2;
	public static final int REFRESH_HATSMACROS = 4;
	public static final int REFRESH_SEQFLOWS = 8;
	
	public int type;
	
	public TerminalEditorProviderEvent(int t) {
		type = t;
	}
}
