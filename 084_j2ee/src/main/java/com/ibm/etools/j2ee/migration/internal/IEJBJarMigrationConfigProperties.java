package com.ibm.etools.j2ee.migration.internal;

/**
 * Property names for configuring the migration of a single EJB jar. Each constant is a data model
 * property key, so changing a string value breaks any code or stored model that uses the old key.
 */
public interface IEJBJarMigrationConfigProperties extends IJ2EEMigrationConfigProperties {

	/**
	 * Default text appended to a bean name to form its local client view name, used when no other
	 * suffix is supplied through LOCAL_CLIENT_VIEW_SUFFIX.
	 */
	public static final String DEFAULT_LOCAL_SUFFIX = "Local"; //$NON-NLS-1$

	/**
	 * Property to derive whether or not to delete the remote clientview
	 */
	public static final String DELETE_REMOTE_CLIENT_VIEW = "EJBJarMigrationConfig.deleteRemoteClientView"; //$NON-NLS-1$

	/**
	 * Property to derive the suffix of the local client view
	 */
	public static final String LOCAL_CLIENT_VIEW_SUFFIX = "EJBJarMigrationConfig.localClientViewSuffix"; //$NON-NLS-1$

	/**
	 * Property to derive whether or not to migrate CMP 1.x beans to 2.x
	 */
	public static final String MIGRATE_CMP1X_TO_2X = "EJBJarMigrationConfig.migrateCMP1xto2x"; //$NON-NLS-1$

	/**
	 * Property to derive whether or not to reuse the remote client-view name
	 */
	public static final String REUSE_REMOTE_CLIENT_VIEW_NAME = "EJBJarMigrationConfig.reuseRemoteClientViewName"; //$NON-NLS-1$

	/**
	 * Property to derive EJB 1.1 CMP beans
	 */
	public static final String GET_11_CMPS = "EJBJarMigrationConfig.get11CMPs"; //$NON-NLS-1$

	/**
	 * Property to derive EJB 1.1 relationships
	 */
	public static final String GET_11_RELATIONSHIPS = "EJBJarMigrationConfig.get11Relationships"; //$NON-NLS-1$

	/**
	 * Property to derive local client-view ejbs
	 */
	public static final String LOCAL_CLIENT_VIEW_EJBS = "EJBJarMigrationConfig.localClientViewEJBs"; //$NON-NLS-1$


	/**
	 * Property to derive EJB 2.0 CMP beans, the counterpart of GET_11_CMPS.
	 */
	public static final String GET_20_CMPS = "EJBJarMigrationConfig.get20CMPs"; //$NON-NLS-1$
	/**
	 * Property to select all client-view options
	 */
	public static final String SELECTION_ALL_ENTRIES = "EJBJarMigrationConfig.selectAllEntries"; //$NON-NLS-1$

	/**
	 * Property to deselect all client-view options, the counterpart of SELECTION_ALL_ENTRIES.
	 */
	public static final String DESELECT_ALL_ENTRIES = "EJBJarMigrationConfig.deselectAllEntries"; //$NON-NLS-1$

	/**
	 * Property to get all applicable child migration configs
	 */
	public static final String GET_APPLICABLE_CHILDREN = "EJBJarMigrationConfig.getApplicableChildren"; //$NON-NLS-1$

	/**
	 * Property to determine whether or not any children are selected
	 */
	public static final String IS_ANY_CHILD_SELECTED = "EJBJarMigrationConfig.isAnyChildSelected"; //$NON-NLS-1$

	/**
	 * Property to derive whether or not all client-view children are selected
	 */
	public static final String IS_ALL_SELECTED = "EJBJarMigrationConfig.isAllSelected"; //$NON-NLS-1$

	/**
	 * Property to derive client-view children
	 */
	public static final String GET_CHILDREN = "EJBJarMigrationConfig.getChildren"; //$NON-NLS-1$

	/**
	 * Property to derive boolean determining whether or not all of those client-view configs that must be selected are
	 */
	public static final String ALL_CHILDREN_SELECTED = "EJBJarMigrationConfig.allChildrenSelected"; //$NON-NLS-1$


	/**
	 * Property to derive entity children
	 */
	public static final String GET_ENTITY_CHILDREN = "EJBJarMigrationConfig.getEntityChildren"; //$NON-NLS-1$

	/**
	 * Property to derive client-view children that are requiring selection
	 */
	public static final String GET_CHILDREN_REQUIRING_SELECTION = "EJBJarMigrationConfig.getChildrenRequiringSelection"; //$NON-NLS-1$

	/**
	 * Property to derive whether or not a local client view is selected
	 */
	public static final String HAS_LOCAL_CLIENT_SELECTED = "EJBJarMigrationConfig.hasLocalClientSelected"; //$NON-NLS-1$

	/**
	 * Property to store the selected count
	 */
	public static final String GET_SELECTED_COUNT = "EJBJarMigrationConfig.getSelectedCount"; //$NON-NLS-1$

	/**
	 * Property to store the child count
	 */
	public static final String GET_CHILD_COUNT = "EJBJarMigrationConfig.getChildCount"; //$NON-NLS-1$

	/**
	 * Property to derive the target EJB jar
	 */
	public static final String TARGET_EJB_JAR = "EJBJarMigrationConfig.ejbJar"; //$NON-NLS-1$

	/**
	 * Property to initialize client view children
	 */
	public static final String INIT_CLIENT_VIEW_CHILDREN = "EJBJarMigrationConfig.initClientViewChildren"; //$NON-NLS-1$


	/**
	 * Property to determine whether there are access beans in the target EJB jar
	 */
	public static final String HAS_ACCESS_BEANS = "EJBJarMigrationConfig.hasAccessBeans"; //$NON-NLS-1$


}
