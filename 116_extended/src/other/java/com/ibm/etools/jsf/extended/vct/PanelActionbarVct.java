/*
 * Supplies a PanelActionbarVisualizer to JsfVct as this wrapper's visualizer.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PanelActionbarVisualizer;

public class PanelActionbarVct extends JsfVct implements IJsfRadHelpIds {
	public PanelActionbarVct() {
		super(new PanelActionbarVisualizer());
	}
}
