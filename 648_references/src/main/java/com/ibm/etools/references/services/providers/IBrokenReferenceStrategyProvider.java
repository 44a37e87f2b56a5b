package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;

import java.util.Collection;
import java.util.Set;

/**
 *
 * Provides down call APIs from indexer to get BrokenReference .
 * 
 * @deprecated
 * <p> Use AbstractBrokenReferenceStrategy instead of this to use indexing provider.</p>
 *
 * <p><b>Note:</b> Provids APIs specific to the indexing provider.</p>
 * 
 */
@Deprecated
public interface IBrokenReferenceStrategyProvider extends IProvider {

	/**
	 *
	 * Returns a collection of BrokenReference objects for a particular type of reference (Example HTML links) when a resource becomes broken for some reason.
	 *
	 *
	 * @param link
	 * @param existingResolvedReferences
	 * @return Collection
	 *
     * @deprecated
     * <p> Use AbstractBrokenReferenceStrategy instead of this to use indexing provider.</p>
	 **/
    @Deprecated
	Collection<BrokenReference> findBrokenReferences(ILink link, Set<IResolvedReference> existingResolvedReferences);	
}
