/*
 * Resolves "file" URIs that appear in HTML against the Eclipse workspace and turns them into
 * search matches, normalized URIs and unresolved-link messages. An absolute path is looked up from
 * the workspace root. A relative path is walked segment by segment from the folder of the search
 * path's context resource. normalizeURI builds on resolveURI, and the static workspace root and
 * resource bundle are shared by all instances.
 */
package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchConstants;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

/**
 * This class represents the file protocol resolver for HTML files,
 * resolving relative URIs against the context resource
 */
public class HTMLFileProtocolResolver
	implements IProtocolResolver, ISearchConstants {

	/**
	* The copyright.
	*/
	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2005, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The workspace
	 */

	static IWorkspaceRoot wsroot =
		ResourcesPlugin.getWorkspace().getRoot();

	/**
	 * Internalization data
	 */
	protected static URIPlugin _uriPlugin = URIPlugin.getInstance();
	/**
	 * Message keys used below are looked up in this bundle, so they must exist in the plugin's
	 * resource bundle.
	 */
	protected static final ResourceBundle _bundle =
		_uriPlugin.getResourceBundle();

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.IProtocolResolver#getProtocolName()
	 */
	public String getProtocolName() {
		return "file";
	}

	public boolean isLocationURL() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.IProtocolResolver#getLocalizedUnresolvedURIMessage(URI, boolean)
	 */
	public String getLocalizedUnresolvedURIMessage(
		URI uri,
		boolean searchAll) {
		// The relative-form message is the default and is used whenever the URI is relative.
		String message =
			MessageFormat.format(
				_bundle.getString("FileProtocolResolver.Unresolved.Relative"),
				new String[] { uri.toString()});
		// For an absolute URI the absolute-form message replaces it; with fewer than two segments
		// that message is returned without its placeholders filled.
		if (!uri.isRelative()) {
			message =
				_bundle.getString(
					"FileProtocolResolver.Unresolved.Absolute");
			String[] segments = uri.segments();
			if (segments.length > 1) {
				StringBuffer buffer = new StringBuffer(segments[1]);
				for (int i = 1; i < (segments.length - 1); i++) {
					buffer.append('/');
					buffer.append(segments[i]);
				}
				// The joined segments fill placeholder {0} and the first segment fills {1}.
				message =
					MessageFormat.format(
						message,
						buffer.toString(),
						segments[0]);
			}
		}
		return message;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.IProtocolResolver#resolveURI(URI, ISearchPath)
	 */
	public ISearchMatch[] resolveURI(URI uri, ISearchPath path) {
		// Stays as the shared empty array when nothing is found, so callers never receive null.
		ISearchMatch[] result = IProtocolResolver.noResources;
		IPath filePath = new Path(uri.path());
		if (filePath.isAbsolute()) {
			// absolute search
			IResource res = wsroot.findMember(filePath);

			// findMember returns null for a missing path, and only files count as a match, so
			// folders and projects give no result.
			if ((res != null) && (res.getType() == IResource.FILE)) {
				IFile f = (IFile) res;
				WorkspaceSearchRoot root =
					new WorkspaceSearchRoot(f.getProject());
				WorkspaceSearchMatch match =
					new WorkspaceSearchMatch(root, f);

				result = new ISearchMatch[] { match };
			}
		} else {// a relative URI

			// A file context starts the walk in its parent folder; any other context is used
			// directly as the starting container.
			IResource baseResource = path.getContextResource();
			IFile baseFile = null;
			IContainer container = null;
			if(baseResource instanceof IFile) {
				container = baseResource.getParent();				
			} else {
				container = (IContainer) baseResource;
			}
			 
			//Now search through the context relatively as necessary
			int segments = filePath.segmentCount();
			int c = 0;
			
			// Example: with context /P/a/page.html and URI ../img/x.gif, the walk starts at /P/a,
			// ".." moves to /P, "img" is an existing folder so it moves to /P/img, and "x.gif" is
			// not a folder so baseFile becomes /P/img/x.gif.
			for(;c < segments; c++) {
				String seg = filePath.segment(c);
				if (seg.equals("..")) {
					// go up one level 
					container = container.getParent();
				} else if (seg.equals(".")) {
					//Do nothing
				} else {
					Path segment = new Path(seg);
							
					// getFolder and getFile return handles whether or not the resource exists, so
					// exists() is what tells folders apart from file names.
					IFolder nextDir = container.getFolder(segment);
					if(nextDir.exists()) {
						//Found another nested folder
						container = nextDir;
					} else {
						//Not an existing folder, so take it as a file in the current container
						baseFile = container.getFile(segment);							
					}				
				}
			}
			
			// A match needs a segment that named a non-folder; a path made only of folders, "." or
			// ".." gives no result.
			if(baseFile != null && c == segments) { //OK they matched up and we end on a file resource
				WorkspaceSearchRoot root =
					new WorkspaceSearchRoot(baseFile.getProject());
				WorkspaceSearchMatch match =
					new WorkspaceSearchMatch(root, baseFile);

				result = new ISearchMatch[] { match };				
			}		
		}
							
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.IProtocolResolver#normalizeURI(URI, ISearchPath)
	 */
	public URI[] normalizeURI(URI uri, ISearchPath path) {
		// The fragment is dropped during resolution and appended again to each resolved URI.
		String uriFragment = uri.fragment();
		ISearchMatch[] base = resolveURI(uri, path);
		// One normalized URI per match, so an unresolved URI yields an empty array.
		URI[] normalized = new URI[base.length];
		for (int i = 0; i < base.length; i++) {
			if (uriFragment != null)
				normalized[i] =
					URI.createURI(
						base[i].getAbsoluteStringUri()
							+ "#"
							+ uriFragment);
			else
				normalized[i] =
					URI.createURI(base[i].getAbsoluteStringUri());
		}
		return normalized;
	}

	public static String composeRelativeFromResource(IResource resource) {
		// Gives the path below the project, without the project name.
		return resource.getProjectRelativePath().toString();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.uri.IProtocolResolver#normalizeSymbolUri(java.lang.String, ISearchPath)
	 */
	public IRow[] normalizeSymbolUri(
		String symbol,
		ISearchPath searchPathEntry) {
		// Symbol normalization is not supported here and every call throws.
		throw new IllegalStateException("HTMLFileProtocolResolver does not participate in builder tables");
	}
}
