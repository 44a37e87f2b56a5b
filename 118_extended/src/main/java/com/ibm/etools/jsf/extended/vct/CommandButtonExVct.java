/*
 * Renders through a CommandButtonExVisualizer and returns INPUT as the tag for style.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.CommandButtonExVisualizer;

public class CommandButtonExVct extends JsfVct implements IJsfRadHelpIds {
	public CommandButtonExVct() {
		super(new CommandButtonExVisualizer());
	}
	
	public String getTagForStyle() {
		return "INPUT";
	}
}
