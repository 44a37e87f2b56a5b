package com.ibm.etools.struts.refactoring.processors;

/** Renames a form bean and the action mappings and pages that name it. */
public class RenameFormBeanProcessor extends StrutsArtifactRenameProcessor {
	public RenameFormBeanProcessor() {
		super("struts.formbean.link", "Rename Form Bean"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
