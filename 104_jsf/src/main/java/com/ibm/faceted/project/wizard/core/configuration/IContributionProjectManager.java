package com.ibm.faceted.project.wizard.core.configuration;

import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Written for the build (the faceted project wizard's configuration framework is in no part; only the
 * members callers use): the facet versions chosen for the project being created or configured, which
 * a configuration data model (DefaultJsfDataModelProvider) reads and changes.
 */
public interface IContributionProjectManager {

	/** The facet versions currently chosen for the project. */
	Set<IProjectFacetVersion> getProjectFacetVersions();

	/**
	 * Replaces the chosen version of that version's facet by this one. The JSF configuration data
	 * model passes true for the flag; its callers do not say more about it.
	 */
	void changeFacetVersion(IProjectFacetVersion facetVersion, boolean flag);

	/** Adds the facet version to the chosen ones. */
	void addFacetVersion(IProjectFacetVersion facetVersion);

	/** Whether a version of the facet with that id is chosen. */
	boolean hasFacet(String facetId);

	/** Removes the chosen version of the facet with that id. */
	void removeFacet(String facetId);
}
