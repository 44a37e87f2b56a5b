package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file whose member was changed in both the workspace and SCLM. */
public class CompareTreeConflictTreeElement extends CompareTreeSCLMFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeConflictTreeElement(String name, IFile file) {
		super(name, file);
	}
}
