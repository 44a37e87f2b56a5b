package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file that is not in SCLM; it can be added to SCLM. */
public class CompareTreeNonSCLMFileElement extends CompareTreeFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeNonSCLMFileElement(String name, IFile file) {
		super(name, file);
	}
}
