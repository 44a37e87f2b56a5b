// Stand-in: GMF runtime common UI GlobalActionId (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.ui.actions.ActionFactory;

/** Ids of the workbench's global actions. */
public final class GlobalActionId {

	/** The workbench print action. */
	public static final String PRINT = ActionFactory.PRINT.getId();

	private GlobalActionId() {
	}
}
