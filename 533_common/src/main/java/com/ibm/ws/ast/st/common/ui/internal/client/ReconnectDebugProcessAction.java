package com.ibm.ws.ast.st.common.ui.internal.client;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Server view action that reconnects the debugger to a server started in debug mode. Subclasses
 * decide for which selected servers it is enabled (selectionChanged) and how the reconnect is
 * started (run).
 */
public abstract class ReconnectDebugProcessAction implements IObjectActionDelegate {

	/** The action works on the selected server only, so the part is not kept. */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}
}
