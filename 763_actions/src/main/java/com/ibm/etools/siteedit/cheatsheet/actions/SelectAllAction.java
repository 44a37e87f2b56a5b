package com.ibm.etools.siteedit.cheatsheet.actions;

/**
 * A cheat sheet action that selects all the components in the site editor.
 *
 */
public class SelectAllAction extends SiteCheatsheetAction {

	/**
	 * Activation comes first so select-all applies to the site editor's contents.
	 */
	public void run() {
		activateEditor();
		run("edit.selectAll");
	}
}
