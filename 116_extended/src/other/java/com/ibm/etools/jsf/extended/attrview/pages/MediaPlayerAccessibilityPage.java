/*
 * Accessibility page bound to the playerMediaPlayer tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class MediaPlayerAccessibilityPage extends PlayersAccessibilityBase {

	public MediaPlayerAccessibilityPage() {
		super();
		tagName = (new StringBuffer()).append(EXTENDED_PREFIX).append("playerMediaPlayer").toString();
	}
}
