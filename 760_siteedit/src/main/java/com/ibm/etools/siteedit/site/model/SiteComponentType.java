package com.ibm.etools.siteedit.site.model;

/** The kind of a node of the site structure; one shared instance per kind. */
public final class SiteComponentType {
	public static final SiteComponentType SITE = new SiteComponentType("site");
	public static final SiteComponentType PAGE = new SiteComponentType("page");
	public static final SiteComponentType SHAREDPAGE = new SiteComponentType("pagelink");
	public static final SiteComponentType WEBPROJECT = new SiteComponentType("webproject");
	public static final SiteComponentType LINK = new SiteComponentType("link");
	public static final SiteComponentType GROUP = new SiteComponentType("group");
	/** The node above the site, holding it (never written to the site file). */
	public static final SiteComponentType ROOT = new SiteComponentType("root");

	private final String name;

	private SiteComponentType(String name) {
		this.name = name;
	}

	/** The element name the kind is written with in the site file. */
	public String toString() {
		return name;
	}
}
