package com.ibm.etools.websphere.ems.util;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * The help calls of Eclipse 2.x's org.eclipse.ui.help.WorkbenchHelp (removed from the platform),
 * forwarded to the workbench help system that replaces it. Outside a running workbench a control
 * keeps its context id and shows the context's help when help is asked for.
 */
public class WorkbenchHelp {

	private static final String HELP_KEY = "org.eclipse.ui.help"; //$NON-NLS-1$

	public static void setHelp(Control control, final String contextId) {
		if (PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
			return;
		}
		control.setData(HELP_KEY, contextId);
		control.addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent e) {
				if (PlatformUI.isWorkbenchRunning())
					PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
			}
		});
	}

	public static void setHelp(IAction action, String contextId) {
		if (PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(action, contextId);
	}
}
