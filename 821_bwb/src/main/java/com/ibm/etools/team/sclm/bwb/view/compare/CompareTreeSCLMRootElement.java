package com.ibm.etools.team.sclm.bwb.view.compare;

import org.eclipse.core.resources.IProject;

/** The root of the SCLM members that are not in the workspace. */
public class CompareTreeSCLMRootElement extends CompareTreeRootElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeSCLMRootElement(String name, IProject project, SCLMCompareView view) {
		super(name, project, view);
	}
}
