package com.ibm.etools.webservice.consumption.ui.help;

import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * The help calls of Eclipse 2.x's org.eclipse.ui.help.WorkbenchHelp (removed from the platform),
 * forwarded to the workbench help system that replaces it. The context is a context id or a
 * DialogPageContextComputer holding one. Outside a running workbench a control keeps its context
 * id and shows the context's help when help is asked for.
 */
public class WorkbenchHelp {

	private static final String HELP_KEY = "org.eclipse.ui.help"; //$NON-NLS-1$

	public static void setHelp(Control control, Object context) {
		final String contextId = context instanceof DialogPageContextComputer
				? ((DialogPageContextComputer) context).getContextId() : String.valueOf(context);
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
}
