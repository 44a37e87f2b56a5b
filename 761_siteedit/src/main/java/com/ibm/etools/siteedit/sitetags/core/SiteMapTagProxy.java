/*
 * Builds an HTML site map that starts at the home page of the requested page. doEndTag loads the
 * site through SiteManagerUtil, and createSiteMapPage copies the page tree into SiteMapPage beans
 * recursively, honouring each page's site map flag and the depth limit. The root bean then renders
 * itself using the shared styleMap.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteManager;

import java.util.Map;

public class SiteMapTagProxy {
	
	/**
	 * Style keys that SiteMapPage reads from styleMap, one per rendered row.
	 */
	private static final String[] classes = {
		"sitemap-0",
		"sitemap-1",
		"sitemap-2",
	};
	private String image = "";
	/**
	 * Maximum depth to include, with 0 meaning unlimited; e.g. 2 keeps the home page at depth 0
	 * and its children at depth 1, and drops anything deeper.
	 */
	private int level = 0;
	private Map styleMap;

	public SiteMapTagProxy() {
		super();
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getImage() {
		return this.image;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for non-numeric text.
	 */
	public void setLevel(String str) {
		this.level = Integer.parseInt(str);
	}

	public String doEndTag(String pageFilePath, String src, String base)
		 throws ParsingException {

		SiteManager manager = SiteManagerUtil.getSiteManager(pageFilePath);
		PageModel homePage = manager.getHomeOf(removeSlash(src));

		SiteMapPage pageBean = 
			createSiteMapPage(homePage, base, 0);
		
		return pageBean.getHTMLFragment();
	}
	
	/**
	 * Always drops the first character, whether or not it is a slash.
	 */
	private String removeSlash(String src) {
		return src.substring(1);
	}

	/**
	 * Returns null for a page whose site map flag is off or that lies at or beyond the depth
	 * limit; the caller then omits it, so an excluded page hides its whole subtree.
	 */
	private SiteMapPage createSiteMapPage(PageModel page, String base, int depth) {
		
		if(skip(page)) {
			return null;
		}
		else {
			if(noLimit() || (depth < level)) {
				// create a new bean that holds content to be formatted
				SiteMapPage pageBean = new SiteMapPage();
				pageBean.setTitle(page.getTitle());
				// Both the link and the image path are base, a slash, then the page path.
				pageBean.setLink(base + "/" + page.getSRC());
				pageBean.setIndentImage(base + "/" + getImage());
				pageBean.setStyleMap(styleMap);
				
				// fill the new bean
				SiteComponentIterator siter = (SiteComponentIterator) page.iterator();
				while(siter.hasNext()) {
					PageModel childPage = (PageModel) siter.next();
					SiteMapPage childPageBean = createSiteMapPage(childPage, base, depth + 1);
					if(childPageBean != null) {
						pageBean.addChild(childPageBean);
					}
				}
				
				return pageBean;
			}
			else {
				return null;
			}
		}
	}
	
	private boolean skip(PageModel page) {
		return !page.getSiteMap();
	}

	private boolean noLimit() {
		return level == 0;
	}
	
	public void setStyleMap(Map styleMap) {
		this.styleMap = styleMap;
	}
	
	public String[] getClasses() {
		return classes;
	}
}
