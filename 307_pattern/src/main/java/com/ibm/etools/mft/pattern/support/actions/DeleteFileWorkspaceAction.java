/*
 * Deletes a single file path through java.io and then refreshes the pattern generator project so
 * the workspace reflects the removal. A path that does not exist is skipped without a message, and
 * a failed delete is logged as an error. In both cases the refresh still runs, and exceptions are
 * logged instead of being thrown.
 */
package com.ibm.etools.mft.pattern.support.actions;

import com.ibm.etools.mft.pattern.support.Patterns;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class DeleteFileWorkspaceAction implements IWorkspaceAction {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM " +              //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                               //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2010 - All Rights Reserved." + //$NON-NLS-1$
        " US Government Users Restricted Rights - Use," +     //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP" +   //$NON-NLS-1$
        " Schedule Contract with IBM Corp.";                  //$NON-NLS-1$

	/**
	 * Used as given by java.io.File, so File.delete removes only a file or an empty directory at
	 * this path.
	 */
	private String pathToDelete;
	private JET2Context context;

	public DeleteFileWorkspaceAction(JET2Context context, String pathToDelete) {
		this.context = context;
		this.pathToDelete = pathToDelete;
	}

	public IResource getResource() throws JET2TagException {
		return null;
	}

	public TagInfo getTagInfo() {
		return null;
	}

	public String getTemplatePath() {
		return null;
	}

	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			File fileToDelete = new File(pathToDelete);
			// A missing path is not treated as an error and goes straight to the refresh.
			if(fileToDelete.exists()) {
				boolean deleteSucceeded = fileToDelete.delete();
				if(!deleteSucceeded) {
					context.logError("Could not delete file ["+pathToDelete+"]");
				}
			}
			// Logged after the attempt, whether the file was absent, deleted or could not be
			// deleted.
			context.logInfo("Deleting file ["+pathToDelete+"]");
			// The deletion bypasses the resource model, so the project is refreshed to full depth
			// so that the workspace drops the stale resource.
			IProgressMonitor refreshMonitor = new NullProgressMonitor();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject project = root.getProject(Patterns.PATTERN_GENERATOR_PROJECT);
			project.refreshLocal(IResource.DEPTH_INFINITE, refreshMonitor);
		} catch (Exception e) {
			context.logError("Exception deleting file ["+e.getMessage()+"]");
		}
	}

	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}

}
