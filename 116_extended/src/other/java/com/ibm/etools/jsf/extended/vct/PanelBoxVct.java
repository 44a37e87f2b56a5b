/*
 * Passes a PanelBoxVisualizer to JsfVct and declares nothing else.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelBoxVisualizer;

public class PanelBoxVct extends JsfVct implements IJsfRadHelpIds{
	public PanelBoxVct(){
		super(new PanelBoxVisualizer());
	}
}
