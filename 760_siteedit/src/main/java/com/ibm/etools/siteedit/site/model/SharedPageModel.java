package com.ibm.etools.siteedit.site.model;

/** A second place of a page in the site structure: it points at the page, and can take the page's title. */
public class SharedPageModel extends NavItemSiteComponent {
	private PageModel targetPage;
	private boolean syncLabel = true;

	public SharedPageModel(SiteModel site, PageModel targetPage) {
		super(site);
		this.targetPage = targetPage;
	}

	public SiteComponentType getType() {
		return SiteComponentType.SHAREDPAGE;
	}

	public PageModel getTargetPage() {
		return targetPage;
	}

	public void setTargetPage(PageModel targetPage) {
		this.targetPage = targetPage;
	}

	public boolean getSyncLabel() {
		return syncLabel;
	}

	public void setSyncLabel(boolean syncLabel) {
		this.syncLabel = syncLabel;
	}

	/** The target page's file; "" without a target. */
	public String getSRC() {
		return targetPage == null ? "" : targetPage.getSRC();
	}

	/** With the label kept in step, the target page's title; else its own. */
	public String getTitle() {
		return syncLabel && targetPage != null ? targetPage.getTitle() : super.getTitle();
	}
}
