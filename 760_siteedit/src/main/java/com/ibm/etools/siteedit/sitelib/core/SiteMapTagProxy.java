/*
 * Builds the site-map markup for a page. It loads the site, finds the home of the page and turns
 * home and its descendants into SiteMapPage nodes, which then render themselves as HTML. Pages
 * whose site-map flag is off are dropped together with their whole subtree.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteManager;

/**
 * The proxy for the SiteMapTag.
 */
public class SiteMapTagProxy {
	private String image = "";
	private int level = 0; // default: no limit

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for non-numeric text; 0 means no depth limit.
	 */
	public void setLevel(String level) {
		this.level = Integer.parseInt(level);
	}

	/**
	 * dstResourceFile must start with a slash, which removeSlash drops before the home lookup.
	 */
	public String doEndTag(String realSitePath, String dstResourceFile, String contextRoot) throws ParsingException {
		// extract home page
		SiteManager siteMan = new SiteManager(realSitePath);
		PageModel home = siteMan.getHomeOf(removeSlash(dstResourceFile));
		// create sitemap pages
		SiteMapPage sitemap = createSiteMapPage(home, contextRoot, 0);
		return sitemap.getHTMLFragment();
	}

	private String removeSlash(String path) {
		return path.substring(1);
	}

	/**
	 * Home is at depth 0, so level 2 keeps home and its children and drops the grandchildren;
	 * children that return null are simply not attached.
	 */
	private SiteMapPage createSiteMapPage(PageModel page, String contextRoot, int depth) {
		if (skip(page)) {
			return null;
		} else if (!noLimit() && depth >= level) {
			return null;
		} else {
			SiteMapPage result = new SiteMapPage();
			result.setTitle(page.getTitle());
			result.setLink(contextRoot + "/" + page.getSRC());
			result.setIndentImage(contextRoot + "/" + getImage());
			for (SiteComponentIterator iter = (SiteComponentIterator) page.iterator(); iter.hasNext();) {
				PageModel child = (PageModel) iter.next();
				SiteMapPage subpage = createSiteMapPage(child, contextRoot, depth + 1);
				if (subpage != null) {
					result.addChild(subpage);
				}
			}
			return result;
		}
	}

	private boolean skip(PageModel page) {
		return !page.getSiteMap();
	}

	private boolean noLimit() {
		return level == 0;
	}
}
