/*
 * Clears a page model's sitemap flag on execute and redo and sets it again on undo. The model
 * comes from setModel, and while it is null every call does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class SitemapOffCommand extends SiteDesignerCommand {
	private PageModel model;

	public SitemapOffCommand() {
		super("Remove from sitemap");
	}

	protected void exec(boolean sitemap) {
		if (model != null) {
			model.setSiteMap(sitemap);
		}
	}
	public void execute() {
		exec(false);
	}

	public String getDescription() {
		return "Remove from sitemap";
	}

	public void setModel(PageModel newModel) {
		model = newModel;
	}


	public void redo() {
		exec(false);
	}
	public void undo() {
		exec(true);
	}
}
