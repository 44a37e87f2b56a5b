/*
 * Adds a context-menu group to the synchronize page and places push and pull actions in it, each
 * built from the page configuration.
 */
package com.ibm.etools.pushable.ui.sync;

import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.SynchronizePageActionGroup;

/**
 * Contribute actions to the synchronize page context menu for pushing/pulling local/remote content
 *
 */
public class PushableTransferActionGroup extends SynchronizePageActionGroup {


	/**
     * The copyright.
     */
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved";

    private static final String TRANSFER_MENU = "com.ibm.etools.pushable.ui.sync.transfer"; //$NON-NLS-1$

	public PushableTransferActionGroup() {
		super();
	}
	public void initialize(ISynchronizePageConfiguration configuration) {
		super.initialize(configuration);	
		// The group must be registered before appendToGroup can place actions in it; push is added
		// before pull, which sets their menu order.
		configuration.addMenuGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, TRANSFER_MENU);
		appendToGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, TRANSFER_MENU, new PushChangesAction(configuration));
		appendToGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, TRANSFER_MENU, new PullChangesAction(configuration));
	}
}
