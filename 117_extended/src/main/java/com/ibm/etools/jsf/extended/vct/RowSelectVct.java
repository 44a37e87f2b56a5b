/*
 * Pairs a RowSelectVisualizer with the JsfVct base and reports INPUT as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowSelectVisualizer;

public class RowSelectVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RowSelectVct</code>.
	 */
	public RowSelectVct() {
		super(new RowSelectVisualizer());
	}
	public String getTagForStyle() {
		return "INPUT";
	}
}
