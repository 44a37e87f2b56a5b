package com.ibm.etools.webtools.cea.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

/**
 * The image visualizer provider. The visualizers provided by this class display the elements
 * as icons in Design View.
 * 
 */
public class DojoVisualizerProvider implements IVisualizerProvider {
	public DojoVisualizerProvider() {
	}

	public Visualizer getVisualizer(String visualizer) {
		// Any non-null visualizer name gets a new icon visualizer; a null name gets none.
		return visualizer != null ? new ImageVisualizer() : null;
	}
	public boolean hasVisualizer(String visualizer) {
		return visualizer != null;
	}
}
