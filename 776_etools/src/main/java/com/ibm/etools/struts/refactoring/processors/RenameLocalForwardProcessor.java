package com.ibm.etools.struts.refactoring.processors;

/** Renames a forward local to an action mapping and the code that finds it. */
public class RenameLocalForwardProcessor extends StrutsArtifactRenameProcessor {
	public RenameLocalForwardProcessor() {
		super("struts.forward.link", "Rename Local Forward"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
