/*
 * Checks that the Servers view actions disable the given IAction when the selection is empty or
 * holds something other than a server.
 */
package com.ibm.etools.portal.server.tools.common.actions;

import static org.junit.Assert.assertFalse;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The Servers view actions turn themselves off for anything but a server. */
public class ServerActionsSelectionTest {

	@Test
	public void openPortalIsOffForANonServer() {
		// The action is enabled first, so a disabled result can only come from selectionChanged.
		IAction action = new Action("open") { };
		action.setEnabled(true);
		new OpenPortalAction().selectionChanged(action, new StructuredSelection("not a server"));
		assertFalse(action.isEnabled());
	}

	@Test
	public void developmentModeIsOffForNoSelectionOrANonServer() {
		IAction action = new Action("dev") { };
		action.setEnabled(true);
		// A null selection must be handled as well as a selection of the wrong type.
		new DevelopmentModeHandler().selectionChanged(action, null);
		assertFalse(action.isEnabled());
		action.setEnabled(true);
		new DevelopmentModeHandler().selectionChanged(action, new StructuredSelection(new Object()));
		assertFalse(action.isEnabled());
	}
}
