/*
 * Supplies a new JSFCVisualizer for any non-null id, whatever its value, so every jsfc tag name
 * resolves to the same visualizer; a null id yields none.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider;
import com.ibm.etools.webedit.internal.visualizer.Visualizer;

public class JSFCVisualizerProvider implements IVisualizerProvider {
	public JSFCVisualizerProvider() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerProvider#getVisualizer(java.lang.String)
	 */
	public Visualizer getVisualizer(String id) {
		if (id != null) {
			return new JSFCVisualizer();
		}
		return null;
	}


	public boolean hasVisualizer(String id) {
		if (id != null) {
			return true;
		}
		return false;
	}
}
