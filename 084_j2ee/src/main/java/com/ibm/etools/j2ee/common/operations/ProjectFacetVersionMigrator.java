package com.ibm.etools.j2ee.common.operations;

/**
 * The type of the migrators that plug-ins contribute for moving a project to a new facet version
 * (created from the className attribute of their extension).
 */
public abstract class ProjectFacetVersionMigrator {
}
