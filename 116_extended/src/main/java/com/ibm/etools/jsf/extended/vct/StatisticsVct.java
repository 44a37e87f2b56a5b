/*
 * Pairs StatisticsVisualizer with this wrapper and reports its visual as read-only.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.StatisticsVisualizer;

public class StatisticsVct extends JsfVct implements IJsfRadHelpIds{

	public StatisticsVct(){
		super(new StatisticsVisualizer());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.vct.VctBase#isReadOnlyVisual()
	 */
	public boolean isReadOnlyVisual() {
		// Read-only in every case, whatever attributes the tag has.
		return true;
	}
}
