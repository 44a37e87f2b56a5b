/*
 * Stand-in for JET's workspace action base (org.eclipse.jet.taglib.workspace.AbstractWorkspaceAction,
 * EMF Model-to-Text), which no registry serves: remembers the tag and template that queued it.
 */
package org.eclipse.jet.taglib.workspace;

import org.eclipse.jet.taglib.TagInfo;

public abstract class AbstractWorkspaceAction implements IWorkspaceAction {
	private final TagInfo tagInfo;
	private final String templatePath;

	public AbstractWorkspaceAction(TagInfo tagInfo, String templatePath) {
		this.tagInfo = tagInfo;
		this.templatePath = templatePath;
	}

	public TagInfo getTagInfo() {
		return tagInfo;
	}

	public String getTemplatePath() {
		return templatePath;
	}
}
