package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;

/**
 * Base for artifact managers; subclasses own the cache per project, and getAdapter makes sure a
 * project is loaded before delegating to findArtifact.
 */
public abstract class SCAArtifactManager {

	/**
	 * Initialize the artifact manager.
	 * 
	 * @param workspace
	 *            Add some artifacts from given workspace.
	 */
	public abstract void init(IWorkspace workspace);

	/**
	 * Load and cache the artifacts for this project. The cached artifacts are
	 * also available from the getArtifacts(ISCAProject) method.
	 * 
	 * @param project
	 *            Load the artifacts found in this project.
	 */
	public abstract void loadArtifacts(ISCAProject project)
			throws CoreException;

	/**
	 * Unload and cleanup any cached artifacts for this project.
	 * 
	 * @param project
	 *            The project that will be unloaded.
	 */
	public abstract void unloadArtifacts(ISCAProject project, boolean deleted);

	/**
	 * Get the cached artifacts for a project
	 * 
	 * @param project
	 *            The project containing the artifacts
	 * @return A proxy to the cached artifacts, empty if no project artifacts
	 *         cached
	 */
	public abstract List<? extends ISCAArtifact<?>> getArtifacts(
			ISCAProject project);

	/**
	 * Get the artifact that maps to a resource. Some resources may map to
	 * multiple artifacts, return the most specific one.
	 * 
	 * @param adaptableResource
	 *            The resource used to search the existing artifacts.
	 * @return An artifact adapted from a resource or null of no artifact can be
	 *         found for the resource.
	 */
	public final ISCAArtifact<?> getAdapter(IResource adaptableResource) {
		// A project that is not yet loaded is created on demand, but only when it carries the SCA
		// facet; otherwise adapting any of its resources yields null.
		IProject project = adaptableResource.getProject();
		if (SCAModelManager.getLoadedProject(project) == null) {
			try {
				if (!FacetUtils.hasSCAFacet(project)) {
					return null;
				} else
					SCAModelManager.createProject(project);
			} catch (CoreException e) {
				// A failure while checking the facet or creating the project is reported as "no
				// artifact", not thrown, so callers only ever see null.
				return null;
			}
		}
		return findArtifact(adaptableResource);
	}

	/**
	 * Find the artifact that maps to a resource. Some resources may map to
	 * multiple artifacts, return the most specific one.
	 * 
	 * @param adaptableResource
	 *            The resource used to find the existing artifacts.
	 * @return An artifact found from a resource or null of no artifact can be
	 *         found for the resource.
	 */
	protected abstract ISCAArtifact<?> findArtifact(IResource adaptableResource);

	/**
	 * Fire model change event
	 * 
	 * @param event -
	 *            the model change event to fire
	 */
	protected void fireEvent(SCAModelChangeEvent event) {
		// Events go through the shared EventManager singleton, so every listener registered via
		// SCAModelManager receives them.
		EventManager.getInstance().fireEvent(event);
	}

}
