package com.ibm.etools.j2ee.migration.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.IOperationHandler;

/**
 * A J2EE migration operation: runs on a migration configuration (a data model of
 * IJ2EEMigrationConfigProperties) and migrates to the J2EE version selected in it.
 */
public abstract class J2EEMigrationOperation extends AbstractJ2EEMigrationOperation {

	/** The migration configuration the operation runs on. */
	protected IDataModel migrationConfig;
	/** The monitor of the running migration. */
	protected IProgressMonitor monitor;

	public J2EEMigrationOperation() {
		super();
	}

	public J2EEMigrationOperation(IDataModel config, IOperationHandler handler) {
		super(config, handler);
		migrationConfig = config;
	}

	/** The J2EE version the configuration migrates to (its J2EE_MIGRATION_VERSION property). */
	protected String getSelectedJ2EEVersion() {
		IDataModel config = migrationConfig != null ? migrationConfig : getDataModel();
		return config.getStringProperty(IJ2EEMigrationConfigProperties.J2EE_MIGRATION_VERSION);
	}
}
