/*
 * Pairs a SortHeaderVisualizer with the JsfVct base and reports SPAN as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.SortHeaderVisualizer;

public class SortHeaderVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>SortHeaderVct</code>.
	 */
	public SortHeaderVct() {
		super(new SortHeaderVisualizer());
	}
	public String getTagForStyle() {
		return "SPAN";
	}

}
