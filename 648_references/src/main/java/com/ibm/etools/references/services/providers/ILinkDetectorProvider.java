package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;

import java.util.List;
import java.util.Set;

/**
 *
 * Provides down call APIs from indexer to get links detected by a provider.
 * 
 * @deprecated
 * <p> Use AbstractLinkDetector instead of this to use indexing provider.</p>
 *
 * <p><b>Note:</b> Provids APIs specific to the indexing provider.</p>
 * 
 */
@Deprecated
public interface ILinkDetectorProvider extends IProvider {
	
	/**
	 *
     * <p>detectLinks returning a list of ILinks detected by this provider</p>
	 *
	 * @param referenceElementFactory
	 * @param root
	 * @param resolvedReferences
	 * @return List
	 *
     * @deprecated
     * <p> Use AbstractLinkDetector instead of this to use indexing provider.</p>
	 **/
    @Deprecated
	List<ILink> detectLinks(
			ReferenceElementFactory referenceElementFactory,
			SharedModel root, 
			Set<IResolvedReference> resolvedReferences);
}
