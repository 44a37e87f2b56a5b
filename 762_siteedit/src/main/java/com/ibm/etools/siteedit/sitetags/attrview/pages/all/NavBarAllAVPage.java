package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

/**
 * This class is the support page for navbar function.
 *
 */
public class NavBarAllAVPage extends NavAllAVPage {
	/**
	 * Constructor.
	 */
	public NavBarAllAVPage() {
		// Fixes the tag name this page edits to the navbar site tag.
		super("siteedit:navbar");
		
		
	}
}
