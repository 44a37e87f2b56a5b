// Stand-in for org.eclipse.ui.help.IContextComputer (Eclipse 2.x, removed from the 4.x workbench):
// computes the help contexts of a control.
package org.eclipse.ui.help;

import org.eclipse.swt.events.HelpEvent;

public interface IContextComputer {
	/** The contexts of the control and of its parents. */
	Object[] computeContexts(HelpEvent event);

	/** The contexts of the control itself. */
	Object[] getLocalContexts(HelpEvent event);
}
