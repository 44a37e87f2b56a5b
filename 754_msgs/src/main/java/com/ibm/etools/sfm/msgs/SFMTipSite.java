package com.ibm.etools.sfm.msgs;

/**
 * SFMTipSite is an interface by which tips can be shown to the user.
 */
public interface SFMTipSite {
    /**
     * Displays the tip with the given text.
     * 
     * @param text the text to display
     */
    public void displayTip(String text);
}
