/*
 * Creates a new root enabler with its own fresh manager on each call, so separate contexts never
 * share enablement state.
 */
package com.ibm.etools.webtools.cea.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;

public class DojoVisualizerEnablerProvider implements IVisualizerEnablerProvider {
	public DojoVisualizerEnablerProvider() {
	}
	public IVisualizerEnabler getContext(IAdaptable adaptable) {
		return new DojoVisualizerEnabler(adaptable);
	}
}
