/*
 * Another MediaVisualizer user, built with the media player icon path instead of the Flash one.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.MediaVisualizer;

public class MediaPlayerVct extends JsfVct implements IJsfRadHelpIds{
	public MediaPlayerVct() {
		super(new MediaVisualizer("icons/Media_Player.gif")); //$NON-NLS-1$

	}
}
