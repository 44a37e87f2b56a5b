package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowCategoryVisualizer;

/**
 * Tag visualized by RowCategoryVisualizer with the default style tag.
 */
public class RowCategoryVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RowCategoryVct</code>.
	 */
	public RowCategoryVct() {
		super(new RowCategoryVisualizer());
	}

}
