package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

/**
 * This class is the highlevel support page for navmenu function.
 *
 */
public class NavMenuAllAVPage extends NavAllAVPage {
	/**
	 * Constructor.
	 */
	public NavMenuAllAVPage() {
		// Fixes the tag name this page edits to the navmenu site tag.
		super("siteedit:navmenu");
		
		
	}
}
