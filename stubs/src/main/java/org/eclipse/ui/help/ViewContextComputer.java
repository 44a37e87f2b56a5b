// Stand-in for org.eclipse.ui.help.ViewContextComputer (Eclipse 2.x, removed from the 4.x
// workbench): the help context of a view's control.
package org.eclipse.ui.help;

import org.eclipse.swt.events.HelpEvent;
import org.eclipse.ui.IViewPart;

public class ViewContextComputer implements IContextComputer {
	private final Object context;

	public ViewContextComputer(IViewPart view, Object helpContext) {
		this.context = helpContext;
	}

	public Object[] computeContexts(HelpEvent event) {
		return getLocalContexts(event);
	}

	public Object[] getLocalContexts(HelpEvent event) {
		return new Object[] { context };
	}
}
