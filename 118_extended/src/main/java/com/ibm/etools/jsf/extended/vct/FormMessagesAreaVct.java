/*
 * Gives JsfVct a FormMessagesAreaVisualizer and returns DIV, a block element rather than a table,
 * from getTagForStyle.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.FormMessagesAreaVisualizer;

public class FormMessagesAreaVct extends JsfVct implements IJsfRadHelpIds {
	public FormMessagesAreaVct() {
		super(new FormMessagesAreaVisualizer());
	}
	
	public String getTagForStyle() {
		return "DIV";
	}
}
