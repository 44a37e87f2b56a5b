package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

/**
 * This is the page for the Shockwave section
 * 
 */
public class ShockwavePlayerPage extends FlashRealPlayerPage {
	/**
	 * Inherits the Flash/Real layout and only changes the file type and the right column.
	 */
	public ShockwavePlayerPage() {
		super("");
		tagName = EXTENDED_PREFIX + "playerShockwave"; //$NON-NLS-1$
	}

	protected void createLeftColumn(Composite leftColumn) {
		super.createLeftColumn(leftColumn);
		// The file pair may be absent after the superclass has built the column, so it is checked
		// before use.
		if (filePair != null) {
			filePair.setFileType(9);
		}

	}

	/**
	 * Left empty on purpose, so no right-column controls are created.
	 */
	protected void createRightColumn(Composite rightColumn) {
		// doing nothing for shockwave
	}

}
