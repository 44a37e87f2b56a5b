/*
 * Gives a window pulldown item its drop-down menu by asking the mirrored editor action for its
 * menu creator. With no current editor action, or no creator, null is returned.
 */
package com.ibm.etools.webedit.actionset;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public abstract class AbstractPulldownAction extends AbstractAction implements IWorkbenchWindowPulldownDelegate2 {
	
	/**
	 * @see IWorkbenchWindowPulldownDelegate2#getMenu
	 */
	public Menu getMenu(Control parent) {
		IAction action = getAction();
		if(action == null) return null;
		IMenuCreator cr = action.getMenuCreator();
		return cr != null ? cr.getMenu(parent) : null;
	}

	/**
	 * @see IWorkbenchWindowPulldownDelegate2#getMenu
	 */
	public Menu getMenu(Menu parent) {
		IAction action = getAction();
		if(action == null) return null;
		IMenuCreator cr = action.getMenuCreator();
		return cr != null ? cr.getMenu(parent) : null;
	}
}
