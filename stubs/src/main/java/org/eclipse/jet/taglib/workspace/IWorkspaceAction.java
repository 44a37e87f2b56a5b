/*
 * Stand-in for JET's workspace action (org.eclipse.jet.taglib.workspace.IWorkspaceAction, EMF
 * Model-to-Text), which no registry serves: work on the workspace that a template's tags queue and
 * that runs when the transformation commits.
 */
package org.eclipse.jet.taglib.workspace;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;

public interface IWorkspaceAction {
	void performAction(IProgressMonitor monitor) throws JET2TagException;

	boolean requiresValidateEdit() throws JET2TagException;

	IResource getResource() throws JET2TagException;

	/** @return the tag that queued the action, or null */
	default TagInfo getTagInfo() {
		return null;
	}

	/** @return the path of the template that queued the action, or null */
	default String getTemplatePath() {
		return null;
	}
}
