/*
 * Creates a new root DojoVisualizerEnabler, with its own new manager, for each adaptable passed
 * in; nothing is cached or reused.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;

public class DojoVisualizerEnablerProvider implements IVisualizerEnablerProvider {

	public IVisualizerEnabler getContext(IAdaptable adaptable) {
		return new DojoVisualizerEnabler(adaptable);
	}
	
}
