package com.ibm.etools.mft.flow.properties;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Hooks property-level (F1) help to the controls of node property editors.
 */
public class PropertyLevelHelpUtil {

	/** Gives the control the help context of the property description with the given id. */
	public static void attachContextSensitivePropertyHelp(Control control, String contextId) {
		if (control != null && !control.isDisposed() && contextId != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, contextId);
		}
	}
}
