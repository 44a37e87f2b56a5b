package com.ibm.etools.struts.refactoring.processors;

/** Renames a global exception of a struts-config file. */
public class RenameGlobalExceptionProcessor extends StrutsArtifactRenameProcessor {
	public RenameGlobalExceptionProcessor() {
		super("struts.exception.link", "Rename Global Exception"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
