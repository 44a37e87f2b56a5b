/*
 * Accessibility page for the extended playerRealPlayer tag, reusing the media accessibility base.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

/**
 * Accessibility page for realPlayer
 */
public class RealPlayerAccessibilityPage extends PlayersAccessibilityBase {
public RealPlayerAccessibilityPage() {
	super();
	tagName=EXTENDED_PREFIX+"playerRealPlayer";

}
}
