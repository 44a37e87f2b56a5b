/*
 * Creates a new JSFCVisualizerEnabler for each adaptable without caching, so each call's enabler
 * has its own listener list.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;

public class JSFCVisualizerEnablerProvider implements IVisualizerEnablerProvider {
	
	public JSFCVisualizerEnablerProvider() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider#getContext(org.eclipse.core.runtime.IAdaptable)
	 */
	public IVisualizerEnabler getContext(IAdaptable adaptable) {
		return new JSFCVisualizerEnabler(adaptable);
	}

}
