/*
 * Builds on a DataTableVisualizer and returns TABLE whenever getTagForStyle is called.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.DataTableVisualizer;

public class DataTableVct extends JsfVct implements IJsfRadHelpIds {
	public DataTableVct() {
		super(new DataTableVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
