package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file whose member may have been changed in both the workspace and SCLM. */
public class CompareTreePotentialConflictTreeElement extends CompareTreeSCLMFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreePotentialConflictTreeElement(String name, IFile file) {
		super(name, file);
	}
}
