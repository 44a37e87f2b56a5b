/*
 * Pairs a SeparatorVisualizer with the JsfVct base and reports HR as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.SeparatorVisualizer;

public class SeparatorVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>SeparatorVct</code>.
	 */
	public SeparatorVct() {
		super(new SeparatorVisualizer());
	}
	public String getTagForStyle() {
		return "HR";
	}


}
