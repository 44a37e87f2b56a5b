/*
 * Player attribute page for the extended playerRealPlayer tag; it reuses the parent's left column
 * and leaves the right column empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class RealPlayerPage extends FlashRealPlayerPage {

	public RealPlayerPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "playerRealPlayer"; //$NON-NLS-1$
	}

	@Override
	protected void createLeftColumn(Composite parent) {
		super.createLeftColumn(parent);
		// filePair comes from the parent's column; the file type is set only when that pair
		// exists.
		if (filePair != null) {
			filePair.setFileType(9);
		}
	}

	@Override
	protected void createRightColumn(Composite parent) {
		// No right column for this player
	}

	public String getHelpId() {
		return "realPlayer"; //$NON-NLS-1$
	}
}
