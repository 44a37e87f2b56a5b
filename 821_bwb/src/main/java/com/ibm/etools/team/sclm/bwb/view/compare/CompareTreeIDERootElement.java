package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IProject;

/** The root of the workspace files that differ from SCLM. */
public class CompareTreeIDERootElement extends CompareTreeRootElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeIDERootElement(String name, IProject project, SCLMCompareView view) {
		super(name, project, view);
	}
}
