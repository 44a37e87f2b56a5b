package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file whose member is older than the member in SCLM, or the member's lock changed. */
public class CompareTreeOutdatedTreeElement extends CompareTreeSCLMFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeOutdatedTreeElement(String name, IFile file) {
		super(name, file);
	}
}
