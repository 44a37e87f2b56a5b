package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

/**
 * This class is the highlevel support page for navtrail function.
 *
 */
public class NavTrailAllAVPage extends NavAllAVPage {
	/**
	 * Constructor.
	 */
	public NavTrailAllAVPage() {
		// Fixes the tag name this page edits to the navtrail site tag.
		super("siteedit:navtrail");
		
		
	}
}
