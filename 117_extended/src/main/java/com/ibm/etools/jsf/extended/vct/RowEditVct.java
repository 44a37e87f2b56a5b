package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowEditVisualizer;

/**
 * Tag visualized by RowEditVisualizer with the default style tag.
 */
public class RowEditVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RowEditVct</code>.
	 */
	public RowEditVct() {
		super(new RowEditVisualizer());
	}

}
