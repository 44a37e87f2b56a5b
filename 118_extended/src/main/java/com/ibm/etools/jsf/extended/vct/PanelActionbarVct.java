/*
 * Gives JsfVct a PanelActionbarVisualizer and returns TABLE, the uppercase HTML table tag name,
 * from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelActionbarVisualizer;

public class PanelActionbarVct extends JsfVct implements IJsfRadHelpIds {
	public PanelActionbarVct() {
		super(new PanelActionbarVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
