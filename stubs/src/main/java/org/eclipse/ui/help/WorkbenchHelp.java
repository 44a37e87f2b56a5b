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
}
