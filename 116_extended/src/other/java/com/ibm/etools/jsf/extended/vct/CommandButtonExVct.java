/*
 * Gives JsfVct a CommandButtonExVisualizer as the visualizer for this wrapper.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.CommandButtonExVisualizer;

public class CommandButtonExVct extends JsfVct implements IJsfRadHelpIds{
	public CommandButtonExVct(){
		super(new CommandButtonExVisualizer());
	}
}
