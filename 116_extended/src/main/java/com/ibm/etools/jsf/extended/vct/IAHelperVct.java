/*
 * Passes an EmptyVisualizer up to JsfVct and declares nothing else.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.support.visualization.EmptyVisualizer;

public class IAHelperVct extends JsfVct implements IJsfRadHelpIds {
	public IAHelperVct() {
		super(new EmptyVisualizer());
	}
}
