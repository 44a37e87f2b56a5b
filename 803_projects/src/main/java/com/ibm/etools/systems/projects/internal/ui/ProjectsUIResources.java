/*
 * Holds localized strings as public static fields that Eclipse's NLS mechanism fills in when the
 * class is first initialized. The static block passes the bundle base name and this class to
 * NLS.initializeMessages. That call finds the properties file for the base name and the current
 * locale, then copies each key's value into the field with the same name. Callers read the fields
 * directly, and touching any of them triggers class initialization, so loading finishes before the
 * first value is seen. There are no methods; the only shared state is the fields, which are
 * written during initialization and only read afterwards.
 */
package com.ibm.etools.systems.projects.internal.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS gives the class access to the static loader; every member is static, so no
 * instance is ever needed.
 */
public class ProjectsUIResources extends NLS
{
    /**
     * NLS resolves this dotted base name through the class loader of ProjectsUIResources, so it
     * maps to a .properties file at the matching package path, and locale-specific variants such
     * as a _fr suffix are tried before the plain file. Static initializers run in textual order,
     * so this assignment has to stay above the static block that reads it. Changing the value
     * points every field below at a different file.
     */
    private static String BUNDLE_NAME = "com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources"; //$NON-NLS-1$

    /**
     * Runs once per class loader, when the JVM initializes the class, so the string fields are
     * filled before any caller can read them. JVM class initialization also makes those writes
     * visible to other threads that read the fields afterwards.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ProjectsUIResources.class); 
    }
    
    /**
     * These column keys share the RECONCILE_VIEWER_TABLE_COLUMN_ prefix. Their order here has no
     * effect on loading, because NLS assigns by name, not by position.
     */
    public static String RECONCILE_VIEWER_TABLE_COLUMN_RESOURCE_LABEL;
    public static String RECONCILE_VIEWER_TABLE_COLUMN_PROJECT_TYPE_LABEL;
    public static String RECONCILE_VIEWER_TABLE_COLUMN_STATUS_LABEL;
    public static String RECONCILE_VIEWER_TABLE_COLUMN_REMOTE_LOCATION_LABEL;

    /**
     * From here on most entries come in pairs: a base key and one ending in _TOOLTIP. Each half is
     * looked up on its own, so adding only one of the pair to the properties file leaves the other
     * holding the missing-key placeholder.
     */
    public static String RECONCILE_VIEWER_ACTION_ADD_CONTEXT;
    public static String RECONCILE_VIEWER_ACTION_ADD_CONTEXT_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_CREATE_CONTEXT;
    public static String RECONCILE_VIEWER_ACTION_CREATE_CONTEXT_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_IGNORE;
    public static String RECONCILE_VIEWER_ACTION_IGNORE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_RESOURCE;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_RESOURCE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SYNCHRONIZE;
    public static String RECONCILE_VIEWER_ACTION_SYNCHRONIZE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE;
    public static String RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT;
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_TOOLTIP;
    /**
     * The four ENABLE_REMOTE_SUPPORT_WIZARD_ keys have no _TOOLTIP partners; they only share a
     * prefix and are loaded independently.
     */
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_TITLE;
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_NAME;
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_DESCRIPTION;
    public static String RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_WIZARD_PROJECT;
    public static String RECONCILE_VIEWER_ACTION_CLEAN_PROJECT;
    public static String RECONCILE_VIEWER_ACTION_CLEAN_PROJECT_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_BUILD_PROJECT;
    public static String RECONCILE_VIEWER_ACTION_BUILD_PROJECT_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_LAUNCH_SHELL;
    public static String RECONCILE_VIEWER_ACTION_LAUNCH_SHELL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_LAUNCH_TERMINAL;
    public static String RECONCILE_VIEWER_ACTION_LAUNCH_TERMINAL_TOOLTIP;
    /**
     * The _MENU keys carry no _TOOLTIP partner, unlike the action keys around them.
     */
    public static String RECONCILE_VIEWER_ACTION_PUSH_DELTA_TO_MENU;
    public static String RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TO_MENU;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ALL_TO_MENU;
    public static String RECONCILE_VIEWER_ACTION_PULL_MENU;
    public static String RECONCILE_VIEWER_ACTION_BUILD_MENU;
    public static String RECONCILE_VIEWER_ACTION_LAUNCH_MENU;
    public static String RECONCILE_VIEWER_ACTION_SHOWIN_MENU;
    public static String RECONCILE_VIEWER_ACTION_CONTEXTS_MENU;
    public static String RECONCILE_VIEWER_ACTION_SETTINGS_MENU;
    public static String RECONCILE_VIEWER_ACTION_OPEN;
    public static String RECONCILE_VIEWER_ACTION_OPEN_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_EDIT_LOCATION;
    public static String RECONCILE_VIEWER_ACTION_EDIT_LOCATION_TOOLTIP;
    /**
     * Renaming any of these fields without renaming the matching key in the properties file breaks
     * that string without any compile error. The mismatch only shows at run time, as the
     * placeholder text.
     */
    public static String RECONCILE_VIEWER_ACTION_PUSH_ACTION_PRIMARY_CONTEXT;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ACTION_ALL_CONTEXTS;
    public static String RECONCILE_VIEWER_ACTION_PUSH_SELECTED;
    public static String RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ALL;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_DELTA;
    public static String RECONCILE_VIEWER_ACTION_PUSH_DELTA_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_CONTAINERS;
    public static String RECONCILE_VIEWER_ACTION_PUSH_CONTAINERS_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TO_ALL;
    public static String RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TO_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_DELTA_TO_ALL;
    public static String RECONCILE_VIEWER_ACTION_PUSH_DELTA_TO_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ALL_TO_ALL;
    public static String RECONCILE_VIEWER_ACTION_PUSH_ALL_TO_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_RECONCILER;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_RECONCILER_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_RSE;
    public static String RECONCILE_VIEWER_ACTION_SHOW_IN_RSE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_MARK_AS_MERGED;
    public static String RECONCILE_VIEWER_ACTION_MARK_AS_MERGED_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_REPLACE_LOCAL;
    public static String RECONCILE_VIEWER_ACTION_REPLACE_LOCAL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_REPLACE_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_REPLACE_REMOTE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_COMPARE_WITH;
    public static String RECONCILE_VIEWER_ACTION_COMPARE_WITH_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_COMPARE_WITH_REMOTE_TOOLTIP;
    
    /**
     * A TITLE and MESSAGE pair under one prefix; like every other key, each half is loaded
     * separately.
     */
    public static String RECONCILE_VIEWER_NO_REMOTE_RESOURCE_TITLE;
    public static String RECONCILE_VIEWER_NO_REMOTE_RESOURCE_MESSAGE;
    /**
     * These two use the RECONCILER_VIEWER_ prefix rather than RECONCILE_VIEWER_, and the keys in
     * the properties file must use exactly the same spelling.
     */
    public static String RECONCILER_VIEWER_REMOTE_LOCATION_FOR;
    public static String RECONCILER_VIEWER_REMOTE_LOCATION_UNCONNECTED;
    
    /**
     * This entry has no _TOOLTIP partner, while the pull and add entries that follow it do.
     */
    public static String RECONCILE_VIEWER_ACTION_CLEAR_REMOTE_PROJECT_DATA;
    public static String RECONCILE_VIEWER_ACTION_PULL;
    public static String RECONCILE_VIEWER_ACTION_PULL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_ADD_TO_PROJECT;
    public static String RECONCILE_VIEWER_ACTION_ADD_TO_PROJECT_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_UPDATE_IN_PROJECT;
    public static String RECONCILE_VIEWER_ACTION_UPDATE_IN_PROJECT_TOOLTIP;
    /**
     * A locale-specific file may leave a key out. NLS then takes the value from a less specific
     * file for the same base name, so a partial translation still fills every field the default
     * file defines.
     */
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE;
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL;
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD;
    public static String RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE;
    public static String RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_CONFIGURE_SYNCHRONIZATION;
    public static String RECONCILE_VIEWER_ACTION_CONFIGURE_REFRESH_INTERVAL;
    /**
     * SWITCH_TO has no tooltip, while each of the three SWITCH_TO_ variants after it has one.
     */
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_LOCAL;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_LOCAL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_REMOTE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_MOUNTED;
    public static String RECONCILE_VIEWER_ACTION_SWITCH_TO_MOUNTED_TOOLTIP;
    /**
     * One of the few keys with no shared prefix; its name, not its position in this list, ties it
     * to its properties entry.
     */
    public static String SWITCHING_PROJECT_TYPE;

    /**
     * These three keys contain neither ACTION nor TOOLTIP, unlike the entries around them.
     */
    public static String RECONCILE_VIEWER_REFRESHING_REMOTE_RESOURCES;
    public static String RECONCILE_VIEWER_CHECKING_FOR_REMOTE_RESOURCES;
    public static String RECONCILE_VIEWER_SYNCHRONIZING;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_ALL;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_ALL_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_ALL_CHECK_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_REFRESH_ALL_CHECK_REMOTE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_HIDE_SYNCED;
    public static String RECONCILE_VIEWER_ACTION_HIDE_SYNCED_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SHOW_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_SHOW_REMOTE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_FILTER_REMOTE;
    public static String RECONCILE_VIEWER_ACTION_FILTER_REMOTE_TOOLTIP;
    public static String RECONCILE_VIEWER_ACTION_SHOW_PREFERENCE_PAGE;
    public static String RECONCILE_VIEWER_ACTION_SHOW_PREFERENCE_PAGE_TOOLTIP;
    /**
     * The RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_ group runs to the end of this block. It splits
     * into _TYPES_ and _CLASSIFICATION_ keys, most of them paired with a _TOOLTIP.
     */
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_REMOVE;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_REMOVE_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_EXECUTABLES;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_EXECUTABLES_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIALOG_HEADER;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIALOG_FIELD_LABEL;
    /**
     * The key in the properties file must carry this exact spelling, since the field name is the
     * only link between the two.
     */
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIAGLOG_ERROR_TOO_BROAD;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_REMOVE;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_REMOVE_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_HEADER;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_FIELD_LABEL;
    /**
     * This pair sits after the classification keys but follows the _TYPES_ naming; where a field
     * sits in the class has no effect on loading.
     */
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_SYMBOLICLINK;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_SYMBOLICLINK_TOOLTIP;
    public static String RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_ERROR_BLANK;

    
    /**
     * From here the names switch to mixed case, a class-style prefix joined to a suffix by an
     * underscore. NLS treats these exactly like the upper-case keys and matches each one by its
     * full name.
     */
    public static String ProjectTypeLabel;
    public static String RemoteFoldersSelectionPage_description;
    public static String RemoteFoldersSelectionPage_folderSelectionFormTitle;
    public static String RemoteFoldersSelectionPage_title;
    public static String RemoteLocationForm_Collapsable_Collapse_ToolTip;
    public static String RemoteLocationForm_Collapsable_Expand_ToolTip;
    public static String RemoteLocationForm_Collapsable_title;
    public static String RemoteLocationForm_MountedDrive_RadioButton_ToolTip;
    public static String RemoteLocationForm_MountedDrive_RadioButton_title;
    public static String RemoteLocationForm_RemoteLocation_RadioButton_ToolTip;
    public static String RemoteLocationForm_RemoteLocation_RadioButton_title;
    public static String RemoteLocationForm_LocalProject_RadioButton_ToolTip;
    public static String RemoteLocationForm_LocalProject_RadioButton_title;
    public static String RemoteLocationForm_Options_title;
    public static String RemoteLocationForm_BrowseButton_title;
    public static String RemoteLocationForm_MountedLocation_label;
    public static String RemoteLocationForm_RemoteLocation_Label;
    /**
     * Each RemoteReconcilerPreferencePage_ entry has a lower-case _tooltip partner. The match is
     * case-sensitive, so a properties key ending in _TOOLTIP would not fill these fields.
     */
    public static String RemoteReconcilerPreferencePage_ShowNonPendingChanges;
    public static String RemoteReconcilerPreferencePage_ShowNonPendingChanges_tooltip;
    public static String RemoteReconcilerPreferencePage_ShowRemoteView;
    public static String RemoteReconcilerPreferencePage_ShowRemoteView_tooltip;
    public static String RemoteReconcilerPreferencePage_ShowPromptForConnect;
    public static String RemoteReconcilerPreferencePage_ShowPromptForConnect_tooltip;
    public static String RemoteReconcilerPreferencePage_DeleteRemoteResourcesWhenLocalDeleted;
    public static String RemoteReconcilerPreferencePage_DeleteRemoteResourcesWhenLocalDeleted_tooltip;
    public static String RemoteReconcilerPreferencePage_PromptForDeletingRemoteResourcesWhenLocalDeleted;
    public static String RemoteReconcilerPreferencePage_PromptForDeletingRemoteResourcesWhenLocalDeleted_tooltip;
    public static String RemoteReconcilerPreferencePage_SwitchContextAfterCreatingNewContextForProject;
    public static String RemoteReconcilerPreferencePage_SwitchContextAfterCreatingNewContextForProject_tooltip;
    /**
     * Numeric suffixes such as _0 and _Message_1 are simply part of the key names; NLS gives them
     * no special meaning.
     */
    public static String ProjectConversionSelectionForm_0;
    public static String ProjectConversionSelectionForm_1;
    public static String ProjectConversionSelectionForm_2;
    public static String ProjectConversionSelectionForm_Message_0;
    public static String ProjectConversionSelectionForm_Message_1;
    /**
     * Three separate keys, one for each case named by its suffix, and each is assigned
     * independently.
     */
    public static String ProjectCreationValidation_RemoteLocation_Empty;
    public static String ProjectCreationValidation_LocalAndRemoteLocation_Empty;
    public static String ProjectCreationValidation_LocalLocation_Empty;
    public static String PushPullPreferencePage_build;
    public static String PushPullPreferencePage_save;
    public static String PushPullPreferencePage_pullFromRemoteOnLocalProjectCreation;
    public static String PushPullPreferencePage_pullFromRemoteOnLocalProjectCreation_tooltip;
    /**
     * error1 to error3 and projectWarn1 and projectWarn2 are distinct keys. If one number is
     * missing from the properties file, only that field gets a placeholder.
     */
    public static String RemoteProjectMainPage_browse;
    public static String RemoteProjectMainPage_error1;
    public static String RemoteProjectMainPage_error2;
    public static String RemoteProjectMainPage_error3;
    public static String RemoteProjectMainPage_projectName;
    public static String RemoteProjectMainPage_projectWarn1;
    public static String RemoteProjectMainPage_projectWarn2;
    public static String RemoteProjectMainPage_remote;
    public static String RemoteProjectMainPage_validateTask;
    public static String RemoteProjectMainPage_validateBoxText;
    public static String RemoteProjectMainPage_validateBoxMessage;
    /**
     * Four Wizard_Title_ keys, one per suffix. Parallel sets with the same suffixes appear under
     * RemoteProjectsContextPage_ below, and each set is loaded on its own.
     */
    public static String RemoteProjectMainPage_Wizard_Title_LocalProject;
    public static String RemoteProjectMainPage_Wizard_Title_MountedProject;
    public static String RemoteProjectMainPage_Wizard_Title_RemoteProject;
    public static String RemoteProjectMainPage_Wizard_Title_SyncProject;
    public static String RemoteProjectMakefilePage_addTemplatesCheckbox;
    public static String RemoteProjectMakefilePage_addTemplatesCheckboxTooltip;
    public static String RemoteProjectMakefilePage_createMakefilesJob;
    public static String RemoteProjectMakefilePage_errorRemoteMakefileExists;
    public static String RemoteProjectMakefilePage_errorRemoteMakefileExistsProjects;
    public static String RemoteProjectMakefilePage_makefilePageDescription;
    public static String RemoteProjectMakefilePage_makefileTemplates;
    public static String RemoteProjectMakefilePage_makefileTemplatesDescription;
    /**
     * The Description keys here cover three suffixes while the Title keys below cover four; this
     * group has no LocalProject description.
     */
    public static String RemoteProjectsContextPage_Wizard_Description_MountedProject;
    public static String RemoteProjectsContextPage_Wizard_Description_RemoteProject;
    public static String RemoteProjectsContextPage_Wizard_Description_SyncProject;
    public static String RemoteProjectsContextPage_Wizard_Title_LocalProject;
    public static String RemoteProjectsContextPage_Wizard_Title_MountedProject;
    public static String RemoteProjectsContextPage_Wizard_Title_RemoteProject;
    public static String RemoteProjectsContextPage_Wizard_Title_SyncProject;
    public static String RemoteProjectsContextPage_Wizard_msg_notMountedProject;
    /**
     * selected_project_label and selected_projects_label differ by a single letter and are
     * separate keys, each needing its own entry.
     */
    public static String RemoteProjectsLocationPage_description;
    public static String RemoteProjectsLocationPage_selected_project_label;
    public static String RemoteProjectsLocationPage_selected_projects_label;
    public static String RemoteProjectsLocationPage_localLocationLabel;
    public static String RemoteProjectsLocationPage_remoteLocationDescriptionLabel;
    public static String RemoteProjectsLocationPage_remoteLocationLabel;
    public static String RemoteProjectsLocationPage_title;
    public static String RemoteProjectsWizard_ProjectSettingsDialog_Message;
    public static String RemoteProjectsWizard_ProjectSettingsDialog_Title;
    public static String RemoteProjectsWizardActionDelegate_ErrorDialogMessage;
    public static String RemoteProjectsWizardActionDelegate_ErrorDialogTitle;
    /**
     * Two separate description keys under the same page prefix, distinguished only by the
     * Local_Project segment.
     */
    public static String RemoteProjectTypeSelectionPage_Description;
    public static String RemoteProjectTypeSelectionPage_Local_Project_Description;
    
    /**
     * Two prefixes are interleaved here; the order has no effect on loading.
     */
    public static String ProjectTypeSelectionForm_error_message;
    public static String RemoteContextForm_notAbsolute;
    public static String ProjectTypeSelectionForm_Local_Project_Type;
    public static String ProjectTypeSelectionForm_Mounted_Project_Description;
    public static String ProjectTypeSelectionForm_Mounted_Project_Type;
    public static String ProjectTypeSelectionForm_Pure_Remote_Project_Description;
    public static String ProjectTypeSelectionForm_Pure_Remote_Project_Type;
    public static String ProjectTypeSelectionForm_Synchronized_Project_Description;
    public static String ProjectTypeSelectionForm_Synchronized_Project_Type;

    /**
     * Of the LocalLocationForm_ keys, only pushToCurrent and pushToAll have _tooltip partners.
     */
    public static String LocalLocationForm_associate;
    public static String LocalLocationForm_browse;
    public static String LocalLocationForm_error1;
    public static String LocalLocationForm_error2;
    public static String LocalLocationForm_localCopy;
    public static String LocalLocationForm_localLocation;
    public static String LocalLocationForm_location;
    public static String LocalLocationForm_location_root;
    public static String LocalLocationForm_mount;
    public static String LocalLocationForm_sync;
    public static String LocalLocationForm_useDefault;
    public static String LocalLocationForm_validate;
    public static String LocalLocationForm_pushOnSave;
    public static String LocalLocationForm_pushToCurrent;
    public static String LocalLocationForm_pushToCurrent_tooltip;
    public static String LocalLocationForm_pushToAll;
    public static String LocalLocationForm_pushToAll_tooltip;
    public static String LocalLocationForm_pushOnBuild;
    public static String LocalLocationForm_pullOnRemoteUpdate;
    public static String LocalLocationForm_pullOnCreation;

    /**
     * errorDialogMessage and errorDialogMessageID are separate keys under one prefix, as are the
     * dialog, task and job entries around them.
     */
    public static String NewRemoteProjectsWizard_canceledDialogMessage;
    public static String NewRemoteProjectsWizard_cannceledDialogTitle;
    public static String NewRemoteProjectsWizard_createProjectTaskName;
    public static String NewRemoteProjectsWizard_errorDialogMessage;
    public static String NewRemoteProjectsWizard_errorDialogMessageID;
    public static String NewRemoteProjectsWizard_pullFilesJob;

    /**
     * The RESID_ keys return to the upper-case style, with each action as a _LABEL and _TOOLTIP
     * pair.
     */
    public static String RESID_REMOTE_CONTEXTS_CREATE_LABEL;
    public static String RESID_REMOTE_CONTEXTS_CREATE_TOOLTIP;
    public static String RESID_REMOTE_CONTEXTS_ADD_LABEL;
    public static String RESID_REMOTE_CONTEXTS_ADD_TOOLTIP;
    public static String RESID_REMOTE_CONTEXTS_REMOVE_LABEL;
    public static String RESID_REMOTE_CONTEXTS_REMOVE_TOOLTIP;
    public static String RESID_REMOTE_CONTEXTS_CHANGE_LABEL;
    public static String RESID_REMOTE_CONTEXTS_CHANGE_TOOLTIP;
    public static String RESID_REMOTE_CONTEXTS_MOVEUP_LABEL;
    public static String RESID_REMOTE_CONTEXTS_MOVEUP_TOOLTIP;
    public static String RESID_REMOTE_CONTEXTS_MOVEDOWN_LABEL;
    public static String RESID_REMOTE_CONTEXTS_MOVEDOWN_TOOLTIP;
    /**
     * These RemoteContextsForm_ keys use short suffixes such as Add and Remove. They are distinct
     * from the RESID_ add and remove keys above, so both sets need entries in the properties file.
     */
    public static String RemoteContextsForm_RemoteContext;
    public static String RemoteContextsForm_Connection;
    public static String RemoteContextsForm_Folder;
    public static String RemoteContextsForm_Add;
    public static String RemoteContextsForm_Remove;
    public static String RemoteContextsForm_Up;
    public static String RemoteContextsForm_Down;
    public static String RemoteContextsForm_Add_title;
    public static String RemoteContextsForm_Add_message;
    public static String RemoteContextsForm_noContexts;
    /**
     * Two keys that differ only in the segment after Type_.
     */
    public static String RemoteContextsInput_Type_ProjectContexts;
    public static String RemoteContextsInput_Type_HostContexts;
    public static String RemoteContextsView_PrimaryDecorator;
    /**
     * RemoteContexts_SelectRemoteContext and RemoteContexts_Select_a_remote_context are different
     * keys despite similar names, and each needs its own entry.
     */
    public static String RemoteContexts_SelectRemoteContext;   
    public static String RemoteContexts_Select_a_remote_context;

    public static String RemoteContextsPropertyPage_Contexts;
    
    /**
     * Three keys under one RemoteContextsPrompt_ prefix.
     */
    public static String RemoteContextsPrompt_Switch_title;
    public static String RemoteContextsPrompt_Switch_to_new_context;
    public static String RemoteContextsPrompt_Always_switch_contexts;

    /**
     * The PROJECT_EXPLORER_ACTION_ keys have no tooltip partners.
     */
    public static String PROJECT_EXPLORER_ACTION_SYNCHRONIZE_WITH;
    public static String PROJECT_EXPLORER_ACTION_PULL_CONTEXT;
    public static String PROJECT_EXPLORER_ACTION_PUSH_CONTEXT;
    
    /**
     * A new key can go anywhere in the class, as long as its field is a public static non-final
     * String with a matching key in the properties file.
     */
    public static String RECONCILE_VIEWER_WAITING_FOR_RSE_TO_INITIALIZE;
}
