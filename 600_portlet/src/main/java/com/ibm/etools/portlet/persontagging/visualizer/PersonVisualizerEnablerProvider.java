/*
 * Gives each adaptable a new root enabler with its own manager, so separate adaptables do not
 * share enablement.
 */
package com.ibm.etools.portlet.persontagging.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;

public class PersonVisualizerEnablerProvider  implements IVisualizerEnablerProvider {

	/**
	 * Sole constructor
	 */
	public PersonVisualizerEnablerProvider() {
		super();
	}

	public IVisualizerEnabler getContext(IAdaptable adaptable) {
		return new PersonVisualizerEnabler(adaptable);
	}

}
