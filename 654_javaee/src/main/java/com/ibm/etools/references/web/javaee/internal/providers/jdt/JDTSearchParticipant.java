/*
 * Bridges reference-framework searches onto the JDT search engine. search() first checks that at
 * least one scope path points into a Java-like source file or a jar, and returns early otherwise.
 * It then builds a JDT declaration pattern from limitTo, searchType and pattern. Only for LINK
 * searches does it run SearchEngine over a ReferenceSearchScopeToJavaSearchScopeBridge, with a
 * MySearchRequestor that turns each match into a JDTLink through JDTUtils. Scope paths may have
 * the form "container|entry", where the part after "|" names an entry inside an archive.
 */
package com.ibm.etools.references.web.javaee.internal.providers.jdt;

import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.search.SearchRequestor;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.ISearchParticipant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;

public class JDTSearchParticipant implements ISearchParticipant {

	/**
	 * Splits a scope path at "|". For example, "/lib/a.jar|com/x/A.class" gives "/lib/a.jar" and
	 * "com/x/A.class".
	 */
	private static final Pattern splitPattern = Pattern.compile("\\|"); //$NON-NLS-1$

	/**
	 * Adapts a reference SearchScope to IJavaSearchScope, so JDT filters each candidate through
	 * scope.encloses.
	 */
	public class ReferenceSearchScopeToJavaSearchScopeBridge implements IJavaSearchScope {

		private final SearchScope scope;

		public ReferenceSearchScopeToJavaSearchScopeBridge(final SearchScope scope) {
			this.scope = scope;

		}

		/**
		 * Null gives false. Otherwise the path is rebuilt from its first two "|" parts through
		 * Path, so the container part is normalized before the scope compares strings. Any further
		 * "|" parts are dropped.
		 */
		public boolean encloses(final String resourcePath) {

			if (resourcePath == null)
				return false;

			final String[] parts = splitPattern.split(resourcePath);

			IPath path = new Path(parts[0]);

			if (parts.length > 1) {
				path = path.append("|").append(parts[1]); //$NON-NLS-1$
			}

			final boolean result = scope.encloses(path.toString());

			return result;
		}

		/**
		 * Elements with no workspace resource, such as classes in jars, are matched by their
		 * type's container path plus the class-file entry. For example, type com.x.A becomes
		 * ".../com/x/A.class". Members use their enclosing type, and an element with no enclosing
		 * type falls back to its own path.
		 */
		public boolean encloses(final IJavaElement element) {
			if (element.getResource() == null) {
				if (element.getElementType() == IJavaElement.TYPE)
					return encloses(element.getPath()
							.append("|").append(((IType) element).getFullyQualifiedName().replace('.', '/') + ".class").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				else {
					final IType type = (IType) element.getAncestor(IJavaElement.TYPE);
					if (type != null)
						return encloses(type.getPath()
								.append("|").append(type.getFullyQualifiedName().replace('.', '/') + ".class").toString()); //$NON-NLS-1$ //$NON-NLS-2$
					else
						return encloses(element.getPath().toString());
				}
			} else {
				final boolean result = encloses(element.getPath().toString());
				return result;

			}
		}

		@Deprecated
		public void setIncludesBinaries(final boolean includesBinaries) {
			// nothing
		}

		@Deprecated
		public void setIncludesClasspaths(final boolean includesClasspaths) {
			// nothing
		}

		/**
		 * Returns the scope's enclosing projects plus every scope path whose container part has a
		 * "jar" extension, compared case-insensitively. The "|entry" part is removed, so only the
		 * jar itself is listed.
		 */
		public IPath[] enclosingProjectsAndJars() {
			final List<IPath> paths = new ArrayList<IPath>(
					Arrays.asList(scope.getEnclosingProjects()));

			for (final IPath path : scope.getPaths()) {
				final String[] sPaths = splitPattern.split(path.toString());
				IPath jarPath = new Path(sPaths[0]);
				jarPath = jarPath.removeTrailingSeparator();

				String ext = jarPath.getFileExtension();

				if (ext != null)
					ext = ext.toLowerCase();

				if ("jar".equals(ext)) //$NON-NLS-1$
					paths.add(jarPath);
			}

			return paths.toArray(new IPath[paths.size()]);
		}

		@Deprecated
		public boolean includesBinaries() {
			return true;
		}

		@Deprecated
		public boolean includesClasspaths() {
			return true;
		}

	}

	/**
	 * Forwards JDT matches as JDTLinks. Type matches are always forwarded. Method matches are
	 * forwarded only if public and not yet seen in this reporting round. Other element kinds are
	 * ignored.
	 */
	public static final class MySearchRequestor<RE extends IReferenceElement>
			extends org.eclipse.jdt.core.search.SearchRequestor {

		/**
		 * Handle identifiers of methods already forwarded since the last beginReporting.
		 */
		private final Set<String> signatures = new HashSet<String>();

		private final SearchRequestor<RE> requestor;

		public MySearchRequestor(
				final SearchRequestor<RE> requestor) {
			this.requestor = requestor;
		}

		public void acceptSearchMatch(final SearchMatch searchMatch) throws CoreException {
			final IJavaElement element = (IJavaElement) searchMatch.getElement();

			if (element.getElementType() == IJavaElement.TYPE) {
				final IType type = (IType) searchMatch.getElement();

				final JDTLink typeLink = JDTUtils.createTypeLink(type);

				// Unchecked cast: the caller's requestor must accept JDTLink as its RE.
				requestor.acceptSearchMatch((RE) typeLink);

			} else if (element.getElementType() == IJavaElement.METHOD) {
				final IMethod method = (IMethod) element;

                if(Flags.isPublic(method.getFlags())) {
                	
                    final String sig = method.getHandleIdentifier();

                    // A method matched more than once in one round is forwarded only on its first
                    // match.
                    if(!signatures.contains(sig)) {
                    	
                        final JDTLink methodlink = JDTUtils.createMethodLink(method);

                        requestor.acceptSearchMatch((RE) methodlink);

                        signatures.add(sig);
                    }
                }
			}

		}

		/**
		 * Clears the dedup set, so a requestor reused for a new search reports methods again.
		 */
		public void beginReporting() {
			signatures.clear();
		}

		public void endReporting() {
		}
	}

	public <RE extends IReferenceElement, SR extends com.ibm.etools.references.search.SearchRequestor<RE>> void search(
			final String pattern, final SearchType searchType, final IReferenceElement.ElementType limitTo,
			final int matchRule, final SearchScope scope, final SR requestor,
			final IProgressMonitor progressMonitor) {

		final IPath[] paths = scope.getPaths();

		// Extensions that justify a JDT search: the Java-like source extensions plus "jar". Unlike
		// enclosingProjectsAndJars, this comparison is case-sensitive.
		final List<String> javaExts = new ArrayList<String>(Arrays.asList(JavaCore
				.getJavaLikeExtensions()));

		javaExts.add("jar"); //$NON-NLS-1$

		boolean shouldSkip = true;

		// Only the container part of each path is checked. For example, "/lib/a.jar|p/A.class"
		// qualifies through "jar", while a scope holding only "/web/index.html" returns without
		// searching.
		for (final IPath path : paths) {

			final String[] sPaths = splitPattern.split(path.toString());
			IPath jarPath = new Path(sPaths[0]);
			jarPath = jarPath.removeTrailingSeparator();

			final String ext = jarPath.getFileExtension();

			if (ext != null && javaExts.contains(ext)) {
				shouldSkip = false;
				break;
			}
		}

		if (shouldSkip)
			return;

		final SearchEngine jdtSearch = new SearchEngine();
		SearchPattern jdtSearchPattern = null;

		// if we are looking for a link return matching java declarations
		if (limitTo == IReferenceElement.ElementType.LINK) {

			// A by-type search for 'javaee.jdt.publicmethod' matches all method
			// and type declarations; any other link type finds nothing here

			if (!(searchType == SearchType.BY_TYPE)) {

				// A wildcard link-name search ORs two patterns, so every method declaration and
				// every type declaration in the scope matches.
				if (searchType == SearchType.BY_LINKNAME && "*".equals(pattern)) { //$NON-NLS-1$

					jdtSearchPattern = SearchPattern.createPattern("*", //$NON-NLS-1$
							IJavaSearchConstants.METHOD, IJavaSearchConstants.DECLARATIONS,
							SearchPattern.R_PATTERN_MATCH);

					jdtSearchPattern = SearchPattern
							.createOrPattern(jdtSearchPattern, SearchPattern.createPattern("*", //$NON-NLS-1$
									IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS,
									SearchPattern.R_PATTERN_MATCH));

				} else {
					// Any other non-type search treats pattern as a JDT type-name pattern with
					// wildcard matching.
					jdtSearchPattern = SearchPattern.createPattern(pattern,
							IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS,
							SearchPattern.R_PATTERN_MATCH);
				}
			}

			else {
				if (!pattern.equals("javaee.javatype.nodeid") && pattern.equals("javaee.jdt.publicmethod")) {
					// Same method-or-type wildcard pattern as the "*" link-name case.
					jdtSearchPattern = SearchPattern.createPattern("*",
							IJavaSearchConstants.METHOD, IJavaSearchConstants.DECLARATIONS,
							SearchPattern.R_PATTERN_MATCH);
					jdtSearchPattern = SearchPattern
							.createOrPattern(jdtSearchPattern, SearchPattern.createPattern("*", IJavaSearchConstants.TYPE, IJavaSearchConstants.DECLARATIONS, SearchPattern.R_PATTERN_MATCH));
				}
			}
		}

		// resolved references look for type declarations matching the pattern
		else if (limitTo == IReferenceElement.ElementType.RESOLVED_REFERENCE) {
			jdtSearchPattern = SearchPattern.createPattern(pattern,
					IJavaSearchConstants.TYPE,
					IJavaSearchConstants.DECLARATIONS,
					SearchPattern.R_PATTERN_MATCH);
		}

		// A null pattern means nothing is reported. This covers a BY_TYPE search for any other
		// link type, and any limitTo other than LINK or RESOLVED_REFERENCE.
		if (jdtSearchPattern != null) {
			// Search for the JAVA references

			if (limitTo == IReferenceElement.ElementType.LINK) {
				final MySearchRequestor<RE> req = new MySearchRequestor<RE>(requestor);
				final SearchParticipant[] participants = new SearchParticipant[] { SearchEngine
						.getDefaultSearchParticipant() };
				// The bridge keeps JDT from reporting declarations outside the reference scope.
				final IJavaSearchScope bridge = new ReferenceSearchScopeToJavaSearchScopeBridge(scope);
				try {
					// A CoreException is swallowed, so the caller gets only the matches delivered
					// before the failure, with no error signal.
					jdtSearch.search(jdtSearchPattern, participants, bridge, req, progressMonitor);
				} catch (final CoreException e) {
					// ignore exceptions
				}

			} else if (limitTo == IReferenceElement.ElementType.RESOLVED_REFERENCE) {
				// no search is run for resolved references

				final IReferenceElement.ElementType type = IReferenceElement.ElementType.RESOLVED_REFERENCE;
			}
		}
	}
}
