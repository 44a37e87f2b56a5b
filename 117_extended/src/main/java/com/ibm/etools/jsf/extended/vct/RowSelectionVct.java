/*
 * Pairs a RowSelectionVisualizer with the JsfVct base and marks the visual read-only by returning
 * true from isReadOnlyVisual.
 */
package com.ibm.etools.jsf.extended.vct;

import com.ibm.etools.jsf.extended.visualizer.RowSelectionVisualizer;

public class RowSelectionVct extends JsfVct implements IJsfRadHelpIds {

	/**
	 * Creates an instance of the
	 * <code>RowSelectionVct</code>.
	 */
	public RowSelectionVct() {
		super(new RowSelectionVisualizer());
	}
	public boolean isReadOnlyVisual() {
		return true;
	}

}
