/*
 * Declares an IProvider that, given an Eclipse project, returns a collection of extra resources
 * for it.
 */
package com.ibm.etools.references.services.providers;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Provides additional resources for a project.
 */
public interface IExtraResourceProvider extends IProvider {

	public Collection<IResource> getExtraResources(IProject project);
}
