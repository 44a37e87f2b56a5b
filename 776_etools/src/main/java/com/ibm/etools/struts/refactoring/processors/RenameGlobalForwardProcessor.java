package com.ibm.etools.struts.refactoring.processors;

/** Renames a global forward and the links to it. */
public class RenameGlobalForwardProcessor extends StrutsArtifactRenameProcessor {
	public RenameGlobalForwardProcessor() {
		super("struts.forward.link", "Rename Global Forward"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
