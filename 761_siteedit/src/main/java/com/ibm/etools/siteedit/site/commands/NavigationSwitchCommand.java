/*
 * Writes a chosen value into a page model's navigation flag on execute and redo. Undo writes the
 * negation of that value, not a saved earlier value. With no model set, every call does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class NavigationSwitchCommand extends SiteDesignerCommand {
	private PageModel model;
	/**
	 * Defaults to true, so a command that never gets setInclude puts the page into navigation and
	 * undo takes it out.
	 */
	private boolean include = true;

	public NavigationSwitchCommand() {
		super("Include in Navigation Bar");
	}
	
	public void setInclude(boolean include) {
		this.include = include;	
	}

	protected void exec(boolean navigation) {
		if (model != null) {
			model.setNavigation(navigation);
		}
	}

	public void execute() {		
		exec(include);
	}

	public String getDescription() {
		return "Include in Navigation Bar";
	}

	/**
	 * Sets the model to update.
	 * @param newModel com.ibm.etools.siteedit.site.model.PageModel
	 */
	public void setModel(PageModel newModel) {
		model = newModel;
	}


	public void redo() {
		exec(include);
	}

	public void undo() {
		exec(!include);
	}
}
