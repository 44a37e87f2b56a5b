/*
 * Narrows a search to where two scopes overlap. A path is inside only when both scopes enclose it.
 * The root paths come from each scope's roots that the other scope encloses. The projects come
 * from the projects both scopes list. Both scopes are queried each time, so the result follows
 * their current state.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.search.SearchScope;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

/**
 * The part two scopes have in common.
 */
public class AndScope extends SearchScope {

	private final SearchScope first;

	private final SearchScope second;

	public AndScope(SearchScope first, SearchScope second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean encloses(String resourcePath) {
		// The second scope is asked only when the first encloses the path.
		return first.encloses(resourcePath) && second.encloses(resourcePath);
	}

	/**
	 * @return the roots of either scope that the other scope encloses
	 */
	@Override
	public IPath[] getPaths() {
		Set<IPath> paths = new LinkedHashSet<IPath>();
		// Each side's roots are tested against the other side. For roots /p/a/ and /p/, a root
		// survives if the opposite scope encloses it.
		addEnclosed(first.getPaths(), second, paths);
		addEnclosed(second.getPaths(), first, paths);
		// A workspace scope has no roots, so the other scope's roots are taken as they stand.
		if (first instanceof WorkspaceSearchScope) {
			for (IPath p : second.getPaths()) {
				paths.add(p);
			}
		}
		if (second instanceof WorkspaceSearchScope) {
			for (IPath p : first.getPaths()) {
				paths.add(p);
			}
		}
		// The LinkedHashSet drops repeats and keeps the order in which roots were first added.
		return paths.toArray(new IPath[paths.size()]);
	}

	private static void addEnclosed(IPath[] candidates, SearchScope other, Set<IPath> into) {
		for (IPath p : candidates) {
			if (other.encloses(p.toString())) {
				into.add(p);
			}
		}
	}

	@Override
	public IPath[] getEnclosingProjects() {
		// Projects are matched by path text. The IPath objects returned are the first scope's.
		Set<String> inSecond = new LinkedHashSet<String>();
		for (IPath p : second.getEnclosingProjects()) {
			inSecond.add(p.toString());
		}
		Set<IPath> both = new LinkedHashSet<IPath>();
		for (IPath p : first.getEnclosingProjects()) {
			if (inSecond.contains(p.toString())) {
				both.add(p);
			}
		}
		return both.toArray(new IPath[both.size()]);
	}

	@Override
	public String toString() {
		return "(" + first + ") AND (" + second + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
