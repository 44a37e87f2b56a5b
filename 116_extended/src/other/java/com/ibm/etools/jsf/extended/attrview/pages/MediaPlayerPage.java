/*
 * Media player property page built on FlashRealPlayerPage. It keeps the left column, sets its file
 * pair to type 7, and leaves the right column empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class MediaPlayerPage extends FlashRealPlayerPage {

	public MediaPlayerPage() {
		super("");
		tagName = (new StringBuffer()).append(EXTENDED_PREFIX).append("playerMediaPlayer").toString();
	}

	protected void createLeftColumn(Composite parent) {
		super.createLeftColumn(parent);
		// filePair may be absent after the parent builds the column, so the type is set only when
		// it exists.
		if (filePair != null) {
			filePair.setFileType(7);
		}
	}

	/**
	 * Overridden with an empty body, so no right-column controls are added.
	 */
	protected void createRightColumn(Composite parent) {
	}
}
