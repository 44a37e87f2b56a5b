package com.ibm.etools.siteedit.site.model;

/**
 * A page of the site: its file (relative to the web content root), its title, whether navigation
 * bars and the site map show it, and the style (theme) it is drawn with, if it names one.
 */
public class PageModel extends NavItemSiteComponent {
	private String src = "";
	private String style;
	private String template = "";
	private String layout = "";
	private String docStatus = "";
	private String author = "";
	private String servletUrl = "";
	private boolean navroot;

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

	/** The style named on this page itself; null when it takes its parent's. */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/** The layout file named on this page itself (from the web content root); "" when it takes the site's. */
	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout == null ? "" : layout;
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
