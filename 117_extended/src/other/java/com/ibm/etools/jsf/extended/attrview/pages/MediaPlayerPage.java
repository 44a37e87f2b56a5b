/*
 * Provides a media player page that reuses FlashRealPlayerPage for the extended playerMediaPlayer
 * tag. It sets file type 8 on the file pair and leaves the right column empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

public class MediaPlayerPage extends FlashRealPlayerPage{

	public MediaPlayerPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX+"playerMediaPlayer"; //$NON-NLS-1$
	}
	protected void createLeftColumn(Composite parent) {
		super.createLeftColumn(parent);
		// filePair can be null if the superclass did not create it, so the file type is set only
		// when it exists.
		if(filePair != null){
			filePair.setFileType(8);
		}
	}
	/**
	 * Empty override, so this page shows no right-column controls.
	 */
	protected void createRightColumn(Composite parent) {  
	}	
	public String getHelpId() {
		return "mediaPlayer";//$NON-NLS-1$
	}
}
