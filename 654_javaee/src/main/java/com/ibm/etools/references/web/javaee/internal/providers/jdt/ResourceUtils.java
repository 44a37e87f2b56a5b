/*
 * Finds the one link element that the reference search engine records for a workspace file.
 * findResourceLink builds a by-type pattern for link elements of the file node-id type and limits
 * the search scope to just that file. It then hands both to doSearch, which runs the search engine
 * with a no-op progress monitor and returns the requestor's collected matches.
 */
package com.ibm.etools.references.web.javaee.internal.providers.jdt;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ResourceUtils {
	
	public static ILink findResourceLink( final IFile file ) throws ReferenceException {
		SearchPattern filePattern = SearchPattern.createPattern("builtin.file.nodeid", //$NON-NLS-1$
				SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);
		SearchScope scope = SearchEngine.createSearchScope(new IResource[]{file});

		final Set<ILink> matches = doSearch(filePattern, scope);
		// A single file is expected to carry at most one such link, and Assert.isLegal throws
		// IllegalArgumentException when more come back rather than returning an arbitrary one.
		Assert.isLegal(matches.size() <= 1, "Multi matches"); //$NON-NLS-1$
		// No match gives null, so callers must handle files the index holds no link for.
		return matches.isEmpty() ? null : matches.iterator().next();
	}

	private static Set<ILink> doSearch( final SearchPattern filePattern,
			final SearchScope scope) throws ReferenceException {
		// No progress is reported and cancellation cannot be requested during this search.
		NullProgressMonitor m = new NullProgressMonitor();
		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		new SearchEngine().search(filePattern, scope, requestor, m);
		Set<ILink> matches = requestor.getMatches();
		return matches;
	}

}
