/*
 * Collects buildable resources from every workspace project instead of the selection: each
 * selection change resets the four lists and walks the workspace root, so a later run builds
 * everything found.
 */
package com.ibm.etools.msg.dictionary.action;

import java.util.ArrayList;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class BuildAllForMQSIPACKAGEBARAction
	extends BuildForMQSIPACKAGEBARAction
{
	public void selectionChanged(IAction action, ISelection selection)
	{
		msetFileList = new ArrayList();
		msetFileListWithCompileError = new ArrayList();
		javaProjectList = new ArrayList();
		processedProjects = new ArrayList();

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		getResourceToBuild(root);
	} // end selectionChanged
}
