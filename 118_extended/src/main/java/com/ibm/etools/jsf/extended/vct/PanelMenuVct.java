/*
 * Supplies a PanelMenuVisualizer and, as PanelBoxVct does, returns TABLE from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelMenuVisualizer;

public class PanelMenuVct extends JsfVct implements IJsfRadHelpIds {
	public PanelMenuVct() {
		super(new PanelMenuVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
