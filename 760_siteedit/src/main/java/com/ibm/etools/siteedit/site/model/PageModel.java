package com.ibm.etools.siteedit.site.model;

/**
 * A page of the site: its file (relative to the web content root), its title, whether navigation
 * bars and the site map show it, and the style (theme) it is drawn with, if it names one.
 */
public class PageModel extends NavItemSiteComponent {
	private String src = "";
	private String template = "";
	private String docStatus = "";
	private String author = "";
	private String servletUrl = "";
	private boolean navroot;
	private String icon = "";

	public PageModel() {
	}

	/** A page of the given site's structure. */
	public PageModel(SiteModel site) {
		super(site);
	}

	public SiteComponentType getType() {
		return SiteComponentType.PAGE;
	}

	public String getSRC() {
		return src;
	}

	public void setSRC(String src) {
		this.src = src;
	}

	/** The icon file shown for the page in navigation (from the web content root); "" for none. */
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon == null ? "" : icon;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getServletUrl() {
		return servletUrl;
	}

	public void setServletUrl(String servletUrl) {
		this.servletUrl = servletUrl;
	}

	/** Whether navigation built for the pages below starts at this page. */
	public boolean getNavroot() {
		return navroot;
	}

	public void setNavroot(boolean navroot) {
		this.navroot = navroot;
	}

	public String toString() {
		return "Page(" + src + ", " + getTitle() + ")";
	}
}
