package com.ibm.etools.j2ee.migration.internal;

import org.eclipse.wst.common.componentcore.internal.operation.IArtifactEditOperationDataModelProperties;

/**
 * Interface for J2EE migration config and composed config properties
 *
 * Primitive config properties: <br />
 * DEPLOYMENT_DESCRIPTOR_TYPE: primitive project config only <br />
 * IS_SELECTED: used in composed config only <br />
 * J2EE_MIGRATION_VERSION: primitive config only <br />
 * NESTED_MODEL_SERVER_TARGET: primitive config only <br />
 * MIGRATION_STATUS: primitive config only <br />
 * PRIM_COMPOSED_TYPE: composed config only <br />
 *
 * @see J2EEMigrationConfig
 * @see NullMigrationConfig
 * @see J2EEMigrationComposedConfig
 */
public interface IJ2EEMigrationConfigProperties extends IArtifactEditOperationDataModelProperties {
	
	/**
	 * DD type of the project.
	 * property type: String*/
	public static final String DEPLOYMENT_DESCRIPTOR_TYPE = "J2EEMigrationConfig.deploymentDesType";//$NON-NLS-1$
	
	/**
	 * Boolean property indicating if the project should be migrated or not
	 * propertyType: boolean
	 */
	public static final String IS_SELECTED = "J2EEMigrationConfig.isSelected"; //$NON-NLS-1$
	
	/**
	 * The J2EE version the J2EE project eused by the composed config to migrate
	 * property type: String
	 */
	public static final String J2EE_MIGRATION_VERSION = "J2EEMigrationConfig.J2EE_MIGRATION_VERSION"; //$NON-NLS-1$
	/**
	 * This key is the empty string, unlike the other keys, which carry a J2EEMigrationConfig
	 * prefix.
	 */
	public static final String PRIM_COMPOSED_TYPE = ""; //$NON-NLS-1$

	/**
	 * For J2EE Migration, if the contained project need to deploy to some server,
	 * preset the default server which composed config indicate
	 * 
	 * property type: IServerDelegate
	 */
	public static final String NESTED_MODEL_SERVER_TARGET = "J2EEMigrationConfig.NESTED_MODEL_SERVER_TARGET"; //$NON-NLS-1$
	
	/**
	 * Property used to show what the migration result status is for the config
	 * property type: J2EEMigrationConfigValidator.MIGRATION_STATUS (enum)
	 */
	public static final String MIGRATION_STATUS = "J2EEMigrationConfig.migrationStatus"; //$NON-NLS-1$
	
	/**
	 * Property indicating whether the migration config is composed config or not
	 * property type: boolean
	 */
	public static final String IS_COMPOSED = "J2EEMigrationConfig.isComposed"; //$NON-NLS-1$
	
	/**
	 * Property indicating whether the migration config is complex config or not
	 * property type: boolean
	 */
	public static final String IS_COMPLEX = "J2EEMigrationConfig.isComplex"; //$NON-NLS-1$
	
	/**
	 * This property can be used for composed EAR config only
	 */
	public static final String CHILDREN_CONFIGS = "J2EEMigrationConfig.childerenConfigs"; //$NON-NLS-1$ $
	
	/**
	 * For a primary migration config, IS_VERSION_MIGRATABLE indicates if it can be migrated to anther J2EE  version
	 * For a composed migration config, IS_VERSION_MIGRATABLE indicates if one of the contained project can be migrated to another J2EE version 
	 */
	public static final String IS_VERSION_MIGRATABLE = "J2EEMigrationConfig.isVersionMigratable"; //$NON-NLS-1$
	
	/**
	 * Boolean property indicating that if a project is an EJB Project
	 */
	public static final String IS_EJB_COMPONENT = "J2EEMigrationConfig.isEJBComponent"; //$NON-NLS-1$
	
	/**
	 * Boolean property indicating that if a project is an EAR Project
	 */
	public static final String IS_EAR_COMPONENT = "J2EEMigrationConfig.isEARComponent"; //$NON-NLS-1$
	
	/**
	 * Whether or not to migrate the version of the project
	 */
	public static final String SHOULD_MIGRATE_VERSION = "J2EEMigrationConfig.shouldMigrateVersion"; //$NON-NLS-1$
	
	/**
	 * Key for the JPA facet upgrade choice; its value type is not stated here.
	 */
	public static final String UPGRADE_JPA_FACET = "J2EEMigrationConfig.upgradeJpaFacet"; //$NON-NLS-1$
}
