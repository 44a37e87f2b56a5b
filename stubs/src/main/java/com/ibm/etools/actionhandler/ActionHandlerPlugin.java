package com.ibm.etools.actionhandler;

import com.ibm.base.extensions.ui.actionhandler.ActionHandlerListener;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Stand-in for the maker's action handler plug-in (com.ibm.etools.actionhandler), not available:
 * connectPart hooks a part to the workbench's global Cut, Copy, Paste and Select All actions,
 * through the base extensions' action handler stand-in, which does the same for other parts.
 */
public class ActionHandlerPlugin {

	public static void connectPart(IWorkbenchPart part) {
		ActionHandlerListener.connectPart(part);
	}
}
