/*
 * Defines a search scope as a set of resource paths plus the projects holding them, where a
 * project is the first segment of a path. Both arrays are sorted by path string at construction.
 * This lets equals compare them position by position and keeps hashCode independent of input
 * order.
 */
package com.ibm.etools.references.internal.search;

import com.ibm.etools.references.internal.nls.Messages;
import com.ibm.etools.references.search.SearchScope;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Basic implementation of a search scope for Reference Manager.
 * 
 */
public class BasicSearchScope extends SearchScope {
	
	/**
	 * Orders paths by their string form.
	 */
	static class PathComparator implements Comparator<IPath> {
		@Override
		public int compare(IPath o1, IPath o2) {
			return o1.toString().compareTo(o2.toString());
		}
	}

	private final IPath[] resources;
	private final IPath[] projects;

	/**
	 * Creates a scope with the provided search resources.  Each of these resources represents a filesystem path that should
	 * contain program contexts.  These should be fully qualified file system paths.
	 * @param resources Resources that represent the "roots" of search scope.
	 */
	public BasicSearchScope(IPath[] resources) {
		// A null array and null entries are rejected by assertions before anything is stored.
		Assert.isNotNull(resources, Messages.BasicSearchScope_0);
		for (int i = 0; i < resources.length; i++) {
			Assert.isLegal(resources[i] != null, Messages.BasicSearchScope_1);
		}
		// The caller's array is kept rather than copied, so the sort below reorders it for the
		// caller too.
		this.resources = resources;
		// Take enclosing projects into search as well.
		final Set<IPath> s = new HashSet<IPath>();
		for (IPath path : resources) {
			// Example: "/web/WebContent/a.jsp" yields project "/web"; the set drops duplicates,
			// and a path with no segments adds no project.
			if (path.segmentCount() > 0) {
				s.add(new Path("/" + path.segment(0)));
			}
		}
		this.projects = s.toArray(new IPath[s.size()]);
		Arrays.sort(this.resources, new PathComparator());
		Arrays.sort(this.projects, new PathComparator());
	}
	
	@Override
	public boolean encloses(String resourcePath) {
		if (resourcePath == null) {
			return false;
		}
		// Surrounding whitespace is removed, and a blank path lies in no scope.
		resourcePath = resourcePath.trim();
		if (resourcePath.length() == 0) {
			return false;
		}
		for (IPath res : this.resources) {
			// A resource ending in a separator acts as a folder and encloses every path that
			// starts with it; otherwise only the identical path string matches. Example:
			// "/web/src/" encloses "/web/src/a.html", while "/web/a.html" encloses only itself.
			if (res.hasTrailingSeparator()) {
				if (resourcePath.startsWith(res.toString())) {
					return true;
				}
			} else {
				if (resourcePath.equals(res.toString())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public IPath[] getEnclosingProjects() {
		return this.projects;
	}

	@Override
	public IPath[] getPaths() {
		return this.resources;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		assert this.projects != null;
		assert this.resources != null;
		int result = 1;
		// String hashes are summed, so the result does not depend on order, and the sum is then
		// multiplied by 31.
		for (IPath path : this.projects) {
			result += path.toString().hashCode();
		}
		for (IPath path : this.resources) {
			result += path.toString().hashCode();
		}
		result *= prime;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert this.projects != null;
		assert this.resources != null;
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final BasicSearchScope other = (BasicSearchScope) obj;
		assert other.projects != null;
		assert other.resources != null;
		if (this.projects.length != other.projects.length || this.resources.length != other.resources.length) {
			return false;
		}
		for (int i = 0; i < this.projects.length; i++) {
			if (!this.projects[i].toString().equals(other.projects[i].toString())) {
				return false;
			}
		}
		for (int i = 0; i < this.resources.length; i++) {
			if (!this.resources[i].toString().equals(other.resources[i].toString())) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		for (final Iterator<IPath> iterator = Arrays.asList(getPaths()).iterator(); iterator.hasNext();) {
			final IPath path = iterator.next();
			// Trailing separators are dropped for display, and paths are joined with ", ".
			builder.append(path.removeTrailingSeparator().toString());
			if (iterator.hasNext()) {
				builder.append(", "); 
			}
		}
		return builder.toString();
	}

}
