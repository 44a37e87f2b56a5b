/*
 * Finds the workspace project that owns an object. EMF RefObject instances are resolved through
 * ProjectUtilities, and any other object, including null, yields null.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.server.tools.model.IObjectLocator;
import com.ibm.etools.wft.util.ProjectUtilities;

import org.eclipse.core.resources.IProject;

/**
 * Dependency locator for J2EE objects.
 */
public class J2EEObjectLocator implements IObjectLocator {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public J2EEObjectLocator() {
		super();
	}

	public IProject getProject(Object object) {
		if (object instanceof RefObject)
			return ProjectUtilities.getProject((RefObject) object);
		return null;
	}
}
