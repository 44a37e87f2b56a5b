package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;

/**
 * The function properties that load a project view: its project, alternate definition and
 * development group.
 */
public class TreeProjectViewProperties extends SCLMFunctionProperties {

	private static final long serialVersionUID = 1L;

	private transient TreeProjectView treeProjectView;

	public TreeProjectViewProperties(TreeProjectView view) {
		super();
		setTreeProjectView(view);
	}

	/** Takes the project, definition and development group of the view. */
	public void setTreeProjectView(TreeProjectView view) {
		treeProjectView = view;
		if (view != null) {
			setProperty(PROJECT, view.getProjectName());
			setProperty(PROJDEF, view.getProjDef());
			setProperty(DEVGROUP, view.getDevGroup());
		}
	}
}
