/*
 * Sets a page model's navigation flag on execute and redo and clears it on undo. The model comes
 * from setModel, and while it is null each call does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class NavigationOnCommand extends SiteDesignerCommand {
	private PageModel model;

	public NavigationOnCommand() {
		super("Add to navigation");
	}

	protected void exec(boolean sitemap) {
		if (model != null) {
			model.setNavigation(sitemap);
		}
	}
	public void execute() {
		exec(true);
	}

	public String getDescription() {
		return "Add to navigation";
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
