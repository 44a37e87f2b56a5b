/*
 * Accessibility page for the playerShockwave tag that reuses PlayersAccessibilityBase and only
 * sets its tag name and help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

public class ShockwaveAccessibilityPage extends  PlayersAccessibilityBase {
    public ShockwaveAccessibilityPage()
    {
        super();
        tagName = EXTENDED_PREFIX + "playerShockwave";
    }

    public String getHelpId()
    {
        return "shockwavePlayer"; //$NON-NLS-1$
    }

}
