/*
 * Pairs a StatisticsVisualizer with the JsfVct base and returns false from isReadOnlyVisual,
 * marking its visual as editable.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.StatisticsVisualizer;

public class StatisticsVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>StatisticsVct</code>.
	 */
	public StatisticsVct() {
		super(new StatisticsVisualizer());
	}
	public boolean isReadOnlyVisual() {
		return false;
	}

}
