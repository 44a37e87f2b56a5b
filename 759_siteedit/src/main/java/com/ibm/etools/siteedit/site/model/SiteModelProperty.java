/*
 * Describes one editable attribute of a SiteComponent through a common interface: whether it
 * applies and can be edited for a given component, and how to get or set its value as a plain
 * Object. Shared instances for each supported attribute are exposed as constants, so callers can
 * handle properties generically by passing these objects around.
 */
package com.ibm.etools.siteedit.site.model;

public interface SiteModelProperty {
	public boolean isPropertyFor(SiteComponent component);
	public boolean isEditablePropertyFor(SiteComponent component);
	public Object getProperty(SiteComponent widget);
	public void setProperty(SiteComponent widget, Object value);
	
	public static final SiteModelProperty TITLE = new TitleProperty();
	public static final SiteModelProperty NODE_ID = new NodeIdProperty();
	public static final SiteModelProperty SRC = new SrcProperty();
	public static final SiteModelProperty SHOW_IN_NAV = new ShowInNavProperty();
	public static final SiteModelProperty SHOW_IN_SITEMAP = new ShowInSitemapProperty();
	public static final SiteModelProperty NAVROOT = new NavrootProperty();
	public static final SiteModelProperty PAGE_STATUS = new DocStatusProperty();
	public static final SiteModelProperty PAGE_AUTHOR = new PageAuthorProperty();
	public static final SiteModelProperty PAGE_TEMPLATE = new PageTemplateProperty();
	public static final SiteModelProperty PAGE_SERVLET_URL = new ServletURLProperty();
	public static final SiteModelProperty GROUP_COLOR = new GroupColorProperty();
	public static final SiteModelProperty GROUP_DEPTH = new GroupDepthProperty();
	public static final SiteModelProperty GROUP_ID = new GroupIdProperty();
	public static final SiteModelProperty SITE_DESCRIPTION = new SiteDescriptionProperty();
	public static final SiteModelProperty SPAGE_SYNC_LABEL = new SPageSyncLabelProperty();
	public static final SiteModelProperty ID = new IDProperty();
	
	/**
	 * Both traversal constants use the same class and differ only in the boolean passed: false for
	 * TRAVERSE_NEXT and true for TRAVERSE_PREV.
	 */
	public static final SiteModelProperty TRAVERSE_NEXT = new SiteTraverseProperty(false);
	public static final SiteModelProperty TRAVERSE_PREV = new SiteTraverseProperty(true);

}
