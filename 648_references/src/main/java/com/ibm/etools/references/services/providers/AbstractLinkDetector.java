package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.List;
import java.util.Set;

/**
 *
 * <p> Abstract class that represents methods to detect links</p>
 *
 * <p><b>Note:</b> The class detects links by looking at references, or uses
 *           SharedModel to do so. If there is no shared model that could be shared by
 *           SharedModelReferenceResolvers, getSharedModel should return null, and
 *           the data model for this link provider should be detected directly from
 *           the LinkNode obtained from the call to detectLinks.</p>
 * 
 *
 */
public abstract class AbstractLinkDetector extends AbstractIndexingAwareProvider {
	/**
	 *
      * <p>detectLinks returning a list of ILinks detected by this provider</p>
      * <p><b>Note:</b> This should be the obtained from the SharedModel or by looking at the references. The rest of
      *           the References framework will then resolve these links in order to discover the target of the links,
      *           and it will detect broken links. Other link providers will detect other links or other parts of links.
      *           Once all link providers have detected their links, a link resolver will create links containing
      *           fields and nodes that are then used for computing the outbound and inbound references lists, move
      *           and copy operations, or for implementing any other feature that needs to interpret the links.</p>
	 *
	 * @param factory
	 * @param model
	 * @param resolvedReferences
	 * @param manager
	 * @return List
	 *
	 **/
	public abstract List<ILink> detectLinks(
			ReferenceElementFactory factory,
			SharedModel model, 
			Set<IResolvedReference> resolvedReferences, 
			ReferenceManager manager);
}
