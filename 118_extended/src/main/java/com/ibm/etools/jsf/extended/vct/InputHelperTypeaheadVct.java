/*
 * Passes an InputHelperTypeaheadVisualizer to JsfVct and defines no getTagForStyle of its own.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.InputHelperTypeaheadVisualizer;

public class InputHelperTypeaheadVct extends JsfVct implements IJsfRadHelpIds {
	public InputHelperTypeaheadVct() {
		super(new InputHelperTypeaheadVisualizer());
	}
}
