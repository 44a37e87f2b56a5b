package com.ibm.etools.mft.uri.protocol;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.URIPluginMessages;
import com.ibm.etools.mft.uri.search.PluginspaceSearchMatch;
import com.ibm.etools.mft.uri.search.PluginspaceSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspacePluginSearchRoot;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.URIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Resolve resource and plugin URIs in platform protocol.
 * 
 */
public class PlatformProtocolResolver implements IProtocolResolver {

	final public static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Initialized once at class load, so the workspace must exist before this class is first used;
	 * every static helper here reads through it.
	 */
	static IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();

	public final static String SYMBOL_TABLE_NAME = "Builder.SymbolTable"; //$NON-NLS-1$

	public final static String OBJ_ABSOLUTE_URI_COLUMN_NAME = "OBJ_ABSOLUTE_URI"; //$NON-NLS-1$

	public final static String PUBLIC_SYMBOL_COLUMN_NAME = "PUBLIC_SYMBOL"; //$NON-NLS-1$

	public String getProtocolName() {
		return "platform"; //$NON-NLS-1$
	}

	public boolean isLocationURL() {
		return true;
	}

	public String getLocalizedUnresolvedURIMessage(
		URI uri,
		boolean isSystem) {
		String msg =
			NLS.bind(URIPluginMessages.PlatformProtocolResolver_Unresolved, new Object[] {
				uri.toString() });
		String[] frags = uri.segments();
		// Only URIs with at least four segments (domain, project or bundle, then a path) get the
		// more specific message; shorter ones keep the generic text built above.
		if (frags.length > 3) {
			// This may give a more user-friendly feed back depending on first
			// segment ambiguous ...
			String key;
			if ("plugin".equals(frags[0])) { //$NON-NLS-1$
				key = "PlatformProtocolResolver_Unresolved_Plugin"; //$NON-NLS-1$
			} else {
				key = "PlatformProtocolResolver_Unresolved_Workspace"; //$NON-NLS-1$ 
			}
			StringBuffer sb = new StringBuffer();
			// Segments from index 2 on are rejoined with '/', e.g. resource/p/a/b.x gives project
			// "p" and path "a/b.x".
			sb.append(frags[2]);
			for (int i = 3; i < frags.length; i++) {
				sb.append('/');
				sb.append(frags[i]);
			}
			msg = URIPluginMessages.getString(key, new String[] { frags[1], sb.toString() });
		}
		return msg;
	}

	/**
	 * Not supported for the platform protocol; always throws.
	 */
	public IRow[] normalizeSymbolUri(String systemid, ISearchPath searchPath) {

		/*
		 * The platform protocol cannot be used as public symbol.
		 */
		throw new IllegalStateException("Platform protocol cannot be a public symbol"); //$NON-NLS-1$
	}

	/**
	 * Resolve a URI of the form plugin/<bundle>/... in plugin <bundle>.
	 * This is specific to the platform protocol. 
	 *
	 * @param uri Platform protocol URI
	 * @return <code>ISearchMatch</code> or <code>null</code>
	 */
	public static ISearchMatch resolvePluginURI(URI uri) {
		// The path is not unescaped here, unlike resolveWorkspaceURI, so escaped characters reach
		// the bundle lookup as they are.
		IPath path = new Path(uri.path());
		String seg0 = path.segment(0);
		if (seg0 == null) {
			return null;
		}
		if (!seg0.equals("plugin")) { //$NON-NLS-1$
			return null;
		}
		String bundleSymName = path.segment(1);
		// Everything after the last underscore is cut, e.g. "a.b_1.0" becomes "a.b"; a symbolic
		// name that itself holds an underscore loses its tail too.
		int idx = bundleSymName.lastIndexOf('_');
		if (idx != -1) {
			/*
			 * A bundle symbolic name with a version suffix; the suffix is dropped.
			 */
			bundleSymName = bundleSymName.substring(0, idx);
		}
		IPath bundleLocalPath = path.removeFirstSegments(2);
		// A UDN search root registered under the name wins over an installed bundle of the same
		// name.
		ISearchRoot searchRoot = UDNManager.getSearchRoot(bundleSymName);
		if (searchRoot == null) {
			Bundle bundle = Platform.getBundle(bundleSymName);
			if (bundle == null) {
				return null;
			}
			searchRoot = new PluginspaceSearchRoot(bundle);
		}
		if (!searchRoot.existsPath(bundleLocalPath)) {
			return null;
		}
		if (searchRoot instanceof PluginspaceSearchRoot) {
			return new PluginspaceSearchMatch((PluginspaceSearchRoot) searchRoot, bundleLocalPath);
		}
		if (searchRoot instanceof WorkspacePluginSearchRoot) {
			WorkspacePluginSearchRoot workspacePluginSearchRoot = (WorkspacePluginSearchRoot) searchRoot;
			// An empty bundle-local path yields a match with a null file, meaning the plugin
			// container itself.
			IFile file =
				bundleLocalPath.segmentCount() == 0
					? null
					: workspacePluginSearchRoot.getContainer().getFile(bundleLocalPath);
			return new WorkspaceSearchMatch(workspacePluginSearchRoot, file);
		}
		return null;

	}

	ISearchMatch resolveWorkspaceURI(URI uri, ISearchPath searchPath) {
		IPath path = new Path(URIUtil.unescapeURIString(uri.path()));
		// The first segment is the "resource" domain and is dropped.
		IPath pathFilePart = path.removeFirstSegments(1);
		IFile f = null;
		if (pathFilePart.segmentCount() >= 2) {
			f = wsroot.getFile(pathFilePart);
		} else if (pathFilePart.segmentCount() == 1) {
			// With one segment left, the whole path, domain segment included, is used as project
			// plus file.
			f = wsroot.getFile(path); // Take complete path and assume that leading project is missing
		} else {
			// illegal
			return null;
		}

		WorkspaceSearchRoot wss = new WorkspaceSearchRoot(f.getProject());
		return new WorkspaceSearchMatch(wss, f);
	}

	public ISearchMatch[] resolveURI(URI uri, ISearchPath searchPath) {
		ISearchMatch[] noResources = IProtocolResolver.noResources;
		String seg0 = uri.segment(0);
		if (seg0 == null) {
			return noResources;
		}
		if (seg0.equals("resource")) { //$NON-NLS-1$ 
			ISearchMatch b = resolveWorkspaceURI(uri, searchPath);
			if (b == null) {
				// Unlike the plugin branch and the other fallbacks, this returns null rather than
				// the empty array, so callers must handle both.
				return null;
			}
			return new ISearchMatch[] { b };
		} else if (seg0.equals("plugin")) {
			/*
			 * A reference to a bundle
			 */
			ISearchMatch b = resolvePluginURI(uri);
			if (b == null) {
				return noResources;
			}
			return new ISearchMatch[] { b };
		} else {
			return noResources;
		}
	}

	public URI[] normalizeURI(URI uri, ISearchPath searchPath) {

		String[] segs = uri.segments();
		// A URI with no segments throws here, since segs[0] is read before any length check.
		if ("resource".equals(segs[0])) { //$NON-NLS-1$ 
			/*
			 * Check whether in workspace data under workspace domain ("resource" URI project and search root
			 * workspace project matching. 
			 */
			searchPath.reset();
			while (searchPath.hasNextSearchRoot()) {
				ISearchRoot sr = searchPath.nextSearchRoot();
				if (sr.getType() == 1) { // workspace search root
					IPath wsResPath = sr.getWorkspaceContainer().getFullPath();
					boolean ok = true;
					// The root's full path must be a prefix of the URI segments after "resource";
					// a root path longer than the URI throws ArrayIndexOutOfBoundsException.
					for (int i = 0; i < wsResPath.segmentCount(); i++) {
						String wsResPathFragment = wsResPath.segment(i);
						if (!wsResPathFragment.equals(segs[i + 1])) {
							ok = false;
							break;
						}
					}
					if (ok) {
						return new URI[] { uri };
					}
				}
			}
		}
		if ("plugin".equals(segs[0])) { //$NON-NLS-1$
			/*
			 * Check whether a bundle package
			 */
			if (segs.length > 2) { /* Must be /plugin/<symbolic-name> */
				return IProtocolResolver.noURI;
			}
			searchPath.reset();
			while (searchPath.hasNextSearchRoot()) {
				ISearchRoot sr = searchPath.nextSearchRoot();
				if (sr.getType() != 2) { // plugin search root
					continue;
				}
				if (sr.getPluginspaceContainer().getSymbolicName().equals(segs[1])) {
					return new URI[] { uri };
				}
			}
		}
		return IProtocolResolver.noURI;
	}

	/**
	 * Resolve platform protocol "resource" table to a workspace resource file.
	 * This is specific to the platform protocol. 
	 *
	 * @param absUri Platform protocol URI
	 * @return {@link IFile} or <code>null</code>
	 */
	public static IFile resolveFile(String absUri) {
		if (!absUri.startsWith("platform:/resource")) { //$NON-NLS-1$
			return null;
		}

		// The remainder keeps its leading '/', so it is an absolute workspace path whose first
		// segment is the project.
		String pathFragment = absUri.substring("platform:/resource".length()); //$NON-NLS-1$
		return wsroot.getFile(new Path(pathFragment));
	}

	/**
	 * Resolve platform protocol reference to project or files in projects. 
	 *
	 * @param projectName
	 * @return {@link IProject}.
	 */
	public static IProject resolveProject(String projectName) {
		return wsroot.getProject(projectName);
	}

	/**
	 * Resolve a search root containing a workspace resource or plugin element in a workspace plugin.
	 * This is specific to the platform protocol. 
	 *
	 * @param absUri Platform protocol URI
	 * @param searchPath search path to search in
	 * @return {@link ISearchMatch} or <code>null</code> if search root not in search path
	 */
	public static ISearchMatch resolveSearchRoot(String absUri, ISearchPath searchPath) {
		if (!absUri.startsWith(PLATFORM)) {
			throw new IllegalArgumentException("absUri must be platform protocol"); //$NON-NLS-1$
		}
		// The prefixes compared include the trailing '/', so "platform:/resourcex" matches neither
		// branch.
		if (absUri.regionMatches(PLATFORM_OFFSET, RESOURCE, 0, RESOURCE_LENGTH)) {
			/*
			 * Resource URI (in workspace)
			 */
			String platformRelativePath = absUri.substring(PLATFORM_OFFSET + RESOURCE_LENGTH);
			IPath rpPath = new Path(platformRelativePath);
			int segcount = rpPath.segmentCount();
			// The file is resolved even if no search root turns out to contain it.
			IFile f = resolveFile(absUri); /* may be null */
			searchPath.reset();
			while (searchPath.hasNextSearchRoot()) {
				ISearchRoot sr = searchPath.nextSearchRoot();
				if (sr.getType() == 2) { // plugin search root
					continue;
				} else {
					IPath containerPath = sr.getWorkspaceContainer().getFullPath();
					// A container deeper than the resource path cannot be its prefix.
					if (containerPath.segmentCount() > segcount) {
						continue;
					}
					boolean isPrefix = true;
					for (int i = 0; i < containerPath.segmentCount(); i++) {
						if (!containerPath.segment(i).equals(rpPath.segment(i))) {
							isPrefix = false;
							break;
						}
					}
					if (isPrefix) {
						// Any root whose type is not 2 is cast to WorkspaceSearchRoot here, so
						// other root types must not be type 1 or others.
						return new WorkspaceSearchMatch((WorkspaceSearchRoot) sr, f);
					}
				}
			}
			return null;
		} else if (absUri.regionMatches(PLATFORM_OFFSET, PLUGIN, 0, PLUGIN_LENGTH)) {
			/*
			 * Pluginspace URI
			 */
			String platformRelativePath = absUri.substring(PLATFORM_OFFSET + PLUGIN_LENGTH);
			IPath rpPath = new Path(platformRelativePath);
			Bundle b = Platform.getBundle(rpPath.segment(0));
			searchPath.reset();
			while (searchPath.hasNextSearchRoot()) {
				ISearchRoot sr = searchPath.nextSearchRoot();
				if (sr.getType() == 1) { // workspace search root
					continue;
				} else {
					// Compared by identity; if no bundle of that name is installed, b is null and
					// matches only a root whose container is null.
					if (sr.getPluginspaceContainer() == b) {
						return new PluginspaceSearchMatch((PluginspaceSearchRoot) sr, rpPath.removeFirstSegments(1));
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	final private static String PLATFORM = "platform:/"; //$NON-NLS-1$
	/**
	 * These offsets are read only inside methods, so declaring them after resolveSearchRoot does
	 * not affect initialization.
	 */
	final private static int PLATFORM_OFFSET = PLATFORM.length();
	final private static String RESOURCE = "resource/"; //$NON-NLS-1$
	final private static int RESOURCE_LENGTH = RESOURCE.length();
	final private static String PLUGIN = "plugin/"; //$NON-NLS-1$
	final private static int PLUGIN_LENGTH = PLUGIN.length();
}
