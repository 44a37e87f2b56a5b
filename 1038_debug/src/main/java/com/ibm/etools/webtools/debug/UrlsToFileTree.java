package com.ibm.etools.webtools.debug;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * The URLs opened in the browser with the workspace resources they show. A URL recorded for a file
 * also places its folder: a URL beside or below it names the file at the same relative path beside
 * or below the recorded file (for a project or folder, below it).
 */
public class UrlsToFileTree {

	private final Map<String, IResource> contexts = new HashMap<String, IResource>();

	/** Records that url shows resource (a file, or a project or folder as the site's root). */
	public synchronized void addContext(String url, IResource resource) {
		if (url != null && resource != null) {
			contexts.put(strip(url), resource);
		}
	}

	/** The resource recorded for exactly this URL (query and fragment aside), or null. */
	public synchronized IResource getContext(String url) {
		return url == null ? null : contexts.get(strip(url));
	}

	/**
	 * The workspace file the URL shows: the file recorded for it, else the existing file at the
	 * URL's path relative to the nearest recorded URL folder; null when none.
	 */
	public synchronized IFile findFile(String url) {
		if (url == null) {
			return null;
		}
		String key = strip(url);
		IResource exact = contexts.get(key);
		if (exact instanceof IFile) {
			return (IFile) exact;
		}
		String bestBase = null;
		IContainer bestContainer = null;
		for (Map.Entry<String, IResource> e : contexts.entrySet()) {
			IResource r = e.getValue();
			String base = baseOf(e.getKey(), r instanceof IContainer);
			IContainer container = r instanceof IContainer ? (IContainer) r : r.getParent();
			if (container != null && key.startsWith(base) && (bestBase == null || base.length() > bestBase.length())) {
				bestBase = base;
				bestContainer = container;
			}
		}
		String relative = bestBase == null ? "" : decode(key.substring(bestBase.length())); //$NON-NLS-1$
		if (relative.length() == 0) {
			return null;
		}
		IFile file = bestContainer.getFile(new Path(relative));
		return file.exists() ? file : null;
	}

	/**
	 * Records a URL that a page loaded (a script) with the workspace file it names, found relative to
	 * the page's recorded resource as findFile finds it; nothing when no file matches.
	 */
	public synchronized void addUrl(String pageUrl, String url) {
		if (pageUrl == null || url == null || contexts.containsKey(strip(url))) {
			return;
		}
		IFile file = findFile(url);
		if (file != null) {
			contexts.put(strip(url), file);
		}
	}

	/** The workspace file the URL shows (see findFile), or null. */
	public IFile getIFileForUrl(String url) throws CoreException {
		return findFile(url);
	}

	/**
	 * The URL that shows the file: one recorded for the file itself, else the URL of the nearest
	 * recorded folder holding it, with the file's path below that folder appended; null when none.
	 */
	public synchronized String getUrlForIFile(IFile file) {
		if (file == null) {
			return null;
		}
		String best = null;
		int bestDepth = -1;
		for (Map.Entry<String, IResource> e : contexts.entrySet()) {
			IResource r = e.getValue();
			if (file.equals(r)) {
				return e.getKey();
			}
			IContainer container = r instanceof IContainer ? (IContainer) r : r.getParent();
			if (container != null && container.getFullPath().isPrefixOf(file.getFullPath())
					&& container.getFullPath().segmentCount() > bestDepth) {
				bestDepth = container.getFullPath().segmentCount();
				String relative = file.getFullPath().removeFirstSegments(bestDepth).toString();
				best = baseOf(e.getKey(), r instanceof IContainer) + relative;
			}
		}
		return best;
	}

	/** The URL without its query and fragment. */
	public static String strip(String url) {
		int end = url.length();
		int q = url.indexOf('?');
		int h = url.indexOf('#');
		if (q >= 0) {
			end = q;
		}
		if (h >= 0 && h < end) {
			end = h;
		}
		return url.substring(0, end);
	}

	/**
	 * The folder URL under which relative paths count: a container's URL with a closing slash, or
	 * a file URL up to its last slash.
	 */
	static String baseOf(String url, boolean container) {
		if (container) {
			return url.endsWith("/") ? url : url + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return url.substring(0, url.lastIndexOf('/') + 1);
	}

	private static String decode(String path) {
		try {
			return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (UnsupportedEncodingException e) {
			return path;
		}
	}
}
