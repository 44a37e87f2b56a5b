/*
 * Binds a SeparatorVisualizer to JsfVct and adds nothing else.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.SeparatorVisualizer;

public class SeparatorVct extends JsfVct implements IJsfRadHelpIds{
	public SeparatorVct(){
		super(new SeparatorVisualizer());
	}
}
