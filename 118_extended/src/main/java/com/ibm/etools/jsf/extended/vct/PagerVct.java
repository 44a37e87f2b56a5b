/*
 * Constructs JsfVct with a PagerVisualizer and adds no other behaviour.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.PagerVisualizer;

public class PagerVct extends JsfVct implements IJsfRadHelpIds {
	public PagerVct() {
		super(new PagerVisualizer());
	}
}
