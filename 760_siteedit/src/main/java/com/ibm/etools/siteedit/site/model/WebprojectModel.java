package com.ibm.etools.siteedit.site.model;

/** Another web project's site structure, placed under a node of this one; src names the project. */
public class WebprojectModel extends NavItemSiteComponent {
	private String src = "";
	/** Whether the sub-project's own pages have been read in below this node. */
	private boolean realized;

	public WebprojectModel(SiteModel site) {
		super(site);
	}

	public SiteComponentType getType() {
		return SiteComponentType.WEBPROJECT;
	}

	public String getSRC() {
		return src;
	}

	public void setSRC(String src) {
		this.src = src;
	}

	public boolean getRealized() {
		return realized;
	}

	public void setRealized(boolean realized) {
		this.realized = realized;
	}
}
