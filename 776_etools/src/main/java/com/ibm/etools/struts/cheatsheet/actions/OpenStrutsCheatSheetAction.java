package com.ibm.etools.struts.cheatsheet.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.cheatsheets.OpenCheatSheetFromHelpAction;

/**
 * User-invoked action for opening the Struts Cheat Sheet.
 */
public class OpenStrutsCheatSheetAction extends Action {
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		OpenCheatSheetFromHelpAction action = new OpenCheatSheetFromHelpAction();
		// Format is "pluginId:path", pointing at the cheat sheet XML inside this plugin.
		action.setInitializationString("com.ibm.etools.struts:cheatsheets/strutsCheatSheet.xml");
		action.run();
	}
}
