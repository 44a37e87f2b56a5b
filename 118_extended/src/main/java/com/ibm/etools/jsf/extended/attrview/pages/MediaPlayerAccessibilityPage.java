/*
 * Accessibility page for the playerMediaPlayer tag, using PlayersAccessibilityBase with this tag
 * name and the mediaPlayer help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

/**
 * Accessibility attribute page for playerMediaPlayer.
 */
public class MediaPlayerAccessibilityPage extends PlayersAccessibilityBase {

	public MediaPlayerAccessibilityPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "playerMediaPlayer"; //$NON-NLS-1$
	}	
	
    public String getHelpId() {
    	return "mediaPlayer"; //$NON-NLS-1$
    }
}
