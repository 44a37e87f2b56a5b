/*
 * Gives JsfVct a PanelLayoutVisualizer and adds no other members.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelLayoutVisualizer;

public class PanelLayoutVct extends JsfVct implements IJsfRadHelpIds{
	public PanelLayoutVct(){
		super(new PanelLayoutVisualizer());
	}
}
