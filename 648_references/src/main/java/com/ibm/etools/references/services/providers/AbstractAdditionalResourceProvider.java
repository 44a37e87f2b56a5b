package com.ibm.etools.references.services.providers;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 *
 * <p>Abstraction of additional resource provider that has no knowlege on indexing (used to create proxy)</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for need of providing additional resources. Referenes API calls these methods.</p>
 *
 */
public abstract class AbstractAdditionalResourceProvider extends AbstractIndexingAwareProvider {

	/**
	 *
	 * Returns a collection of IResource that require analysis for finding references. This API is called by the References framework to gather additional resources,
	 * possibly for special cases when the framework may have trouble detecting them during its analysis (Example: Resources in special locations, symbolic links etc).
	 * <br></br>
	 *
	 * <b>Note:</b> Both files as well as non-files can be returned by this API. If the resources returned are files, the References framework will identify if they
	 * are "links" using the detectLinks API of providers. Based on the presence of links, these files will be considered for analysis. Such resources
	 * could also be referenced from other files if "all-referenceable" is checked on the container - either by using certain extensions in the extension point
	 * or using certain  APIs by customers who want to include all resources under certain project structures/paths for a given project. If a container is marked
	 * "all-referenceable", any resource in that container (including non-file resources) returned by this API will be matched against findings on other files
	 * and consequent links formed. So in some sense, this API is doing something similar to what adding a container to the model does - with the exception that the
	 * container added via the API is only a temporary one and not part of the model persisted on disk.
	 *
	 *
	 * @param project
	 * @return Collection
	 *
	 **/

	public abstract Collection<IResource> getAdditionalResources(IProject project); 
}
