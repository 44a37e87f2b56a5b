package com.ibm.etools.siteedit.cheatsheet.actions;

/**
 * A cheat sheet action that applies a template to the site.
 *
 */
public class ApplyTplAction extends SiteCheatsheetAction {

	/**
	 * No activation here; nothing happens unless a site editor is already active.
	 */
	public void run() {
		run("edit.applytemplate");
	}
}
