package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.ParmContainer;

/**
 * The parameters of a container, to be matched against a definition; parms inserted while
 * matching go into the container.
 */
public class ParmContainerAssembly extends ParmAssembly {

	private final ParmContainer _container;

	public ParmContainerAssembly(ParmContainer container) {
		super();
		_container = container;
		_parmComposites = container.getParms();
	}

	public ParmContainer getParmContainer() {
		return _container;
	}
}
