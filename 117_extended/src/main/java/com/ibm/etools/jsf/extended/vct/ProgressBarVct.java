/*
 * Pairs a ProgressBarVisualizer with the JsfVct base and reports DIV as its style tag.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.ProgressBarVisualizer;

public class ProgressBarVct extends JsfVct implements IJsfRadHelpIds {

	public ProgressBarVct() {
		super(new ProgressBarVisualizer());
	}

	public String getTagForStyle() {
		return "DIV";
	}
}
