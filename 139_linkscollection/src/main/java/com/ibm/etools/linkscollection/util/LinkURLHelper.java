package com.ibm.etools.linkscollection.util;

import java.util.ArrayList;

/**
 * Resolves links against the folder of the document they are in and the document root of its
 * web application. Locations are file system paths ("/ws/p/WebContent/a", "c:/ws/p") or URLs
 * ("file:///c:/ws", "http://host/app"); backslashes count as slashes. A link beginning with '/'
 * starts at the document root, any other link at the base folder; "." and ".." segments are
 * resolved, never above the root of the location (its scheme, host or drive).
 */
public class LinkURLHelper {

	private final String baseLocation;

	private final String docRoot;

	/**
	 * @param baseLocation the folder relative links start at
	 * @param docRoot the folder links beginning with '/' start at (the base folder's root when null or empty)
	 */
	public LinkURLHelper(String baseLocation, String docRoot) {
		this.baseLocation = baseLocation != null ? slashes(baseLocation) : ""; //$NON-NLS-1$
		this.docRoot = docRoot != null ? slashes(docRoot) : null;
	}

	/** The link resolved to an absolute location, without a trailing slash. */
	public String toAbsolute(String link) {
		String url = slashes(link);
		String base;
		if (url.startsWith("/")) { //$NON-NLS-1$
			base = (docRoot != null && docRoot.length() > 0) ? docRoot : getRoot(baseLocation);
			while (url.startsWith("/")) //$NON-NLS-1$
				url = url.substring(1);
		} else {
			base = baseLocation;
		}
		String root = getRoot(base);
		ArrayList segments = split(base.substring(root.length()));
		ArrayList linkSegments = split(url);
		for (int i = 0; i < linkSegments.size(); i++) {
			String segment = (String) linkSegments.get(i);
			if (segment.equals("..")) { //$NON-NLS-1$
				if (!segments.isEmpty())
					segments.remove(segments.size() - 1);
			} else if (!segment.equals(".")) { //$NON-NLS-1$
				segments.add(segment);
			}
		}
		return root + join(segments, 0);
	}

	/**
	 * The absolute location made relative to the base folder ("../b/x.html"), or unchanged when
	 * it has another root than the base folder or lies outside the document root.
	 */
	public String toRelative(String absolute, String documentRoot) {
		String target = slashes(absolute);
		String root = getRoot(baseLocation);
		if (!getRoot(target).equalsIgnoreCase(root))
			return absolute;
		String docRootPath = documentRoot != null && documentRoot.length() > 0 ? slashes(documentRoot) : docRoot;
		if (docRootPath != null && docRootPath.length() > 0) {
			String prefix = docRootPath.endsWith("/") ? docRootPath : docRootPath + "/"; //$NON-NLS-1$ //$NON-NLS-2$
			if (!(target + "/").startsWith(prefix)) //$NON-NLS-1$
				return absolute;
		}
		ArrayList from = split(baseLocation.substring(root.length()));
		ArrayList to = split(target.substring(root.length()));
		int common = 0;
		while (common < from.size() && common < to.size() && from.get(common).equals(to.get(common)))
			common++;
		StringBuffer relative = new StringBuffer();
		for (int i = common; i < from.size(); i++)
			relative.append("../"); //$NON-NLS-1$
		relative.append(join(to, common));
		if (target.endsWith("/") && relative.length() > 0 && relative.charAt(relative.length() - 1) != '/') //$NON-NLS-1$
			relative.append('/');
		if (relative.length() == 0)
			relative.append("./"); //$NON-NLS-1$
		return relative.toString();
	}

	private static String slashes(String location) {
		return location.replace('\\', '/');
	}

	/**
	 * The part of a location the path starts after: "http://host/", "file:///", "c:/" or "/"
	 * (or "" for a relative location).
	 */
	private static String getRoot(String location) {
		int index = 0;
		int colon = location.indexOf(':');
		if (colon > 1 && location.indexOf('/') > colon) {
			// a scheme: its slashes and its host
			index = colon + 1;
			if (location.startsWith("//", index)) { //$NON-NLS-1$
				index += 2;
				int slash = location.indexOf('/', index);
				index = slash == -1 ? location.length() : slash;
			}
		}
		if (location.length() > index + 1 && location.charAt(index + 1) == ':' && Character.isLetter(location.charAt(index))) {
			// a drive
			index += 2;
		} else if (location.length() > index + 2 && location.charAt(index) == '/' && location.charAt(index + 2) == ':'
				&& Character.isLetter(location.charAt(index + 1))) {
			// a drive after the slash of a file URL
			index += 3;
		}
		while (index < location.length() && location.charAt(index) == '/')
			index++;
		return location.substring(0, index);
	}

	private static ArrayList split(String path) {
		ArrayList segments = new ArrayList();
		int start = 0;
		while (start <= path.length()) {
			int end = path.indexOf('/', start);
			if (end == -1)
				end = path.length();
			if (end > start)
				segments.add(path.substring(start, end));
			start = end + 1;
		}
		return segments;
	}

	private static String join(ArrayList segments, int from) {
		StringBuffer path = new StringBuffer();
		for (int i = from; i < segments.size(); i++) {
			if (i > from)
				path.append('/');
			path.append((String) segments.get(i));
		}
		return path.toString();
	}
}
