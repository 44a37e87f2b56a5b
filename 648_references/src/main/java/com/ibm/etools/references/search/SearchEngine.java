package com.ibm.etools.references.search;

import com.ibm.etools.references.internal.search.BasicSearchScope;
import com.ibm.etools.references.internal.search.InternalSearchEngine;
import com.ibm.etools.references.internal.search.WorkspaceSearchScope;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Searches the links index: for links, references and resolved references matching a
 * {@link SearchPattern} inside a {@link SearchScope}. The matches go to a {@link SearchRequestor}.
 */
public class SearchEngine extends InternalSearchEngine {

	/**
	 * Hints a thread gives its searches.
	 */
	public static enum SearchHint {
		/** Search the index as it is, without waiting for pending indexing. */
		NOWAIT
	}

	public SearchEngine() {
		this(ReferenceManager.getReferenceManager());
	}

	public SearchEngine(ReferenceManager manager) {
		this(false, manager);
	}

	public SearchEngine(boolean ignoreParticipants, ReferenceManager manager) {
		super(ignoreParticipants, manager);
	}

	public void setIgnoreParticipants(boolean ignoreParticipants) {
		this.ignoreParticipants = ignoreParticipants;
	}

	/**
	 * Sets hints for the searches of the calling thread, until they are cleared.
	 */
	public static void setSearchHint(EnumSet<SearchHint> hints) {
		addHints(hints);
	}

	public static void clearSearchHint(EnumSet<SearchHint> hints) {
		removeHints(hints);
	}

	public static SearchScope createWorkspaceScope() {
		return WorkspaceSearchScope.INSTANCE;
	}

	/**
	 * @return the scope of the resource: a file alone, or a container with everything in it
	 */
	public static SearchScope createSearchScope(IResource resource) {
		return new BasicSearchScope(new IPath[] { pathOf(resource) });
	}

	public static SearchScope createSearchScope(IPath path) {
		return new BasicSearchScope(new IPath[] { path });
	}

	public static SearchScope createSearchScope(IPath[] paths) {
		return new BasicSearchScope(paths.clone());
	}

	public static SearchScope createSearchScope(IResource[] resources) {
		return createSearchScope(java.util.Arrays.asList(resources));
	}

	public static SearchScope createSearchScope(Collection<? extends IResource> resources) {
		List<IPath> paths = new ArrayList<IPath>(resources.size());
		for (IResource r : resources) {
			paths.add(pathOf(r));
		}
		return new BasicSearchScope(paths.toArray(new IPath[paths.size()]));
	}

	private static IPath pathOf(IResource resource) {
		IPath p = resource.getFullPath();
		return resource.getType() == IResource.FILE ? p : p.addTrailingSeparator();
	}
}
