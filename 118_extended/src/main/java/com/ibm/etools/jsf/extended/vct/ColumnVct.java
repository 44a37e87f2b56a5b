/*
 * Pairs the column component with a ColumnVisualizer and returns TABLE from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.ColumnVisualizer;

public class ColumnVct extends JsfVct implements IJsfRadHelpIds {
	public ColumnVct() {
		super(new ColumnVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
