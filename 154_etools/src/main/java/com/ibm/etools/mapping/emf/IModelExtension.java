package com.ibm.etools.mapping.emf;

import java.util.List;

/**
 * Used to add additional model-specific functionality to the core mapping program
 *
 */
public interface IModelExtension {

	/**
	 * Returns the list of model-specific IMappingResources for this particular model
	 * @return List representing the registered resource adapters.
	 */
	public List getResourceAdapters();

	/**
	 * Returns the list of model-specific ModelLoadVisitors for this particular model
	 * @return List representing the registered model load visitors.
	 */
	public List getModelLoadVisitors();
	
}
