// Stand-in for org.eclipse.ui.help.WorkbenchHelp (Eclipse 2.x/3.x, removed from the 4.x workbench):
// setHelp attaches a context help id to a control through the workbench help system. The help system's
// type (IWorkbenchHelpSystem) lives in the workbench's half of this package, which this bundle does not
// see: it is reached by reflection.
package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class WorkbenchHelp {
	private WorkbenchHelp() {
	}

	/** Calls the workbench help system's method of that name (nothing happens without a running workbench). */
	private static void help(String method, Class<?> type, Object target, String arg) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		try {
			Object helpSystem = PlatformUI.getWorkbench().getClass().getMethod("getHelpSystem").invoke(PlatformUI.getWorkbench());
			if (type == null) {
				helpSystem.getClass().getMethod(method, String.class).invoke(helpSystem, arg);
			} else {
				helpSystem.getClass().getMethod(method, type, String.class).invoke(helpSystem, target, arg);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("workbench help system: " + method, e);
		}
	}

	/** Sets the context help id of the control. */
	public static void setHelp(Control control, String contextId) {
		if (control != null) {
			help("setHelp", Control.class, control, contextId);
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
		if (action != null && contextIds != null && contextIds.length > 0) {
			help("setHelp", org.eclipse.jface.action.IAction.class, action, String.valueOf(contextIds[0]));
		}
	}

	/** Sets the context help id of the action. */
	public static void setHelp(org.eclipse.jface.action.IAction action, String contextId) {
		if (action != null) {
			help("setHelp", org.eclipse.jface.action.IAction.class, action, contextId);
		}
	}

	public static void setHelp(org.eclipse.swt.widgets.MenuItem item, Object[] contextIds) {
		if (item != null && contextIds != null && contextIds.length > 0) {
			help("setHelp", org.eclipse.swt.widgets.MenuItem.class, item, String.valueOf(contextIds[0]));
		}
	}

	/** Shows a help page (an href of the help contents) in the help window. */
	public static void displayHelpResource(String href) {
		help("displayHelpResource", null, null, href);
	}

	/** Shows the help of a context id. */
	public static void displayHelp(String contextId) {
		help("displayHelp", null, null, contextId);
	}
}
