/*
 * Pairs a MediaVisualizer, built with the Real media icon path, with the JsfVct base.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.MediaVisualizer;

public class RealAudioVct extends JsfVct implements IJsfRadHelpIds {

    
    public RealAudioVct() {
        super(new MediaVisualizer("icons/Media_Real.gif"));
    }    
    
}
