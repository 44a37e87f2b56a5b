/*
 * Resolves a URI with no protocol as a path relative to each workspace container in the search
 * path, giving one match per container that holds a file at that path. The URI form first tries
 * the URI's path and falls back to its device path only when that finds nothing. Symbol
 * normalization, URI normalization and the unresolved message are not handled here and return
 * null.
 */
package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * Handler for project-relative paths.
 * 
 */
public class ProjectRelativePathResolver implements IProtocolResolver, ISearchConstants {

	public String getProtocolName() {
		return new String(""); //$NON-NLS-1$
	}

	public boolean isLocationURL() {
		return true;
	}

	public IRow[] normalizeSymbolUri(String systemid, ISearchPath searchPath) {
		return null;
	}

	public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath) {
		// The plain path is tried first; the device path is used only when no root held a file at
		// the plain path.
		ISearchMatch[] matches = resolveURI(new Path(uri.path()), searchPath);
		if (matches.length == 0) {
			matches = resolveURI(new Path(uri.devicePath()), searchPath);
		}
		return matches;
	}

	public ISearchMatch[] resolveURI(IPath path, ISearchPath searchPath) {
		List<ISearchMatch> list = new ArrayList<ISearchMatch>();
		// Rewinds the caller's search path cursor, so every root is visited and the caller's own
		// position is moved too.
		searchPath.reset();
		while (searchPath.hasNextSearchRoot()) {
			ISearchRoot searchRoot = searchPath.nextSearchRoot();
			IResource member = searchRoot.getWorkspaceContainer().findMember(path);
			// findMember gives null when nothing exists there; folders and roots that are not
			// WorkspaceSearchRoot instances are skipped.
			if (member != null && member instanceof IFile && searchRoot instanceof WorkspaceSearchRoot) {
				list.add(new WorkspaceSearchMatch((WorkspaceSearchRoot) searchRoot, (IFile) member));
			}
		}
		// An empty array, not null, when no root matched, which is what the length test in the URI
		// form relies on.
		return list.toArray(new ISearchMatch[0]);
	}

	public URI[] normalizeURI(URI uri, ISearchPath searchPath) {
		return null;
	}

	public String getLocalizedUnresolvedURIMessage(URI uri,
		boolean isSystem) {

		return null;
	}
}
