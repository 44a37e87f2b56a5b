/*
 * Shockwave player page built on FlashRealPlayerPage: it keeps the inherited left column, switches
 * the inherited file picker to the Shockwave file type when present, and leaves the right column
 * empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class ShockwavePlayerPage extends FlashRealPlayerPage {
	public ShockwavePlayerPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "playerShockwave"; //$NON-NLS-1$
	}
	@Override
	protected void createLeftColumn(Composite parent) {
		super.createLeftColumn(parent);
		if (filePair != null) {
			// Shockwave file type
			filePair.setFileType(10);
		}
	}

	@Override
	protected void createRightColumn(Composite parent) {
	}

	public String getHelpId() {
		return "shockwavePlayer"; //$NON-NLS-1$
	}
}
