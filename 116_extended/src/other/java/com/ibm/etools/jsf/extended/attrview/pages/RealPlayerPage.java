/*
 * General page for the playerRealPlayer tag: it keeps the inherited left column but sets the file
 * pair's file type, and builds no right column.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

/**
 * General page for realPlayer
 */
public class RealPlayerPage extends FlashRealPlayerPage {
	public RealPlayerPage() {
		super("");
		tagName = EXTENDED_PREFIX + "playerRealPlayer";
	}

	/**
	 * The file type is set only after the superclass has built the left column, and only when a
	 * file pair exists.
	 */
	protected void createLeftColumn(Composite leftColumn) {
		super.createLeftColumn(leftColumn);
		if (filePair != null) {
			filePair.setFileType(8);
		}
	}
	/**
	 * Overridden empty so no right-column widgets or pairs are built.
	 */
	protected void createRightColumn(Composite rightColumn) {
	    //nothing to do
	}
}
