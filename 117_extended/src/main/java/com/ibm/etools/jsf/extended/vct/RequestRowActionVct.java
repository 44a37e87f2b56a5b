/*
 * Pairs a RowActionVisualizer with the JsfVct base; the same visualizer type also backs
 * RowActionVct.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowActionVisualizer;

public class RequestRowActionVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RequestRowActionVct</code>.
	 */
	public RequestRowActionVct() {
		super(new RowActionVisualizer());
	}

}
