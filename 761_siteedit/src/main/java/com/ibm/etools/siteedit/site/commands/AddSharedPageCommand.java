package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

/**
 * Adding a page a second time to the site structure (a shared page). Only what the insert commands use
 * is here: building the new shared page node.
 */
public class AddSharedPageCommand {

	/** A new shared page of the target's site that points at page. */
	public static SharedPageModel createInsertionComponent(PageModel page, SiteComponent target) {
		return new SharedPageModel(target.getSiteModel(), page);
	}
}
