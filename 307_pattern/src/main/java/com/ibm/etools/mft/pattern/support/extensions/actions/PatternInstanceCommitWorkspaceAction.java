/*
 * Commits the resource managers of one pattern instance as a JET workspace action. The instance is
 * the only state. performAction writes a start entry, calls commitResourceManagers, writes a
 * finish entry, and on any exception logs the message as an error instead of throwing.
 */
package com.ibm.etools.mft.pattern.support.extensions.actions;

import com.ibm.broker.pattern.api.PatternInstance;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class PatternInstanceCommitWorkspaceAction implements IWorkspaceAction {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2010, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	private PatternInstance patternInstance;
	
	public PatternInstanceCommitWorkspaceAction(PatternInstance patternInstance){
		this.patternInstance = patternInstance;
	}
	
	@Override
	public IResource getResource() throws JET2TagException {
		return null;
	}

	@Override
	public TagInfo getTagInfo() {
		String[] tags = {};
		return new TagInfo(this.getClass().getName(), 0, 0, tags, tags);
	}

	@Override
	public String getTemplatePath() {
		return null;
	}

	@Override
	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			patternInstance.logInformation("Starting resource manager commit");
			// If the commit throws, the finish entry is never written, so a start entry with no
			// matching finish marks a failed commit in the log.
			patternInstance.commitResourceManagers();
			patternInstance.logInformation("Finished resource manager commit");
		}catch (Exception ex){
			patternInstance.logError("Exception committing pattern instance [" + ex.getMessage() + "]");
		}
	}

	@Override
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}

}
