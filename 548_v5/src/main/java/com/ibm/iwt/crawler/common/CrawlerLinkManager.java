package com.ibm.iwt.crawler.common;

import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Rewrites the links of an imported page so they point to the imported copies: a link to
 * <code>ftp://host/base/a/b.html</code> of a crawl whose seed path is <code>/base</code> points to
 * <code>a/b.html</code> below the folder the crawl imports into.
 */
public class CrawlerLinkManager {

	/**
	 * Link style of a link relative to the page that holds it (style 0); any other style gives the
	 * workspace path of the imported copy.
	 */
	private static final int RELATIVE_LINK_STYLE = 0;

	private final IResource targetResource;

	private final FTPCrawlerSession session;

	public CrawlerLinkManager(IResource targetResource, FTPCrawlerSession session) {
		this.targetResource = targetResource;
		this.session = session;
	}

	/**
	 * @param pageUrl
	 *            the URL (a <code>file:</code> URL of the imported copy, or the remote URL) of the
	 *            page holding the link
	 * @param linkUrl
	 *            the absolute remote URL the link points to
	 * @param linkStyle
	 *            0 for a link relative to the page, otherwise a workspace path
	 * @param basePath
	 *            the server path of the crawl's seed
	 * @return the link to write into the page
	 */
	public String fixLink(String pageUrl, String linkUrl, int linkStyle, IPath basePath) {
		IPath linkPath = stripBase(pathOf(linkUrl), basePath);
		IResource root = session.getLocalFolder() != null ? session.getLocalFolder() : targetResource;
		IPath linkTarget = root.getFullPath().append(linkPath);
		if (linkStyle != RELATIVE_LINK_STYLE) {
			return linkTarget.toString();
		}
		IPath pageTarget;
		if (pageUrl.startsWith("file:") && root.getLocation() != null) { //$NON-NLS-1$
			IPath pageLocation = new Path(pathOf(pageUrl).toString());
			IPath rootLocation = root.getLocation();
			if (!rootLocation.isPrefixOf(pageLocation)) {
				return linkTarget.toString();
			}
			pageTarget = root.getFullPath().append(pageLocation.removeFirstSegments(rootLocation.segmentCount()).setDevice(null));
		}
		else {
			pageTarget = root.getFullPath().append(stripBase(pathOf(pageUrl), basePath));
		}
		IPath pageFolder = pageTarget.removeLastSegments(1);
		int common = pageFolder.matchingFirstSegments(linkTarget);
		StringBuffer relative = new StringBuffer();
		for (int i = common; i < pageFolder.segmentCount(); i++) {
			relative.append("../"); //$NON-NLS-1$
		}
		relative.append(linkTarget.removeFirstSegments(common).makeRelative().toString());
		return relative.toString();
	}

	private static IPath pathOf(String url) {
		try {
			return new Path(new URL(url).getPath());
		}
		catch (MalformedURLException e) {
			return new Path(url);
		}
	}

	private static IPath stripBase(IPath path, IPath basePath) {
		if (basePath != null && basePath.segmentCount() > 0 && basePath.isPrefixOf(path.makeAbsolute())) {
			return path.makeAbsolute().removeFirstSegments(basePath.segmentCount()).makeRelative();
		}
		return path.makeRelative();
	}
}
