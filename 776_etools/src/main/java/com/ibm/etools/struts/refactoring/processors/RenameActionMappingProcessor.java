package com.ibm.etools.struts.refactoring.processors;

import com.ibm.etools.struts.nls.ResourceHandler;

/** Renames an action mapping path and the links to the action. */
public class RenameActionMappingProcessor extends StrutsArtifactRenameProcessor {
	public RenameActionMappingProcessor() {
		super("struts.action.link", ResourceHandler.RenameTextRangeProcessor_RenameActionMapping); //$NON-NLS-1$
	}
}
