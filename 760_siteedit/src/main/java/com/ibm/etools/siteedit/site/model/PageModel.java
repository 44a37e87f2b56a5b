package com.ibm.etools.siteedit.site.model;

/**
 * A page of the site: its file (relative to the web content root), its title, whether navigation
 * bars and the site map show it, and the style (theme) it is drawn with, if it names one.
 */
public class PageModel extends SiteComponent {
	private String src = "";
	private String title = "";
	private boolean navigation = true;
	private boolean siteMap = true;
	private String style;

	public String getSRC() {
		return src;
	}

	public void setSRC(String src) {
		this.src = src;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getNavigation() {
		return navigation;
	}

	public void setNavigation(boolean navigation) {
		this.navigation = navigation;
	}

	public boolean getSiteMap() {
		return siteMap;
	}

	public void setSiteMap(boolean siteMap) {
		this.siteMap = siteMap;
	}

	/** The style named on this page itself; null when it takes its parent's. */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String toString() {
		return "Page(" + src + ", " + title + ")";
	}
}
