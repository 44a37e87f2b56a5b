package com.ibm.etools.siteedit.cheatsheet.actions;

/**
 * A cheat sheet action that inserts a new page into the site.
 *
 */
public class AddNewPageAction extends SiteCheatsheetAction {

	/**
	 * The site editor is activated first so its action runs against the active editor.
	 */
	public void run() {
		activateEditor();
		run("insert.newpage.child");
	}
}
