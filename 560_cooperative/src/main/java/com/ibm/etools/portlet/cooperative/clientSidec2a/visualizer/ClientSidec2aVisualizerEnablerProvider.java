/*
 * Builds the root enabler: each getContext call makes a new ClientSidec2aVisualizerEnabler with a
 * fresh manager, so separate contexts share no enablement state.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;

public class ClientSidec2aVisualizerEnablerProvider implements
		IVisualizerEnablerProvider {

	public ClientSidec2aVisualizerEnablerProvider() {
		super();
	}

	public IVisualizerEnabler getContext(IAdaptable adaptable) {
		return new ClientSidec2aVisualizerEnabler(adaptable);
	}
}
