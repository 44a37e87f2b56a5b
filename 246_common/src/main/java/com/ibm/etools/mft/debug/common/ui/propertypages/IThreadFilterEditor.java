/*
 * Contract for the thread-restriction editor shown on WBIBreakpointAdvancedPage. The page gets one
 * from a debug helper delegate or falls back to WBIThreadFilterEditor.
 */
package com.ibm.etools.mft.debug.common.ui.propertypages;

import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

public interface IThreadFilterEditor {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Called from the page's performOk, before the page's own OK handling, to save the chosen
	 * threads.
	 */
	void doStore();
	void doThreadSelected(IWBIBreakpoint breakpoint,IDebugTarget debugTarget,IThread debugThread);
	void doThreadDeselected(IWBIBreakpoint breakpoint,IDebugTarget debugTarget,IThread debugThread);
	IThread[] getCheckedThreads(IWBIBreakpoint breakpoint, IDebugTarget dTarget);
	void doUpdate(IWBIBreakpoint breakpoint);
	
}
