/*
 * Supplies a FormBoxVisualizer to JsfVct; getTagForStyle answers TABLE for this component.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.FormBoxVisualizer;

public class FormBoxVct extends JsfVct implements IJsfRadHelpIds {
	public FormBoxVct() {
		super(new FormBoxVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
