package com.ibm.etools.struts.facet;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetInstallDataModelProperties;

/**
 * Properties of the Struts facet install data model (StrutsFacetInstallDataModelProvider).
 */
public interface IStrutsFacetDataModelProperties extends IFacetInstallDataModelProperties {

	String FACET_PROJECT = "IStrutsFacetDataModelProperties.FACET_PROJECT"; //$NON-NLS-1$
	String FACET_COMPONENT = "IStrutsFacetDataModelProperties.FACET_COMPONENT"; //$NON-NLS-1$
	String OVERRIDE_DEFAULTS = "IStrutsFacetDataModelProperties.OVERRIDE_DEFAULTS"; //$NON-NLS-1$
	String DEFAULT_PACKAGE_PREFIX = "IStrutsFacetDataModelProperties.DEFAULT_PACKAGE_PREFIX"; //$NON-NLS-1$
	String CREATE_RESOURCE_BUNDLE = "IStrutsFacetDataModelProperties.CREATE_RESOURCE_BUNDLE"; //$NON-NLS-1$
	String RESOURCE_BUNDLE_PACKAGE = "IStrutsFacetDataModelProperties.RESOURCE_BUNDLE_PACKAGE"; //$NON-NLS-1$
	String RESOURCE_BUNDLE_NAME = "IStrutsFacetDataModelProperties.RESOURCE_BUNDLE_NAME"; //$NON-NLS-1$
	String PACKAGE_FRAGMENT_ROOT = "IStrutsFacetDataModelProperties.PACKAGE_FRAGMENT_ROOT"; //$NON-NLS-1$
	/** Set by the Tiles facet install, which adds Struts as a prerequisite without the full install. */
	String PSEUDO_INSTALL = "IStrutsFacetDataModelProperties.PSEUDO_INSTALL"; //$NON-NLS-1$
}
