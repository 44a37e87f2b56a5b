package com.ibm.etools.struts.cheatsheet.actions;

import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.server.ui.actions.RunOnServerAction;

/**
 * Wraps a call to {@link org.eclipse.wst.server.ui.actions.RunOnServerAction} in order to expose it to
 * Cheat Sheet invocation mechanism. The reason for the wrapper (as opposed to simply attaching RunOnServerAction 
 * to the cheat sheet XML) is to prompt for a valid context/resource.
 * 
 */
public class RunOnServerActionWrapperAction extends Action {
	protected RunOnServerAction serverAction;

	public RunOnServerActionWrapperAction() {
		super();
	}

	/**
	 * Prompts for the current context (project). If it is valid, runs the wrapped RunOnServerAction
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// May open a project prompt. A null result, from a cancel or no selection, skips running.
		IProject project = StrutsCheatSheetUIUtil.getProjectContextWithUI();
		if (project != null) {
			// A new wrapped action is made per run and kept in the field for subclasses.
			serverAction = new RunOnServerAction(project);
			serverAction.run();
		}
	}
}
