package com.ibm.etools.webtools.webpage.core;

import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Adds a nested data model to the web page wizard's model (the wizard core is in no part; only the
 * members this bundle's implementors have).
 */
public interface IDataModelContributor {
	/** The contributed data model, nested into the wizard's model. */
	IDataModel getDataModel();

	/** Called with the wizard's model once the contributed model is nested. */
	void init(IDataModel model);

	/** Property names whose values are kept between wizard runs, or null. */
	List<?> getPersistentPropertyNames();

	/** Property names whose values are kept per project, or null. */
	List<?> getProjectPropertyNames();
}
