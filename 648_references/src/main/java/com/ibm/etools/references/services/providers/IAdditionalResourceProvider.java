package com.ibm.etools.references.services.providers;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 *
 * <p> Provides down call APIs from indexer to get additional resources .</p>
 *
 * @deprecated
 * <p> Use AbstractAdditionalResourceProvider instead of this to use indexing provider.</p>
 *
 * <p><b>Note:</b> Provids APIs specific to the indexing provider.</p>
 * 
 * 
 */
@Deprecated
public interface IAdditionalResourceProvider extends IProvider {

	/**
	 *
	 * Returns a collection of IResource that require analysis for finding references. This API is called by the References framework to gather
	 * additional resources, possibly for special cases when the framework may have trouble detecting them during its analysis (Example: Resources 
	 * in special locations, symbolic links etc). <br></br>
     * Returning an empty collection will indicate that this provider does not contribute new resources.<br></br>
	 *
	 *
	 * @param project
	 * @return Collection
	 *
     * @deprecated
     * <p> Use AbstractAdditionalResourceProvider instead of this to use indexing provider.</p>
	 **/
    @Deprecated
	Collection<IResource> getAdditionalResources(IProject project);
}
