/*
 * Clears a page model's navigation flag on execute and redo and sets it again on undo. The model
 * comes from setModel, and while it is null each of these calls does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class NavigationOffCommand extends SiteDesignerCommand {
	private PageModel model;

	public NavigationOffCommand() {
		super("Remove from navigation");
	}

	protected void exec(boolean sitemap) {
		if (model != null) {
			model.setNavigation(sitemap);
		}
	}
	public void execute() {
		exec(false);
	}

	public String getDescription() {
		return "Remove from navigation";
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
