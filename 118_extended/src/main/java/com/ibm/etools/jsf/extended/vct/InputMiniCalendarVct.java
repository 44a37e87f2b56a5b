/*
 * Displays through an InputMiniCalendarVisualizer; getTagForStyle returns TABLE, the same answer
 * ColumnVct and DataTableVct give.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.InputMiniCalendarVisualizer;

public class InputMiniCalendarVct extends JsfVct implements IJsfRadHelpIds {
	public InputMiniCalendarVct() {
		super(new InputMiniCalendarVisualizer());
	}
	
	public String getTagForStyle() {
		return "TABLE";
	}
}
