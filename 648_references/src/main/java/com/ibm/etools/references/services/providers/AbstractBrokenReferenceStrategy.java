package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;

import java.util.Collection;
import java.util.Set;

/**
 *
 * <p>Abstraction of Broken Reference Strategy Provider that has no knowledge on indexing (used to create proxy)</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for providers that handle broken reference strategy.</p>
 *
 */
public abstract class AbstractBrokenReferenceStrategy implements IProvider {

	/**
	 *
	 * Returns a collection of BrokenReference objects for a particular type of reference (Example HTML links) when a resource becomes broken for some reason.
	 * The API can either return a new collection of BrokenReference objects or set of existing resolved references (BrokenReference inherits from IresolvedReference).
	 *
	 *
	 * @param link
	 * @param existingResolvedReferences
	 * @return Collection
	 *
	 **/

	public abstract Collection<BrokenReference> findBrokenReferences(ILink link, Set<IResolvedReference> existingResolvedReferences); 
}
