/*
 * Constructs its base with a FormItemVisualizer and returns TABLE as the style tag.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.FormItemVisualizer;

public class FormItemVct extends JsfVct implements IJsfRadHelpIds {
	public FormItemVct() {
		super(new FormItemVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
