/*
 * Supplies an EmptyVisualizer to JsfVct and declares nothing further.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

public class SpinnerVct extends JsfVct implements IJsfRadHelpIds {
	public SpinnerVct() {
		super(new EmptyVisualizer());
	}
}
