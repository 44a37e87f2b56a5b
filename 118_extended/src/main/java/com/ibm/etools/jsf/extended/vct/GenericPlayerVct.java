/*
 * Reuses MediaVisualizer with the generic icon path, differing from FlashVct only in that path.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.MediaVisualizer;

public class GenericPlayerVct extends JsfVct implements IJsfRadHelpIds {
	public GenericPlayerVct() {
		super(new MediaVisualizer("icons/Media_Generic.gif"));
	}
}
