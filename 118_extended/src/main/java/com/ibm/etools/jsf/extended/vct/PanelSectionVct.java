/*
 * Uses a PanelSectionVisualizer and returns DIV, unlike the TABLE of PanelBoxVct and PanelMenuVct.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelSectionVisualizer;

public class PanelSectionVct extends JsfVct implements IJsfRadHelpIds {
	public PanelSectionVct() {
		super(new PanelSectionVisualizer());
	}
	
	public String getTagForStyle() {
		return "DIV";
	}
}
