package com.ibm.etools.multicore.tuning.model.ui.explorer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.PlatformObject;

/**
 * A node of the explorer under the migration root: a project whose old performance data can be
 * migrated. Two nodes of the same project are equal, so the tree keeps selection and expansion when
 * it makes new ones.
 */
public class MigrationModelElement extends PlatformObject {

	private final IProject project;

	public MigrationModelElement(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	public String getName() {
		return project.getName();
	}

	/** The node is a leaf: the project is migrated as a whole. */
	public boolean hasChildren() {
		return false;
	}

	public Object[] getChildren() {
		return new Object[0];
	}

	@Override
	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(project))
			return project;
		return super.getAdapter(adapter);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof MigrationModelElement && ((MigrationModelElement) obj).project.equals(project);
	}

	@Override
	public int hashCode() {
		return project.hashCode();
	}
}
