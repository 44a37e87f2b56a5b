package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

/**
 * This class is the highlevel support page for navtab function.
 *
 */
public class NavTabAllAVPage extends NavAllAVPage {
	/**
	 * Constructor.
	 */
	public NavTabAllAVPage() {
		// Fixes the tag name this page edits to the navtab site tag.
		super("siteedit:navtab");
		
		
	}
}
