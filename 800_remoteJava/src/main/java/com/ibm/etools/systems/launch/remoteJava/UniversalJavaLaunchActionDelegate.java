package com.ibm.etools.systems.launch.remoteJava;

import com.ibm.etools.systems.launch.IUniversalLaunchConstants;

import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * This is the Action Delegate implementor for the launch actions
 * contributed by the Remote Java Launcher Add-on.
 */

public class UniversalJavaLaunchActionDelegate extends
		UniversalJavaLaunchShortcut implements IActionDelegate,
		IUniversalLaunchConstants {
	/**
	 * Holds the last selection from selectionChanged; stays null until a selection has been
	 * reported, and launch receives it as is.
	 */
	ISelection currentSelection = null;

	public void run(IAction action) {

		// Action ids are matched by prefix, so any id that starts with one of these strings
		// triggers that launch.
		String actionID = action.getId().trim();

		// The run-as check comes first, so it wins over any later id that also begins with this
		// prefix. An unmatched id does nothing.
		if (actionID.indexOf("com.ibm.etools.systems.launch.remoteJava.run.runas".trim()) == 0) //$NON-NLS-1$
			launch(currentSelection, ILaunchManager.RUN_MODE);
		else if (actionID.indexOf("com.ibm.etools.systems.launch.remoteJava.run.runprompt" //$NON-NLS-1$
				.trim()) == 0) {
			// Prompt mode is set before launch so the shortcut prompts during this launch. It is
			// never reset here, so it remains on for later runs of this delegate.
			setPromptMode(true);
			launch(currentSelection, ILaunchManager.RUN_MODE);
		} else if (actionID.indexOf("com.ibm.etools.systems.launch.remoteJava.debug.debugas" //$NON-NLS-1$
				.trim()) == 0)
			launch(currentSelection, ILaunchManager.DEBUG_MODE);
		else if (actionID.indexOf("com.ibm.etools.systems.launch.remoteJava.debug.debugprompt" //$NON-NLS-1$
				.trim()) == 0) {
			// Prompt mode is set before launch, the same as for the run prompt.
			setPromptMode(true);
			launch(currentSelection, ILaunchManager.DEBUG_MODE);
		}
	}

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// stash the current selection for run()
		currentSelection = selection;
	}

}
