package com.ibm.etools.j2ee.migration.internal;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * Provider of a primitive (one project) J2EE migration configuration: the data model carries the
 * primitive properties of IJ2EEMigrationConfigProperties.
 */
public class J2EEMigrationConfig extends AbstractDataModelProvider implements IJ2EEMigrationConfigProperties {

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(DEPLOYMENT_DESCRIPTOR_TYPE);
		names.add(J2EE_MIGRATION_VERSION);
		names.add(NESTED_MODEL_SERVER_TARGET);
		names.add(MIGRATION_STATUS);
		return names;
	}
}
