/*
 * Hands a RowSelectVisualizer to JsfVct as this wrapper's visualizer.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowSelectVisualizer;

public class RowSelectVct extends JsfVct implements IJsfRadHelpIds{
	public RowSelectVct(){
		super(new RowSelectVisualizer());
	}
}
