package com.ibm.etools.struts.refactoring.processors;

/** Renames an exception local to an action mapping. */
public class RenameLocalExceptionProcessor extends StrutsArtifactRenameProcessor {
	public RenameLocalExceptionProcessor() {
		super("struts.exception.link", "Rename Local Exception"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
