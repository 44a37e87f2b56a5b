/*
 * Adds keyboard shortcuts to a context-menu group. Delete runs the registered delete action and F2
 * the rename action, each only with no modifier held and only when the action reports that it
 * applies to the current context. Both actions are also registered as ordinary popup actions, so
 * they appear in the context menu too.
 */
package com.ibm.etools.mft.admin.actions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

public class AdminElementRefactorActionGroup extends
		AdminContextMenuActionSubGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IApplicableAction deleteAction;

	private IApplicableAction renameAction;

	public AdminElementRefactorActionGroup(boolean isSeparatorRequired) {
		super("com.ibm.etools.mft.admin.actiongroups.refactor", isSeparatorRequired); //$NON-NLS-1$
	}

	public void handleKeyPressed(KeyEvent event) {
		// char corresponding to the DEL key is 127
		if (event.character == 127 && event.stateMask == 0) {
			if (deleteAction != null && deleteAction.isApplicableForContext()) {
				deleteAction.run();
			}
			// Setting doit to false consumes the key even when no action runs, so the widget does
			// not also handle it.
			event.doit = false;
		}
		if (event.keyCode == SWT.F2 && event.stateMask == 0) {
			if (renameAction != null && renameAction.isApplicableForContext()) {
				renameAction.run();
			}
			event.doit = false;
		}
	}

	public void registerPopupDeleteAction(IApplicableAction ac,
			boolean enableInToolBar, String globalActionId) {
		deleteAction = ac;
		registerPopupAction(ac, enableInToolBar, globalActionId);
	}

	public void registerPopupRenameAction(IApplicableAction ac,
			boolean enableInToolBar, String globalActionId) {
		renameAction = ac;
		registerPopupAction(ac, enableInToolBar, globalActionId);
	}

}
