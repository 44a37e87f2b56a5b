package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file of an SCLM member, which can be compared with the member in SCLM. */
public abstract class CompareTreeSCLMFileElement extends CompareTreeFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeSCLMFileElement(String name, IFile file) {
		super(name, file);
	}
}
