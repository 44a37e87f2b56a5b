package com.ibm.etools.j2ee.migration.internal;

/**
 * 
 *  the model keys for composed migration config
 *
 */
public interface IComposedMigrationConfigProperties extends IJ2EEMigrationConfigProperties {
	/**
	 * a take for child EJB configs in composed config
	 * property type: List<IProjectMigrationConfig>
	 */
	public static final String GET_EJB_JAR_CHILDREN = "IComposedMigrationConfigProperties.getEJBJarChildren"; //$NON-NLS-1$

	/**
	 * a take for child connector configs in composed config
	 * property type: List<IProjectMigrationConfig>
	 */
	public static final String GET_CONNECTOR_CHILDREN = "IComposedMigrationConfigProperties.getConnectorChildren"; //$NON-NLS-1$
	
	/**
	 * a take for child AppClient configs in composed config
	 * property type: List<IProjectMigrationConfig>
	 */
	public static final String GET_APPCLIENT_CHILDREN = "IComposedMigrationConfigProperties.getAppClientChildren"; //$NON-NLS-1$
	
	/**
	 * a take for child WEB configs in composed config
	 * property type: List<IProjectMigrationConfig>
	 */
	public static final String GET_WEB_CHILDREN = "IComposedMigrationConfigProperties.getWEBChildren"; //$NON-NLS-1$
	
	/**
	 * boolean flag indicating the all the contained projects should migrate version of deployment descritor project
	 * property type: boolean
	 */
	public static final String MIGRATE_VERSION_FOR_ALL = "IComposedMigrationConfigProperties.migrateVersionForAll"; //$NON-NLS-1$
	
	/**
	 * boolean property indicates whether all the contained migration config are selected
	 * property type: boolean
	 */
	public static final String ALL_ARE_SELECTED = "IComposedMigrationConfigProperties.allAreSelected"; //$NON-NLS-1$ 	
	
	/**
	 * boolean property indicates whether there is any selected EJB child migration config
	 * property type: boolean 
	 */
	public static final String HAS_EJB_CHILDREN = "IComposedMigrationConfigProperties.hasEJBJarChildren"; //$NON-NLS-1$ 	

	/**
	 * boolean property indicates whether there is any selected WEB child migration config
	 * property type: boolean
	 */
	public static final String HAS_WEB_CHILDREN = "IComposedMigrationConfigProperties.hasWEBChildren"; //$NON-NLS-1$ 	
	
	/**
	 * boolean property indicates whether there is any selected AppClient child migration config 
	 * property type: boolean
	 */
	public static final String HAS_APPCLIENT_CHILDREN = "IComposedMigrationConfigProperties.hasAppClientChildren"; //$NON-NLS-1$ 	

	/**
	 * boolean property indicates whether there is any selected Connector child migration config 
	 * property type: boolean
	 */
	public static final String HAS_CONNECTOR_CHILDREN = "IComposedMigrationConfigProperties.hasConnectorChildren"; //$NON-NLS-1$
	
	
	/**
	 * a take for all contained component in composed mapping config
	 * property type: IProjectMigrationConfig[] 
	 */
	public static final String COMPONENTS = "IComposedMigrationConfigProperties.components"; //$NON-NLS-1$
	
	
	/**
	 * These keys have no doc of their own here; their value types depend on the config that reads
	 * them.
	 */
	public static final String GET_ALL_SELECTED_PROJECTS = "IComposedMigrationConfigProperties.GET_ALL_SELECTED_PROJECTS"; //$NON-NLS-1$
	public static final String WITH_ALL_SELECTED_PROJECTS = "IComposedMigrationConfigProperties.WITH_ALL_SELECTED_PROJECTS"; //$NON-NLS-1$
	public static final String GET_ALL_VERSION_MIGRATABLE_CONFIGS = "IComposedMigrationConfigProperties.GET_ALL_VERSION_MIGRATABLE_CONFIGS"; //$NON-NLS-1$

	public static final String JPA_MIGRATION_FOR_APP_CLIENTS = "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_APP_CLIENTS"; //$NON-NLS-1$
	public static final String JPA_MIGRATION_FOR_EJBS = "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_EJBS"; //$NON-NLS-1$
	public static final String JPA_MIGRATION_FOR_WEBS = "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_WEBS"; //$NON-NLS-1$
	/**
	 * The value string ends in APP_CONNECTORS, unlike the constant name; code matches on the
	 * string value.
	 */
	public static final String JPA_MIGRATION_FOR_CONNECTORS = "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_APP_CONNECTORS"; //$NON-NLS-1$

}
