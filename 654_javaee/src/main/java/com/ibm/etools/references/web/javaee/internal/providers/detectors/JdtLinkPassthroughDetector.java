package com.ibm.etools.references.web.javaee.internal.providers.detectors;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.ILinkDetectorProvider;
import com.ibm.etools.references.services.providers.SharedModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;

/**
 * Link detector that calculates the links contributed to WST Web
 * references from JDT links.
 */
public class JdtLinkPassthroughDetector implements ILinkDetectorProvider {

	/**
	 * @see ILinkDetectorProvider#detectLinks(ReferenceElementFactory, SharedModel, Set)
	 */
	public List<ILink> detectLinks(ReferenceElementFactory factory, SharedModel sharedModel, Set<IResolvedReference> incomingReferences) {
		// The link node may have no resource, which gives an empty result.
		LinkNode<IResource> node = sharedModel.getLinkNode();
		IResource resource = node.getResource();
		
		// Links are only detected for nodes backed by a resource
		if(resource != null){
			// Query for java type links in the resource
			SearchPattern javatypeLinkFileQuery  = SearchPattern.createPattern("javaee.javatype.nodeid", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
	
			// Query for public method links in the resource
			SearchPattern directJdtLinkQuery = SearchPattern.createPattern("javaee.jdt.publicmethod", SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0); //$NON-NLS-1$
			
			// The scope is limited to this one resource, so only links recorded for it are
			// returned.
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { resource });
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
			// Both patterns are combined with OR so that a single search gathers type links and
			// public method links together.
			new SearchEngine().search(javatypeLinkFileQuery.or(directJdtLinkQuery), scope, req, null);
			
			Set<ILink> links = req.getMatches();
			// The matches come back as a set, so duplicates are already gone and the list order is
			// not defined.
			return new ArrayList<ILink>(links);
		}
		
		return Collections.emptyList();
	}

}
