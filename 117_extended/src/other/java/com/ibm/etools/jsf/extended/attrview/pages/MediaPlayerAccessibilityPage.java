/*
 * Provides the accessibility page for the extended playerMediaPlayer tag, reusing
 * PlayersAccessibilityBase.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class MediaPlayerAccessibilityPage extends PlayersAccessibilityBase{
	public MediaPlayerAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX+"playerMediaPlayer"; //$NON-NLS-1$
	}
	public String getHelpId() {
		return "mediaPlayer";//$NON-NLS-1$
	}
}
