package com.ibm.etools.iseries.migration;

public interface IIBMiMigrationConstants {
	public static final String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	// Mark file name
	public static final String MIGRATION_MARK_FILE = ".migration";  //$NON-NLS-1$
	
	// property set tab
	public static final String PROPERTY_SET = "PropertySet"; //$NON-NLS-1$
	
	
	//IBMi system type
	public static final String OLD_ISERIES_SYSTEM_TYPE = "iSeries"; //$NON-NLS-1$
	/**
	 * Replaces OLD_ISERIES_SYSTEM_TYPE on migrated connections; both sides of this mapping must
	 * stay in step with the handlers.
	 */
	public static final String IBMI_SYSTEM_TYPE = "org.eclipse.rse.systemtype.iseries"; //$NON-NLS-1$
	/**
	 * Connector service name given to migrated connections of the old system type.
	 */
	public static final String TOOLBOX_CONNECTOR_SERVICE_NAME = "Toolbox connector service"; //$NON-NLS-1$
	
	// subsystem factories
	public static final String OLD_FILE_400_SS_FACTORY_ID = "ibm.files400"; //$NON-NLS-1$
	/**
	 * The five old factory ids are tested as one set in IBMiMigrationUtil, IBMiFilterMigrator and
	 * IBMiNameMigrator; adding one means updating all three.
	 */
	public static final String OLD_FILE_IFS_SS_FACTORY_ID = "ibm.filesIFS"; //$NON-NLS-1$
	public static final String OLD_CMD_400_SS_FACTORY_ID = "ibm.cmds400"; //$NON-NLS-1$
	public static final String OLD_CMD_IFS_SS_FACTORY_ID = "ibm.cmdsIFS"; //$NON-NLS-1$
	public static final String OLD_JOB_SS_FACTORY_ID = "ibm.jobs400"; //$NON-NLS-1$
	
	// new artemis IBMi subsystems
	public static final String IBMi_QSYS_OBJ_SS_ID = "com.ibm.etools.iseries.subsystems.qsys.objects";   //$NON-NLS-1$
	/**
	 * Property sets kept during migration are attached only to the subsystem of this type.
	 */
	public static final String IBMi_QSYS_CMD_SS_ID = "com.ibm.etools.iseries.subsystems.qsys.commands";  //$NON-NLS-1$
	/**
	 * Each new id pairs with one old factory id in IBMiNameMigrator.migrateFactoryID.
	 */
	public static final String IBMi_IFS_OBJ_SS_ID  = "com.ibm.etools.iseries.subsystems.ifs.files.ifs";   //$NON-NLS-1$
	public static final String IBMi_IFS_CMD_SS_ID  = "com.ibm.etools.iseries.subsystems.ifs.Qshells";  //$NON-NLS-1$
	public static final String IBMi_JOB_SS_ID      = "com.ibm.etools.iseries.subsystems.qsys.jobs";   //$NON-NLS-1$
	
		
	// IBMi migration custom property set data
	// old IBMi command subsystem property sets
	public static final String CMD_ENV_VARS_PROPERTYSET = "EnvironmentVariables";  //$NON-NLS-1$
	public static final String CMD_EXECUTION_VARS_PROPERTYSET = "ExecutionVariables"; //$NON-NLS-1$
	
	// old IBMi files subsystem property sets
	public static final String INITIAL_LIB_LIST_PROPERTYSET = "InitialLibraryList"; //$NON-NLS-1$
	public static final String INITIAL_LIB_VARS_PROPERTYSET = "InitialLibraryVars"; //$NON-NLS-1$
	
	// IBMi command subsystem property set properties
	public static final String JOB_DESC_PROP = "job_description"; //$NON-NLS-1$
	public static final String SBM_JOB_PROP = "sbm_job_parm"; //$NON-NLS-1$
	public static final String RUN_BATCH_PROP = "run_in_batch"; //$NON-NLS-1$
	public static final String COMPILE_BATCH_PROP = "compile_in_batch"; //$NON-NLS-1$
	public static final String REPLACE_OBJ_PROP = "replace_object"; //$NON-NLS-1$
	public static final String OBJ_LIB_PROP = "object_library"; //$NON-NLS-1$
	
	// IBMi files subsystem property set properties
	public static final String INIT_CMD_PROP = "InitialCommand"; //$NON-NLS-1$
	public static final String CUR_LIB_PROP = "CurrentLibrary"; //$NON-NLS-1$
	
	// old filter pool name/id prefix and file type prop
	public static final String OLD_FILTERPOOL_PREFIX = "FilterPool_"; //$NON-NLS-1$
	/**
	 * Attribute names written on migrated nodes; they must match the names the new format reads.
	 */
	public static final String NAME_PROPERTY_NAME = "name"; //$NON-NLS-1$
	public static final String TYPE_PROPERTY_NAME = "type"; //$NON-NLS-1$
	public static final String DOMAIN_TYPE_PROPERTY_NAME = "DomainType"; //$NON-NLS-1$
	public static final String ORDER_PROPERTY_NAME = "Order"; //$NON-NLS-1$
	public static final String FILE_TYPE_PROPERTY = "Type"; //$NON-NLS-1$
	public static final String USER_ACTION_TYPE_PROPERTY = "Action"; //$NON-NLS-1$
	
	// IBMi Compile Commands
	public static final String COMPILE_COMMANDS_FOLDER_NAME = "CompileCommands"; //$NON-NLS-1$
	public static final String COMPILE_COMMANDS_FILE_NAME = "compileCommands.xml"; //$NON-NLS-1$
	public static final String COMPILE_TYPE = "compiletype"; //$NON-NLS-1$
	public static final String COMPILE_COMMAND_NAME = "compilename"; //$NON-NLS-1$
	
	// IBMi user actions 
	public static final String USER_ACTIONS_FOLDER_NAME = "UserActions"; //$NON-NLS-1$
	public static final String USER_ACTIONS_FILE_NAME = "uda.xml"; //$NON-NLS-1$
	public static final String USER_ACTIONS_DOMAIN = "Domain"; //$NON-NLS-1$
	public static final String USER_ACTION_TAG = "Action"; //$NON-NLS-1$
	public static final String USER_ACTIONS_TAG = "Actions"; //$NON-NLS-1$
	public static final String USER_ACTION_TYPE_FILTER_FOLDER_NAME = "TypeFilters"; //$NON-NLS-1$
	public static final String USER_ACTION_FILE_TYPES_TAG = "FileTypes"; //$NON-NLS-1$
	public static final String USER_ACTIONS_TYPE_FILTERS_NAME = "udtype.xml"; //$NON-NLS-1$
	
	// IBMi preference path
	public static final String OLD_ISERIES_PREF_PATH = "\\org.eclipse.core.runtime\\.settings\\com.ibm.etools.iseries.core" //$NON-NLS-1$
			+ ".prefs"; //$NON-NLS-1$
	/**
	 * These paths use backslash separators, so they are joined to a base folder with that
	 * separator in mind.
	 */
	public static final String OLD_ARTEMIS_PREF_PATH = "\\org.eclipse.core.runtime\\.settings\\com.ibm.etools.systems.core" //$NON-NLS-1$
			+ ".prefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_EDIT = "MapToEditPrefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_EDIT_DYNAMIC = "MapToEditDynamicPrefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_SUBSYS = "MapToSubSysPrefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_IFS = "MapToIFSPrefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_UI = "MapToUIPrefs"; //$NON-NLS-1$
	public static final String MAPPING_PREF_FILE_NAME_CONNECTOR = "MapToConnectorPrefs"; //$NON-NLS-1$
	
	
	// IBMi instance data path/folders
	public static final String OLD_AURORA_METADATA_FOLDER = "\\com.ibm.etools.iseries.core"; //$NON-NLS-1$
	public static final String EDIT_PLUGIN_METADATA_FOLDER = "\\com.ibm.etools.iseries.edit"; //$NON-NLS-1$
	public static final String SUBSYSTEM_PLUGIN_METADATA_FOLDER = "\\com.ibm.etools.iseries.subsystems.qsys"; //$NON-NLS-1$
	
	// IBMi migration metadata
	public static final String IBMI_MIGRATION_DATA_KEY_PREFIX = "IBMi.migrator.data."; //$NON-NLS-1$
	/**
	 * Key for property set data held in the migrator's shared data map between subsystem parsing
	 * and connection fix-up.
	 */
	public static final String IBMI_MIGRATION_DATA_PROPERTYSET_KEY = IBMI_MIGRATION_DATA_KEY_PREFIX + "propertySet"; //$NON-NLS-1$
	/**
	 * Derived from the shared prefix, so all migration data keys begin with "IBMi.migrator.data.".
	 */
	public static final String IBMI_MIGRATION_DATA_CMDSUBSYSTEM_KEY = IBMI_MIGRATION_DATA_KEY_PREFIX + "commandSubSystem"; //$NON-NLS-1$
	
	// Perspective IDs
	public static final String OLD_RSE_PERSPECTIVE_ID = "com.ibm.etools.systems.core.ui.view.SystemPerspective"; //$NON-NLS-1$
	/**
	 * New perspective id that replaces OLD_RSE_PERSPECTIVE_ID.
	 */
	public static final String NEW_RSE_PERSPECTIVE_ID = "org.eclipse.rse.ui.view.SystemPerspective"; //$NON-NLS-1$
	public static final String OLD_SYSTEMTEST_EDITOR_ID = "com.ibm.etools.systems.editor"; //$NON-NLS-1$
	
	public static final String ISERIES_PROJECT_PERSPECTIVE_ID = "com.ibm.etools.iseries.perspective.iseriesperspectiveid"; //$NON-NLS-1$
	
}
