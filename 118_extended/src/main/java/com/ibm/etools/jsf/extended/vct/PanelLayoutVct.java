/*
 * Pairs a PanelLayoutVisualizer with JsfVct and returns the constant TABLE from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelLayoutVisualizer;

public class PanelLayoutVct extends JsfVct implements IJsfRadHelpIds {
	public PanelLayoutVct() {
		super(new PanelLayoutVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
