package com.ibm.etools.siteedit.site.model;

/**
 * A page of the site's project that the site structure does not hold: it belongs to the site but
 * has no place in the tree (no parent, no children).
 */
public class UnmappedPageModel extends PageModel {

	/** A page outside the given site's structure. */
	public UnmappedPageModel(SiteModel site) {
		super(site);
	}
}
