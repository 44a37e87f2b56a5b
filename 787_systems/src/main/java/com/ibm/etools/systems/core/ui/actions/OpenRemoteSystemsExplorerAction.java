package com.ibm.etools.systems.core.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/**
 * This action opens the Remote Systems perspective.
 */
public class OpenRemoteSystemsExplorerAction extends Action {

	public static final String copyright =
"(c) Copyright Example Vendor 2002.";
	
	/**
	 * Constructor for OpenRemoteSystemsExplorerAction
	 */
	public OpenRemoteSystemsExplorerAction() {
		super();
	}

	/**
	 * Open the Remote Systems perspective in a new page.
	 */
	public void run() {
		try {
			// This opens a new page showing the Remote Systems perspective with null input. It
			// requires an active workbench window.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().openPage(
				"com.ibm.etools.systems.view.SystemPerspective",
				null);
		} catch (WorkbenchException e) {
			// A failure is only printed, not shown to the user.
			e.printStackTrace();
		}
	}

}
