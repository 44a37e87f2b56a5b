/*
 * Stand-in for Eclipse Web Tools server tools UI's Run on Server action
 * (org.eclipse.wst.server.ui.internal.actions.RunOnServerAction), which no registry serves at the
 * release the project builds against. It carries the action's label; running it has no server to
 * publish to, so it does nothing. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal.actions;

import org.eclipse.jface.action.Action;

public class RunOnServerAction extends Action {
	private final Object selection;

	/** @param object what to run (the file of an editor), may be null */
	public RunOnServerAction(Object object) {
		super("Run on Server"); //$NON-NLS-1$
		this.selection = object;
	}

	/** No server tools in this platform: nothing is published or launched. */
	public void run() {
		if (selection == null)
			return;
	}
}
