// Stand-in for outside code: workbench helpers of the XPath builder UI (com.ibm.wbit.xpath.ui, the maker's library,
// which no part holds and no registry serves).
package com.ibm.wbit.xpath.ui.internal.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class WorkbenchUtil {

	/** The shell of the active workbench window, else the display's active shell (may be null). */
	public static Shell getActiveWorkbenchShell() {
		if (PlatformUI.isWorkbenchRunning()) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null)
				return window.getShell();
		}
		return Display.getDefault().getActiveShell();
	}
}
