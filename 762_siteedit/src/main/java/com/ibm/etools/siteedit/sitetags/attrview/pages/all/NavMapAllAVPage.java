package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

/**
 * This class is the highlevel support page for navmap function.
 *
 */
public class NavMapAllAVPage extends NavAllAVPage {
	/**
	 * Constructor.
	 */
	public NavMapAllAVPage() {
		// Fixes the tag name this page edits to the sitemap site tag.
		super("siteedit:sitemap");
		
		
	}
}
