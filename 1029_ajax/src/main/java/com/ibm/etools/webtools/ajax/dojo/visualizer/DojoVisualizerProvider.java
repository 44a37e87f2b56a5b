/*
 * Supplies a visualizer for every non-null name, and getVisualizer returns a new ImageVisualizer
 * on each call whatever the Dojo type.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

public class DojoVisualizerProvider implements IVisualizerProvider {

	public Visualizer getVisualizer(String visualizer) {
		if(visualizer != null){
			return new ImageVisualizer();
		}
		return null;
	}

	public boolean hasVisualizer(String visualizer) {
		if(visualizer != null){
			return true;
		}
		return false;
	}

}
