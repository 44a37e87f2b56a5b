package com.ibm.etools.mft.navigator.resource.element.lib;

import org.eclipse.core.resources.IProject;

/**
 * A navigator tree node standing for a library that a project references; the perspective's filters
 * hide what is shown beneath it.
 */
public class LibraryReference {

	private final Object fParent;

	private final IProject fProjectReference;

	public LibraryReference(Object parent, IProject projectReference) {
		fParent = parent;
		fProjectReference = projectReference;
	}

	public Object getParent() {
		return fParent;
	}

	/** The referenced library project. */
	public IProject getProjectReference() {
		return fProjectReference;
	}
}
