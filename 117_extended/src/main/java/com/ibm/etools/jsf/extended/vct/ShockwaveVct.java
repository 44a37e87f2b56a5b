/*
 * Pairs a MediaVisualizer, built with the Shockwave media icon path, with the JsfVct base.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.MediaVisualizer;

public class ShockwaveVct extends JsfVct implements IJsfRadHelpIds {

    
    public ShockwaveVct() {
        super(new MediaVisualizer("icons/Media_Shockwave.gif"));
    }
    
}
