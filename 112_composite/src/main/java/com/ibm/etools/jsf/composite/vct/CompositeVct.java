/*
 * Attaches a CompositeVisualizer to this visual tag and names DIV as the element that receives its
 * style.
 */
package com.ibm.etools.jsf.composite.vct;

import com.ibm.etools.jsf.composite.visualizer.CompositeVisualizer;
import com.ibm.etools.jsf.ri.vct.JsfVct;

public class CompositeVct extends JsfVct {

	/**
	 * Constructor for CompositeVct.
	 */
	public CompositeVct() {
		super(new CompositeVisualizer());
	}

	@Override
	public String getTagForStyle() {
		return "DIV"; //$NON-NLS-1$
	}

}
