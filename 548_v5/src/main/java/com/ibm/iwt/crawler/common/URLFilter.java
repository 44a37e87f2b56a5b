package com.ibm.iwt.crawler.common;

import com.ibm.etools.net.ResourceElement;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The URL filter of a crawl from one seed: a resource is visited when its host belongs to the site
 * (the seed's host and any added host), it lies below the seed, it is in no excluded folder and it
 * is not deeper than the depth limit (a negative limit means no limit; the seed has depth -1, the
 * entries of the seed folder 0).
 */
public class URLFilter implements IURLFilter {

	private final Vector siteHosts = new Vector();

	private final Vector excludedFolders = new Vector();

	private URL seed;

	private int depth = -1;

	private boolean followOffsiteLinks = true;

	/**
	 * A filter with no seed and no depth limit, which lets in any URL of an added site host.
	 */
	public URLFilter() {
	}

	/**
	 * @param seed
	 *            the URL the crawl starts from; its host belongs to the site
	 * @param depth
	 *            the deepest depth visited, negative for no limit
	 * @param followOffsiteLinks
	 *            whether URLs of hosts outside the site are visited too
	 */
	public URLFilter(URL seed, int depth, boolean followOffsiteLinks) {
		this.seed = seed;
		this.depth = depth;
		this.followOffsiteLinks = followOffsiteLinks;
		if (seed != null) {
			addSiteHostname(seed.getHost());
		}
	}

	/**
	 * Leaves out the folder (a path on the server, or a URL) and everything below it.
	 */
	public void addExcludedFolder(String folder) {
		if (folder != null && folder.trim().length() > 0) {
			excludedFolders.addElement(folderPath(folder.trim()));
		}
	}

	public void addSiteHostname(String hostname) {
		if (hostname != null && !containsHost(hostname)) {
			siteHosts.addElement(hostname);
		}
	}

	public boolean isAnExcludedUrl(URL url) {
		String path = withSlash(url.getPath());
		for (Enumeration e = excludedFolders.elements(); e.hasMoreElements();) {
			if (path.startsWith((String) e.nextElement())) {
				return true;
			}
		}
		return false;
	}

	public boolean isAnIncludedUrl(URL url) {
		if (seed == null) {
			return isInSiteHosts(url);
		}
		if (!seed.getProtocol().equalsIgnoreCase(url.getProtocol()) || !seed.getHost().equalsIgnoreCase(url.getHost())
				|| seed.getPort() != url.getPort()) {
			return false;
		}
		String seedPath = seed.getPath();
		return url.getPath().equals(seedPath) || url.getPath().startsWith(withSlash(seedPath));
	}

	public boolean isInSiteHosts(URL url) {
		return containsHost(url.getHost());
	}

	public boolean shouldCrawl(ResourceElement resource) {
		URL url = resource.getUrl();
		if (url == null) {
			return false;
		}
		if (!followOffsiteLinks && !isInSiteHosts(url)) {
			return false;
		}
		if (isAnExcludedUrl(url)) {
			return false;
		}
		if (seed != null && !isAnIncludedUrl(url)) {
			return false;
		}
		return depth < 0 || resource.getDepth() <= depth;
	}

	private boolean containsHost(String hostname) {
		for (Enumeration e = siteHosts.elements(); e.hasMoreElements();) {
			if (hostname.equalsIgnoreCase((String) e.nextElement())) {
				return true;
			}
		}
		return false;
	}

	private static String folderPath(String folder) {
		String path = folder;
		try {
			path = new URL(folder).getPath();
		}
		catch (MalformedURLException e) {
			// a plain server path
		}
		path = path.replace('\\', '/');
		if (!path.startsWith("/")) { //$NON-NLS-1$
			path = "/" + path; //$NON-NLS-1$
		}
		return withSlash(path);
	}

	private static String withSlash(String path) {
		return path.endsWith("/") ? path : path + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
