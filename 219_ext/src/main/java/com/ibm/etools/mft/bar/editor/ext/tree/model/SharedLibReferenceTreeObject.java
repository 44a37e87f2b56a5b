package com.ibm.etools.mft.bar.editor.ext.tree.model;

import org.eclipse.core.resources.IProject;

/**
 * Node for one referenced shared library project.
 */
public class SharedLibReferenceTreeObject extends ChildTreeObject {

	private SharedLibReferencesTreeObject references;

	IProject fProjectResource; /* Project */

	/**
	 * The tree parent is the owner of the references node; the parent should
	 * create/add children into this object if needed.
	 */
	public SharedLibReferenceTreeObject(IProject project,
			SharedLibReferencesTreeObject parent) {

		// The tree parent passed up is the application, library or service node, while the
		// references node is kept separately.
		super(parent.getAppLibOrServiceParent());

		fProjectResource = project;
		references = parent;

	}

	public IProject getProject() {
		return fProjectResource;
	}

	public SharedLibReferencesTreeObject getReferences() {
		return references;
	}
}
