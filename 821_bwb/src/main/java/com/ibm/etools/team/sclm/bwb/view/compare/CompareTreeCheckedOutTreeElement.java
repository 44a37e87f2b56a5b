package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IFile;

/** A workspace file whose member is checked out (locked) by the user. */
public class CompareTreeCheckedOutTreeElement extends CompareTreeSCLMFileElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeCheckedOutTreeElement(String name, IFile file) {
		super(name, file);
	}
}
