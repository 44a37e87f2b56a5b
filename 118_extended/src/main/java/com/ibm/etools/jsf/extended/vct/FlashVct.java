/*
 * Visualizes through a MediaVisualizer built with the Flash icon path icons/Media_Flash.gif.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.MediaVisualizer;

public class FlashVct extends JsfVct implements IJsfRadHelpIds {
	public FlashVct() {
		super(new MediaVisualizer("icons/Media_Flash.gif")); //$NON-NLS-1$
	}
}
