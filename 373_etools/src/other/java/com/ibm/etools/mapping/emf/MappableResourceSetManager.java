/*
 * Keeps the resource sets of one project, one per proxy id. getResourceSet returns the set whose
 * proxy id matches, or else creates one through the subclass's createResourceSet and registers it.
 */
package com.ibm.etools.mapping.emf;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public abstract class MappableResourceSetManager {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected HashSet /* <ResourceSet> */fResourceSets = new HashSet(1, 1.0F);

	protected IProject fProject;

	protected MappableResourceSetManager(IProject project) {
		super();
		fProject = project;
	}

	protected boolean hasResourceSetContainingResource(URI uri) {
		for (Object obj : fResourceSets) {
			// Entries that are not MappableResourceSet are skipped here, while getResourceSet
			// casts every entry.
			if (obj instanceof MappableResourceSet) {
				MappableResourceSet set = (MappableResourceSet) obj;
				if (set.containsResource(uri))
					return true;
			}
		}
		return false;
	}

	protected MappableResourceSet getResourceSet(String proxyId) {
		MappableResourceSet result = null;
		for (Iterator it = fResourceSets.iterator(); it.hasNext()
				&& result == null;) {
			MappableResourceSet set = (MappableResourceSet) it.next();
			if (proxyId.equals(set.getProxyId()))
				result = set;
		}
		// Example: asking twice for the same proxy id creates one set on the first call and finds
		// that set on the second.
		if (result == null) {
			result = createResourceSet(proxyId);
			fResourceSets.add(result);
		}
		return result;
	}

	protected abstract MappableResourceSet createResourceSet(String proxyId);

	public void clear() {
		// Replaces the collection instead of emptying it, so later lookups create new sets.
		fResourceSets = new HashSet(1, 1.0F);
	}
}
