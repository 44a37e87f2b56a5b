package com.ibm.etools.aries.internal.core.datatransfer;

import org.eclipse.core.resources.IProject;
import org.eclipse.pde.core.plugin.IPluginModelBase;

/**
 * A workspace bundle project chosen for an application or composite bundle export, with its PDE
 * model when PDE knows it (null otherwise).
 */
public class BundleProject {

	private final IProject project;
	private final IPluginModelBase model;
	private final boolean selected;

	public BundleProject(IProject project, IPluginModelBase model, boolean selected) {
		this.project = project;
		this.model = model;
		this.selected = selected;
	}

	public IProject getProject() {
		return project;
	}

	public IPluginModelBase getModel() {
		return model;
	}

	/** Whether the bundle goes into the archive. */
	public boolean isSelected() {
		return selected;
	}
}
