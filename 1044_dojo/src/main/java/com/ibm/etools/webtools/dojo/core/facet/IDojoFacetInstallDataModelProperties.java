package com.ibm.etools.webtools.dojo.core.facet;

/**
 * The Dojo facet install data model's properties (Dojo core, in no part). Its pages name the
 * properties by their full strings ("IDojoFacetInstallDataModelProperties.source", ".version",
 * ".theme.css" …), so no constant is declared here.
 */
public interface IDojoFacetInstallDataModelProperties {
}
