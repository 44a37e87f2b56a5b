// Stand-in for org.eclipse.ui.help.WorkbenchHelp (Eclipse 2.x/3.x, removed from the 4.x workbench):
// setHelp attaches a context help id to a control through the workbench help system.
package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class WorkbenchHelp {
	private WorkbenchHelp() {
	}

	/** Sets the context help id of the control (nothing happens without a running workbench). */
	public static void setHelp(Control control, String contextId) {
		if (control != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
		}
	}

	/** The old form with several context ids: the first one is the control's context. */
	public static void setHelp(Control control, Object[] contextIds) {
		if (contextIds != null && contextIds.length > 0) {
			setHelp(control, String.valueOf(contextIds[0]));
		}
	}

	/** The old form with a context computer: its first local context is the control's context. */
	public static void setHelp(Control control, IContextComputer computer) {
		setHelp(control, computer.getLocalContexts(null));
	}

	public static void setHelp(org.eclipse.jface.action.IAction action, Object[] contextIds) {
		if (action != null && contextIds != null && contextIds.length > 0 && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(action, String.valueOf(contextIds[0]));
		}
	}

	public static void setHelp(org.eclipse.swt.widgets.MenuItem item, Object[] contextIds) {
		if (item != null && contextIds != null && contextIds.length > 0 && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(item, String.valueOf(contextIds[0]));
		}
	}

	/** Shows a help page (an href of the help contents) in the help window. */
	public static void displayHelpResource(String href) {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(href);
		}
	}

	/** Shows the help of a context id. */
	public static void displayHelp(String contextId) {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
		}
	}
}
