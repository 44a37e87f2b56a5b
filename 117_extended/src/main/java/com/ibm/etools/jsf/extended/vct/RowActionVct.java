package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowActionVisualizer;

/**
 * Tag visualized by RowActionVisualizer; shares it with RequestRowActionVct.
 */
public class RowActionVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RowActionVct</code>.
	 */
	public RowActionVct() {
		super(new RowActionVisualizer());
	}

}
