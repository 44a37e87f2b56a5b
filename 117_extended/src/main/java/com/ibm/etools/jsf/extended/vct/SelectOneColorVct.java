/*
 * Pairs a SelectOneColorVisualizer with the JsfVct base and reports TABLE as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.SelectOneColorVisualizer;

public class SelectOneColorVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>SelectOneColorVct</code>.
	 */
	public SelectOneColorVct() {
		super(new SelectOneColorVisualizer());
	}
	public String getTagForStyle() {
		return "TABLE";
	}

}
