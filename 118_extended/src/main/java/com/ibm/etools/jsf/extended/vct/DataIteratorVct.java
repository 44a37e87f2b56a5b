/*
 * Uses a DataIteratorVisualizer for display and returns SPAN from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.DataIteratorVisualizer;

public class DataIteratorVct extends JsfVct implements IJsfRadHelpIds {
	public DataIteratorVct() {
		super(new DataIteratorVisualizer());
	}
	
	public String getTagForStyle() {
		return "SPAN";
	}
}
