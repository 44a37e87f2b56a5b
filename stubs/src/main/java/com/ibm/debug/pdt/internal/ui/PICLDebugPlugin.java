// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.ui;

import org.eclipse.ui.PlatformUI;

/** The debugger's UI plug-in; only its shutdown state is asked for. */
public class PICLDebugPlugin {

	/** Whether the workbench, and with it the debugger, is shutting down. */
	public static boolean isShuttingDown() {
		return PlatformUI.isWorkbenchRunning() && PlatformUI.getWorkbench().isClosing();
	}
}
