/*
 * Writes a chosen value into a page model's sitemap flag on execute and redo, while undo writes
 * its negation rather than a saved earlier value. With no model set, every call does nothing.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

public class SitemapSwitchCommand extends SiteDesignerCommand {
	private PageModel model;
	/**
	 * Defaults to true, so without setInclude the page is put into the site map.
	 */
	private boolean include = true;

	public SitemapSwitchCommand() {
		super("Include in Site Map");
	}

	protected void exec(boolean sitemap) {
		if (model != null) {
			model.setSiteMap(sitemap);
		}
	}
	
	public void setInclude(boolean include) {
		this.include = include;	
	}

	public void execute() {
		exec(include);
	}

	public String getDescription() {
		return "Include in Site Map";
	}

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
