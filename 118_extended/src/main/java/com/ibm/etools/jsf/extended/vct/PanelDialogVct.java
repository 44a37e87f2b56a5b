/*
 * Feeds a PanelDialogVisualizer to JsfVct and reports TABLE as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelDialogVisualizer;

public class PanelDialogVct extends JsfVct implements IJsfRadHelpIds {
	public PanelDialogVct() {
		super(new PanelDialogVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
