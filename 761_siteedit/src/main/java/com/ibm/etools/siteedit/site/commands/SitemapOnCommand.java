/*
 * Sets a page model's sitemap flag on execute and redo and clears it on undo. The model comes from
 * setModel, and while it is null every call does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class SitemapOnCommand extends SiteDesignerCommand {
	private PageModel model;

	public SitemapOnCommand() {
		super("Add to sitemap");
	}

	protected void exec(boolean sitemap) {
		if (model != null) {
			model.setSiteMap(sitemap);
		}
	}
	public void execute() {
		exec(true);
	}

	public String getDescription() {
		return "Add to sitemap";
	}

	public void setModel(PageModel newModel) {
		model = newModel;
	}


	public void redo() {
		exec(true);
	}
	public void undo() {
		exec(false);
	}
}
