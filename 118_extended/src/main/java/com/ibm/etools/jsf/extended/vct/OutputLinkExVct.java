/*
 * Uses an OutputLinkExVisualizer and returns A, the anchor element, from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.OutputLinkExVisualizer;

public class OutputLinkExVct extends JsfVct implements IJsfRadHelpIds {
	public OutputLinkExVct() {
		super(new OutputLinkExVisualizer());
	}
	
	public String getTagForStyle() {
		return "A";
	}
}
