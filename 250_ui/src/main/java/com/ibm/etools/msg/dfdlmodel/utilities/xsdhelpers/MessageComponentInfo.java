package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * A message component of a schema (a global element or type), with the schema file that declares it
 * and the application or library that owns that file.
 */
public class MessageComponentInfo {

	private final IFile resource;

	private final Object component;

	private final IProject owningLibraryOrApplication;

	public MessageComponentInfo(IFile resource, Object component, IProject owningLibraryOrApplication) {
		this.resource = resource;
		this.component = component;
		this.owningLibraryOrApplication = owningLibraryOrApplication;
	}

	/** The schema file that declares the component. */
	public IFile getResource() {
		return resource;
	}

	/** The schema component, normally an XSD named component. */
	public Object getComponent() {
		return component;
	}

	public IProject getOwningLibraryOrApplication() {
		return owningLibraryOrApplication;
	}
}
