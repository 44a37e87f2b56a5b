/*
 * Holds the user-visible text of the J2EE migration wizard as public static fields. Each value is
 * looked up once by key through J2EEMigrationUIResourceHandler.getString when the class is
 * initialized. Because each value comes from a method call rather than a literal, none of these
 * fields is a compile-time constant. Code that reads one gets the resolved string at run time, and
 * the first read of any field runs every lookup in declaration order. The fields are grouped by
 * wizard page: shared buttons, window title, welcome page, then the enterprise application, EJB,
 * client, web, connector and local view pages.
 */
package com.ibm.etools.j2ee.migration.ui.internal.actions;

import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

/**
 * String constants for use throughout the migration wizard.
 */
public class IMigrationWizardConstants {

   // labels and buttons
   public static final String SELECT_ALL =J2EEMigrationUIResourceHandler.getString("Select_All"); //$NON-NLS-1$
   /**
    * The argument to getString is a resource key, not display text, and the trailing NON-NLS
    * marker tells Eclipse's string externalization check that the key literal itself is not to be
    * translated.
    */
   public static final String DESELECT_ALL = J2EEMigrationUIResourceHandler.getString("Deselect_All"); //$NON-NLS-1$
   // titles
   public static final String MIGRATION_WIZARD_WINDOW_TITLE = J2EEMigrationUIResourceHandler.getString("Migration_Wizard_Title_"); //$NON-NLS-1$
   // welcome page migration information strings
   public static final String MIGRATION_WIZARD_WElCOME_TITLE = J2EEMigrationUIResourceHandler.getString("J2EE_Migration_Wizard_Welcome_"); //$NON-NLS-1$
   /**
    * The welcome page strings are independent values: the ONE to FIVE numbering in the field names
    * does not fix any order, and changing their order on screen means changing whatever reads
    * them, not these declarations.
    */
   public static final String MIGRATION_WIZARD_WELCOME_BANNER = J2EEMigrationUIResourceHandler.getString("Welcome_To_The_J2EE_Migration_Wizard_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_TEXT_ONE = J2EEMigrationUIResourceHandler.getString("Please_Read_The_Following_Information_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_TEXT_TWO = J2EEMigrationUIResourceHandler.getString("The_Migration_Wizard_Guides_The_Process_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_TEXT_THREE = J2EEMigrationUIResourceHandler.getString("Prior_To_Proceeding_With_The_Migration_Wizard_"); //$NON-NLS-1$
   /**
    * The three bullet strings sit between TEXT_THREE and TEXT_FOUR in declaration order only, so
    * reordering them here changes nothing a user sees.
    */
   public static final String MIGRATION_WIZARD_BULLET_ONE = J2EEMigrationUIResourceHandler.getString("Read_The_Online_Help_Section_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_BULLET_TWO = J2EEMigrationUIResourceHandler.getString("Backup_Your_Entire_Workspace_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_BULLET_THREE = J2EEMigrationUIResourceHandler.getString("If_Working_With_A_Repository_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_TEXT_FOUR = J2EEMigrationUIResourceHandler.getString("Once_The_Migration_Wizard_Is_Complete_"); //$NON-NLS-1$
   public static final String MIGRATION_WIZARD_TEXT_FIVE = J2EEMigrationUIResourceHandler.getString("Based_On_The_Number_Of_Projects_"); //$NON-NLS-1$

   //migration page labels
   public static final String EAR_MIGRATION_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("Enterprise_Application_"); //$NON-NLS-1$
   public static final String EAR_MIGRATION_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("The_following_enterprise_application_project_"); //$NON-NLS-1$
   
   public static final String EAR_MIGRATION_PROJECT_TITLE = J2EEMigrationUIResourceHandler.getString("Enterprise_Application_Project_"); //$NON-NLS-1$
   /**
    * The version option and its explanatory text are separate keys, so one can be reworded without
    * touching the other.
    */
   public static final String EAR_MIGRATE_J2EE_VERSION = J2EEMigrationUIResourceHandler.getString("Migrate_Project_From_Version_"); //$NON-NLS-1$
   public static final String EAR_MIGRATE_J2EE_VERSION_DESC = J2EEMigrationUIResourceHandler.getString("The_Project_Version_And_The_Deployment_Descriptor_"); //$NON-NLS-1$
   
   /**
    * The module option is paired with its description in the same way as the version option above.
    */
   public static final String EAR_MIGRATE_MODULES = J2EEMigrationUIResourceHandler.getString("Migrate_All_Module_Projects_"); //$NON-NLS-1$
   public static final String EAR_MIGRATE_MODULES_DESC = J2EEMigrationUIResourceHandler.getString("All_EJB_Web_Application_Client_Modules_Referenced_"); //$NON-NLS-1$
   public static final String EAR_MIGRATE_FINAL_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("Select_The_Finish_Button_To_Accept_The_Default_"); //$NON-NLS-1$

   public static final String EJB_MIGRATE_PROJECT_FROM_VERSION = J2EEMigrationUIResourceHandler.getString("Migrate_Project_From_Version_EJB_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_MODULE_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("EJB_Module_Migration_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_MODULE_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("Select_the_EJB_projects_to_be_migrated_"); //$NON-NLS-1$
   /**
    * EJB options covering CMP beans and local client views, followed by the available/selected
    * project list headers.
    */
   public static final String EJB_MIGRATE_CMP_BEANS = J2EEMigrationUIResourceHandler.getString("Migrated_CMP_Beans_To_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_LOCAL_CLIENTS = J2EEMigrationUIResourceHandler.getString("Add_Local_Client_Views_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_AVAILABLE_PROJECTS = J2EEMigrationUIResourceHandler.getString("Available_Projects_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_SELECTED_PROJECTS = J2EEMigrationUIResourceHandler.getString("Selected_Projects_"); //$NON-NLS-1$
   public static final String EJB_MIGRATE_SELECTED_BEANS = J2EEMigrationUIResourceHandler.getString("Selected_Beans_Migration_"); //$NON-NLS-1$

   public static final String CLIENT_MIGRATE_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("Application_Client_Projects_"); //$NON-NLS-1$
   public static final String CLIENT_MIGRATE_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("Select_The_Application_Client_Projects_"); //$NON-NLS-1$

   /**
    * Unlike most keys here, the two web page keys are spelled exactly like their field names, so
    * renaming a field here does not rename its resource key.
    */
   public static final String WEB_MIGRATE_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("WEB_MIGRATE_WIZARD_TITLE"); //$NON-NLS-1$
   public static final String WEB_MIGRATE_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("WEB_MIGRATE_WIZARD_DESCRIPTION"); //$NON-NLS-1$
   
   public static final String CONNECTOR_MIGRATE_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("Connector_Projects_"); //$NON-NLS-1$
   public static final String CONNECTOR_MIGRATE_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("Select_The_Connector_Projects_"); //$NON-NLS-1$
   
   /**
    * Uses the same key, Add_Local_Client_Views_, as EJB_MIGRATE_LOCAL_CLIENTS, so both fields
    * always hold identical text, and editing that one resource entry changes both.
    */
   public static final String LOCAL_VIEW_MIGRATE_WIZARD_TITLE = J2EEMigrationUIResourceHandler.getString("Add_Local_Client_Views_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_WIZARD_DESCRIPTION = J2EEMigrationUIResourceHandler.getString("Select_the_enterprise_beans_that_will_have_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_BEANS_HEADER = J2EEMigrationUIResourceHandler.getString("Enterprise_Beans_Selection_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_SELECT_ALL_ENTITY = J2EEMigrationUIResourceHandler.getString("Select_All_Entity_Beans_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_SELECT_REQUIRED = J2EEMigrationUIResourceHandler.getString("Select_Required_Beans_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_DELETE_REMOTE_CLIENT_VIEW = J2EEMigrationUIResourceHandler.getString("Delete_Remote_Client_Views_"); //$NON-NLS-1$
   /**
    * Naming-scheme strings: a title, the reuse-deleted-remote-view choice, the suffix choice and
    * an example label, each under its own key.
    */
   public static final String LOCAL_VIEW_MIGRATE_LOCAL_CLIENT_NAMING_TITLE= J2EEMigrationUIResourceHandler.getString("Local_Client_View_Naming_Scheme_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_LOCAL_CLIENT_NAMING_REUSE = J2EEMigrationUIResourceHandler.getString("Reuse_The_Deleted_Remote_Client_View_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_LOCAL_CLIENT_NAMING_SUFFIX= J2EEMigrationUIResourceHandler.getString("Specify_Suffix_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_LOCAL_CLIENT_NAMING_EXP= J2EEMigrationUIResourceHandler.getString("EJB_Client_View_Example_"); //$NON-NLS-1$
   /**
    * These error texts are plain strings; holding them here performs no validation of the suffix,
    * project or bean selection.
    */
   public static final String LOCAL_VIEW_MIGRATE_ERROR_SUFFIX_EMPTY= J2EEMigrationUIResourceHandler.getString("The_Suffix_Text_Can_Not_Be_"); //$NON-NLS-1$

   /**
    * The field names use both the EJB_MIGRATE and LOCAL_VIEW_MIGRATE prefixes, but both are
    * ordinary shared constants with nothing tying them to one page.
    */
   public static final String EJB_MIGRATE_ERROR_NO_PROJECT_SELECTED = J2EEMigrationUIResourceHandler.getString("A_Project_Must_Be_Selected_"); //$NON-NLS-1$
   public static final String LOCAL_VIEW_MIGRATE_ERROR_NO_BEAN_SELECTED = J2EEMigrationUIResourceHandler.getString("A_Bean_Must_Be_Selected_"); //$NON-NLS-1$
   
   public static final String J2EE_VERSION_LABEL = J2EEMigrationUIResourceHandler.getString("Version_Level"); //$NON-NLS-1$
   /**
    * The field is named for a target runtime while its key is TARGET_SERVER, so searching the
    * resource file for the field name will not find its entry.
    */
   public static final String TARGET_RUNTIME_LABEL = J2EEMigrationUIResourceHandler.getString("TARGET_SERVER"); //$NON-NLS-1$
   /**
    * The trailing underscore is part of the field name and must be kept in every reference to it.
    */
   public static final String MIGRATE_PROJECT_STRUCTURE_ = J2EEMigrationUIResourceHandler.getString("Migrate_Project_Structure_"); //$NON-NLS-1$


}
