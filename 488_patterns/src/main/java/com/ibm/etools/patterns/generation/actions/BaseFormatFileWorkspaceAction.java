package com.ibm.etools.patterns.generation.actions;

import org.eclipse.core.resources.IResource;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

/**
 * Shared base for the format actions, giving fixed answers for everything but performAction.
 * Subclasses supply only the constructor state and the file rewrite itself.
 */
public abstract class BaseFormatFileWorkspaceAction implements IWorkspaceAction {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Gets the resource
	 * 
	 * @return IResource
	 */
	public IResource getResource() throws JET2TagException {
		// No workspace resource is reported; the actions work on a plain file path instead.
		return null;
	}

	/**
	 * Gets tag information
	 * 
	 * @return TagInfo
	 */
	public TagInfo getTagInfo() {
		// Tag info carries only the name, with zero positions and no attribute names or values.
		return new TagInfo("BaseFormatFileWorkspaceAction", 0, 0, new String[0] , new String[0]); //$NON-NLS-1$
	}

	/**
	 * Gets the template path
	 * 
	 * @return String
	 */
	public String getTemplatePath() {
		return null;
	}

	/**
	 * Determines whether the runtime resource required validate edit
	 * 
	 * @return boolean
	 */
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}
}
