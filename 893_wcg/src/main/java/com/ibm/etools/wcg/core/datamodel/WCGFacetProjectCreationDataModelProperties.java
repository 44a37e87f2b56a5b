package com.ibm.etools.wcg.core.datamodel;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;

/**
 * These properties are set once to the facet project creation data model to customize it for the
 * WCG facet.
 */
public interface WCGFacetProjectCreationDataModelProperties extends IFacetProjectCreationDataModelProperties {
	/**
	 * Provider class the data model framework uses for this property interface.
	 */
	public static final Class _provider_class = WCGFacetProjectCreationDataModelProvider.class;
}
