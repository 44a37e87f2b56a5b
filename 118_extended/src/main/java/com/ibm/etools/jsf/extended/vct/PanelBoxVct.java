/*
 * Builds on a PanelBoxVisualizer and answers TABLE whenever getTagForStyle is asked.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelBoxVisualizer;

public class PanelBoxVct extends JsfVct implements IJsfRadHelpIds {
	public PanelBoxVct() {
		super(new PanelBoxVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
