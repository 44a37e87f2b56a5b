/*
 * Holds the tuning views' user-interface texts as public static String fields that Eclipse's NLS
 * support fills in from a properties bundle. When the class is first initialized, the static block
 * passes BUNDLE_NAME and this class to NLS.initializeMessages. That call reads the matching
 * properties files and stores each value in the field whose name equals the key. Callers then read
 * a field such as Messages.NL_YES directly, with no lookup method. Until the class is initialized
 * again in a new class loader, the fields keep the texts from that one load, unless some other
 * code assigns to them.
 */
package com.ibm.etools.multicore.tuning.views.nl;

import org.eclipse.osgi.util.NLS;

/**
 * Every member is static, so the class is never needed as an object. Extending NLS gives access to
 * NLS.initializeMessages, and through it to NLS.bind for callers that fill argument placeholders
 * in a loaded text.
 */
public class Messages extends NLS {
	/**
	 * This field is a compile-time constant, so Java copies its literal into each class that reads
	 * it, and reading it does not start initialization of Messages. NLS skips final fields, so no
	 * properties key is needed for it and it is never overwritten.
	 */
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$
	/**
	 * NLS turns this dotted name into the resource path
	 * com/ibm/etools/multicore/tuning/views/nl/Messages.properties and looks it up through the
	 * class loader of Messages. Locale variants are tried from most specific to least. With a
	 * default locale of fr_CA, the order is Messages_fr_CA.properties, then
	 * Messages_fr.properties, then Messages.properties. For each key, the most specific file that
	 * has it wins. Being a compile-time constant, the value is already in place when the static
	 * block runs.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.views.nl.Messages";//$NON-NLS-1$
	/**
	 * Each field is matched by reflection to the properties key with exactly the same name, and
	 * the match is case-sensitive, so this field reads the key NL_Category_Idle_Time. Renaming a
	 * field silently cuts it off from its text unless the key in every locale file and every
	 * caller are renamed too.
	 */
	public static String NL_Category_Idle_Time;
	public static String NL_Compare_Hotspots_Model_Generation_DisplayError;
	public static String NL_DeleteThreadGroupAction_delete;
	public static String NL_GroupNameValidator_errorInUse;
	public static String NL_HotFunctionsStrategyUI_Auto;
	public static String NL_HotFunctionsStrategyUI_Top_N_Functions;
	public static String NL_HotThreadsStrategyUI_Colder;
	public static String NL_HotThreadsStrategyUI_Hotter;
	public static String NL_HotThreadsStrategyUI_Reset;
	public static String NL_HotThreadsStrategy_Avg;
	public static String NL_HotThreadsStrategy_Cold;
	public static String NL_HotThreadsStrategy_Cool;
	public static String NL_HotThreadsStrategy_Hot;
	public static String NL_HotThreadsStrategy_Warm;
	public static String NL_HotspotsEditor_SystemProfileOverview_Elapsed_Time;
	public static String NL_HotspotsEditor_SystemProfileOverview_Event;
	public static String NL_HotspotsEditor_SystemProfileOverview_Events;
	public static String NL_HotspotsEditor_SystemProfileOverview_Issues;
	public static String NL_HotspotsEditor_SystemProfileOverview_Issues_Desc;
	public static String NL_HotspotsEditor_SystemProfileOverview_Overview;
	public static String NL_HotspotsEditor_SystemProfileOverview_Profile_Type;
	public static String NL_HotspotsEditor_SystemProfileOverview_Timer;
	public static String NL_MoveProcessesAction_dialogTitle;
	/**
	 * The key must be spelled exactly like this field name, dialogeMessage included. Correcting
	 * only one side leaves the field with the missing-message placeholder.
	 */
	public static String NL_MoveProcessesAction_dialogeMessage;
	public static String NL_MoveProcessesAction_newProcessGroup;
	public static String NL_MoveThreadsAction_dialogMessage;
	public static String NL_MoveThreadsAction_dialogTitle;
	public static String NL_MoveThreadsAction_newGroup;
	public static String NL_OpenFilterDialogAction_tooltip;
	public static String NL_OpenSourceCompareEditorAction_ErrorTitle;
	public static String NL_Process_Specific;
	public static String NL_ProfileNodeProcess_catchAll;
	public static String NL_PropertiesView_HotspotsEditor_Name;
	public static String NL_RenameCategoryAction_confirm;
	public static String NL_RenameCategoryAction_dialogMessage;
	public static String NL_RenameCategoryAction_dialogTitle;
	public static String NL_RenameThreadGroupAction_dialogMessage;
	public static String NL_RenameThreadGroupAction_dialogTitle;
	public static String NL_RenameThreadGroupAction_title;
	public static String NL_ThreadGroupProcessAction_name;
	public static String NL_ThreadGroupStrategyConfigureDialog_enableButton;
	public static String NL_ThreadGroupStrategyConfigureDialog_shellTitle;
	/**
	 * These three fields match keys beginning NL_ThreadGroupToobarAction_ as spelled here. The
	 * properties entries must keep that exact prefix for the values to load.
	 */
	public static String NL_ThreadGroupToobarAction_configure;
	public static String NL_ThreadGroupToobarAction_groupThreads;
	public static String NL_ThreadGroupToobarAction_name;
	public static String NL_Thread_Specific;
	public static String NL_ToggleAutoCollapseAction_name;

	/**
	 * Declaration order and blank lines play no part in loading, because NLS finds fields by name.
	 * The grouping only helps readers, and a field can move anywhere in the class without changing
	 * its value.
	 */
	public static String NL_CollectionMessageXMLParser_loadMessagesTask;
	public static String NL_CollectionMessageXMLParser_loadTask;
	public static String NL_CollectionMessageXMLParser_saveTask;
	public static String NL_CollectionMessageXMLParser_warn;
	public static String NL_CollectionOptionsWizard_errorMessage;
	public static String NL_CollectionOptionsWizard_errorTitle;
	public static String NL_CollectionOptionsWizard_wizardTitle;

	/**
	 * If no loaded file has a key for one of these fields, NLS does not leave the field null. It
	 * assigns a placeholder text that names the field and the bundle, so the missing entry shows
	 * up in the user interface rather than as a NullPointerException.
	 */
	public static String NL_GettingStartedGroup_cheatSheetLink;
	public static String NL_GettingStartedGroup_connectionLink;
	public static String NL_GettingStartedGroup_docLink;
	public static String NL_GettingStartedGroup_projectLink;
	public static String NL_GettingStartedGroup_sessionLink;
	public static String NL_GettingStartedGroup_title;

	public static String NL_GoToLineAction_dialogMessage;
	public static String NL_GoToLineAction_dialogTitle;
	public static String NL_GoToLineAction_errorNotANumber;
	public static String NL_GoToLineAction_errorRange;

	/**
	 * When another class first reads any of these fields, the JVM initializes Messages before
	 * returning the value, so the text is already loaded. The JVM runs that initialization once,
	 * even if several threads touch the class at the same moment.
	 */
	public static String NL_ColorScheme_function;
	public static String NL_Invocations_Expand_all;
	public static String NL_Invocations_Expand_subtree;
	public static String NL_Invocations_Call_stack;
	public static String NL_Invocations_Clear_function_identifiers;
	public static String NL_Invocations_Collapse_all;
	public static String NL_Invocations_Collapse_subtree;
	public static String NL_Invocations_Graph_the_selected_function;
	public static String NL_Invocations_Identify_the_selected_function;
	public static String NL_Invocations_Close_Editor_Job;
	public static String NL_Invocations_Graph_Function_Task;
	public static String NL_Invocations_Invalid_Input;
	public static String NL_Invocations_Invocations_Editor;
	public static String NL_Invocations_Invocations_Editor_Job;
	public static String NL_Invocations_No_Call_Graph;
	public static String NL_Invocations_Reset_Graph;
	public static String NL_Invocations_Select_Node_Display_Call_Graph;
	public static String NL_Invocations_Show_Function_Name;
	public static String NL_Invocations_Show_Time_Spent;
	public static String NL_Invocations_Toggle_Magnification;
	public static String NL_Invocations_Toolbar_Dropdown_Tooltip;
	public static String NL_Invocations_Sort_by_name;
	public static String NL_Invocations_Sort_by_time_spent;

	/**
	 * These fields are neither final nor private, so any code that can see Messages can assign to
	 * them. Such an assignment changes the text for every later reader in the same class loader,
	 * because all of them share the one static field.
	 */
	public static String NL_ScopeLabelProvider_pending;
	public static String NL_ScopeOutlinePage_heat;
	public static String NL_ScopeOutlinePage_job;
	public static String NL_ScopeOutlinePage_percent;
	public static String NL_ScopeOutlinePage_scope;
	public static String NL_ScopeOutlinePage_ticks;
	
	/**
	 * Texts are copied into the fields only during class initialization. Editing the properties
	 * file while the program runs has no effect on values already loaded.
	 */
	public static String NL_SessionGuidePage_contextError;
	public static String NL_SessionGuidePage_dialogMessage;
	public static String NL_SessionGuidePage_dialogTitle;
	public static String NL_SessionGuidePage_errorLabel;
	public static String NL_SessionGuidePage_jobName;
	public static String NL_SessionGuidePage_link;
	public static String NL_SessionGuidePage_linkText;
	public static String NL_SessionGuidePage_runs;
	public static String NL_SessionGuidePage_title;
	
	/**
	 * To add a message, declare a public static String field here and add a key with the same name
	 * to the base Messages.properties. Locale files may leave the key out; NLS then falls back to
	 * the base file's value for it.
	 */
	public static String NL_SessionPropertySource_activityCount;
	public static String NL_SessionPropertySource_baseline;
	public static String NL_SessionPropertySource_buildContext;
	public static String NL_SessionPropertySource_dateCreated;
	public static String NL_SessionPropertySource_executables;
	public static String NL_SessionPropertySource_name;
	public static String NL_SessionPropertySource_none;
	public static String NL_SessionPropertySource_project;
	public static String NL_SessionPropertySource_runtimeHost;
	public static String NL_SessionPropertySource_id;
	public static String NL_SessionPropertySource_sharedLibs;
	public static String NL_SessionPropertySource_tempDir;

	/**
	 * This stands alone as a field, but it is loaded in the same way as the grouped ones. Only its
	 * name decides which key it gets.
	 */
	public static String NL_Editor_Toolbar_DropDown_Tooltip;


	/**
	 * The three hottestLine keys are independent entries. Although the names share a stem, NLS
	 * links no text to any other, so each needs its own line in every locale file that translates
	 * it.
	 */
	public static String NL_HotnessActions_hottestLine;
	public static String NL_HotnessActions_hottestLineAsc;
	public static String NL_HotnessActions_hottestLineDesc;

	public static String NL_Hotspots_Toolbar_DropDown_Tooltip;
	public static String NL_Hotspots_Function;
	public static String NL_SourceFile;
	public static String NL_Ticks;
	public static String NL_Percentage;

	public static String NL_Error_Expand_RemainingNode;

	/**
	 * NLS stores the raw text from the file without substituting anything. Any argument
	 * placeholders inside a value stay as written until a caller formats them.
	 */
	public static String NL_NewActivityWizard_errorMessage;
	public static String NL_NewActivityWizard_errorTitle;
	public static String NL_NewActivityWizard_taskName;
	public static String NL_NewActivityWizard_windowTitle;
	
	public static String NL_NewScheduledRunWizard_dialogMessage;
	public static String NL_NewScheduledRunWizard_dialogTitle;
	public static String NL_NewScheduledRunWizard_dialogToggle;
	public static String NL_NewScheduledRunWizard_errorMessage;
	public static String NL_NewScheduledRunWizard_errorTitle;
	public static String NL_NewScheduledRunWizard_taskName;
	public static String NL_NewScheduledRunWizard_title;
	public static String NL_NewScheduledRunWizardIntervalPage_continueFor;
	public static String NL_NewScheduledRunWizardIntervalPage_daily;
	public static String NL_NewScheduledRunWizardIntervalPage_date;
	public static String NL_NewScheduledRunWizardIntervalPage_dayOfWeek;
	public static String NL_NewScheduledRunWizardIntervalPage_days;
	public static String NL_NewScheduledRunWizardIntervalPage_friday;
	public static String NL_NewScheduledRunWizardIntervalPage_howLong;
	/**
	 * This field's key must use the spelling indefenetly exactly as declared, or the field gets
	 * the missing-message placeholder.
	 */
	public static String NL_NewScheduledRunWizardIntervalPage_indefenetly;
	public static String NL_NewScheduledRunWizardIntervalPage_interval;
	public static String NL_NewScheduledRunWizardIntervalPage_message;
	public static String NL_NewScheduledRunWizardIntervalPage_monday;
	public static String NL_NewScheduledRunWizardIntervalPage_runOnce;
	public static String NL_NewScheduledRunWizardIntervalPage_saturday;
	public static String NL_NewScheduledRunWizardIntervalPage_sunday;
	public static String NL_NewScheduledRunWizardIntervalPage_thursday;
	public static String NL_NewScheduledRunWizardIntervalPage_time;
	public static String NL_NewScheduledRunWizardIntervalPage_title;
	public static String NL_NewScheduledRunWizardIntervalPage_tuesday;
	public static String NL_NewScheduledRunWizardIntervalPage_wednesday;
	public static String NL_NewScheduledRunWizardIntervalPage_weekly;
	public static String NL_NewScheduledRunWizardIntervalPage_weeks;
	public static String NL_NewScheduledRunWizardIntervalPage_error_isEarlierToday;

	/**
	 * Field names are unique within a Java class, so each key feeds at most one field. A key in
	 * the properties file with no matching field here is simply not stored anywhere.
	 */
	public static String NL_NewSessionWizard_error;
	public static String NL_NewSessionWizard_errorTitle;
	public static String NL_NewSessionWizard_newSession;
	public static String NL_NewSessionWizard_taskName;

	/**
	 * All the NewSessionWizardFirstPage texts live in this one bundle beside the other views'
	 * texts. Their key names therefore must not clash with keys meant for another field.
	 */
	public static String NL_NewSessionWizardFirstPage_browseButton;
	public static String NL_NewSessionWizardFirstPage_buildHostLabel;
	public static String NL_NewSessionWizardFirstPage_duplicateNameError;
	public static String NL_NewSessionWizardFirstPage_nameError;
	public static String NL_NewSessionWizardFirstPage_tmpDirInProjectError;
	public static String NL_NewSessionWizardFirstPage_projectLabel;
	public static String NL_NewSessionWizardFirstPage_remoteContextLabel;
	public static String NL_NewSessionWizardFirstPage_runtimeHostGroup;
	public static String NL_NewSessionWizardFirstPage_sameAsButton;
	public static String NL_NewSessionWizardFirstPage_connectError;
	public static String NL_NewSessionWizardFirstPage_hostNameLabel;
	public static String NL_NewSessionWizardFirstPage_sessionNameMustBeProvided;
	public static String NL_NewSessionWizardFirstPage_sessionNameDuplicate;
	public static String NL_NewSessionWizardFirstPage_sessionNameLabel;
	public static String NL_NewSessionWizardFirstPage_tempDirLabel;
	public static String NL_NewSessionWizardFirstPage_title;
	public static String NL_NewSessionWizardFirstPage_useDefaultButton;

	/**
	 * The Plural and Singular names are two separate keys. Nothing in this class chooses between
	 * them; that choice is left to callers.
	 */
	public static String NL_NewSessionWizardWarnPage_closedWarnPlural;
	public static String NL_NewSessionWizardWarnPage_closedWarnSingular;
	public static String NL_NewSessionWizardWarnPage_jobName;
	public static String NL_NewSessionWizardWarnPage_link;
	public static String NL_NewSessionWizardWarnPage_logWarn;
	public static String NL_NewSessionWizardWarnPage_title;
	public static String NL_NewSessionWizardWarnPage_warnMessage;
	
	/**
	 * Like every field here, these have no initializer, so before the static block runs they would
	 * be null. Because initialization always comes before the first outside read, callers never
	 * see that state.
	 */
	public static String NL_ManageRunsDialog_add;
	public static String NL_ManageRunsDialog_delete;
	public static String NL_ManageRunsDialog_list;
	public static String NL_ManageRunsDialog_listWithHostName;
	public static String NL_ManageRunsDialog_message;
	public static String NL_ManageRunsDialog_shellTitle;
	public static String NL_ManageRunsDialog_timerThreadName;
	public static String NL_ManageRunsDialog_title;
	
	/**
	 * This single formatter text is loaded like every other field. Any arguments it expects are
	 * applied later by the caller, not during loading.
	 */
	public static String NL_MessageFormatter_formatTicksPercent;

	/**
	 * The digits at the end make na1, na2 and na3 distinct keys. This class gives them no order or
	 * relation beyond their names.
	 */
	public static String NL_DecimalFormatter_na1;
	public static String NL_DecimalFormatter_na2;
	public static String NL_DecimalFormatter_na3;

	public static String NL_Error_Retrieve_Function;		
	public static String NL_Error_Retrieve_Profile;
	public static String NL_Empty_Function_Prompt;
	/**
	 * The key must be spelled NL_Error_Get_HopsptosModel to match this field exactly.
	 */
	public static String NL_Error_Get_HopsptosModel;
	public static String NL_Error_Open_Hotspots_Editor;

	public static String NL_CloneAction_activity;
	public static String NL_CloneAction_activityError;
	public static String NL_CloneAction_session;
	public static String NL_CloneAction_sessionError;
	public static String NL_CloneAction_taskName;
	public static String NL_CloneAction_text;

	public static String NL_Close_Hotspots_Job;	
	
	// Error Messages

	public static String NL_ErrorDialogManager_detailUnavailabe;
	/**
	 * This group includes NL_ErrorDialogManager_detailUnavailabe just above. Its key must carry
	 * that same spelling to load.
	 */
	public static String NL_ErrorDialogManager_errorDetail;
	public static String NL_ErrorDialogManager_errorMessage;
	public static String NL_ErrorDialogManager_profileError;
		

	public static String NL_Pending_Node_Label;
	public static String NL_Pending_Node_Tooltip;
	
	// HotspotsHierarchy
	public static String NL_Process;
	/**
	 * Short names such as NL_Process, NL_Thread and NL_Module share one namespace with every other
	 * key in the file. Each must appear only once there, and none can be reused for a different
	 * text.
	 */
	public static String NL_Thread;
	public static String NL_Module;
	
	public static String NL_Category_Group_All;
	public static String NL_Category_Group_User_Define;
	
	// Hotspots viewer sorter info
	public static String NL_Sortable_Column; 
	public static String NL_Loading; 
	
	// Descriptions
	public static String NL_Category_Empty_Tooltip; 
	
	/**
	 * The trailing Java comments on these declarations play no part in loading. The displayed text
	 * comes only from the properties entry whose key matches the field name.
	 */
	public static String NL_Category_Item_Tooltip ; // Category tooltip : Category	
	public static String NL_Category_Item_Tooltip2 ; // Category tooltip : Category Description

	public static String NL_Process_Item_Tooltip ; // Process tooltip : Process	
	public static String NL_Process_Item_Tooltip2 ; // Process tooltip : Process Id

	public static String NL_Thread_Item_Tooltip ; // Thread tooltip : Thread 
	public static String NL_Thread_Item_Tooltip2; // Thread tooltip : Thread Id

	/**
	 * This field loads like any other. Its name decides its key, whatever code later does with the
	 * text.
	 */
	public static String NL_ProfileHierarchyGroupNode_exception;
	
	public static String NL_ToggleKeywordHighlightAction_actionName;
	public static String NL_ToggleLinkingAction_title;
	public static String NL_ToggleSortingAction_title;
	
	public static String NL_ToolCollectionGuidePage_error;
	public static String NL_ToolCollectionGuidePage_title;
	
	// Sample Item Tooltips
	public static String NL_Module_Item_Tooltip2;
	
	/**
	 * The Tooltip and Tooltip2 pairs for modules and functions are separate keys that happen to
	 * sit next to each other. Each needs its own properties entry.
	 */
	public static String NL_Module_Item_Tooltip;
	public static String NL_FindExecutablesRunnable_errorTitle;
	public static String NL_FindExecutablesRunnable_task;
	public static String NL_Function_Item_Tooltip2;

	/**
	 * The _0 and _1 endings are part of the key names. A locale file must use these exact names
	 * for its translations to replace the base values.
	 */
	public static String NL_FunctionLocationListSelectionDialog_0;
	public static String NL_FunctionLocationListSelectionDialog_1;

	public static String NL_Configure_Category_Action;
	public static String NL_Configure_Category_Dialog;
	public static String NL_Configure_Category_Dialog_Description;
	public static String NL_ConfigureSessionAction_action;

	public static String NL_ConfigureSessionWizard_taskName;
	public static String NL_ConfigureSessionWizard_title;
	public static String NL_Open_Source_View_Action;	
	public static String NL_Open_Invocations_View_Action;

	public static String NL_ActionRegenerateRecommendations_title;
	public static String NL_ActionToggleLinking_actionName;

	/**
	 * These action texts are assigned at the same moment as every other field, in the single
	 * NLS.initializeMessages call at the end of the class.
	 */
	public static String NL_ActivityExportAction_name;
	public static String NL_ActivityImportAction_dialogMessage;
	public static String NL_ActivityImportAction_dialogTitle;
	public static String NL_ActivityImportAction_name;
			
	public static String NL_ActivityPropertySource_ActivityCategory;
	public static String NL_ActivityPropertySource_CollectionOptionsCategory;
	public static String NL_ActivityPropertySource_archived;
	public static String NL_ActivityPropertySource_dateCreated;
	public static String NL_ActivityPropertySource_id;
	public static String NL_ActivityPropertySource_name;
	public static String NL_ActivityPropertySource_project;
	public static String NL_ActivityPropertySource_dateRun;
	public static String NL_ActivityPropertySource_activityType;
	public static String NL_ActivityPropertySource_session;
	public static String NL_ActivityPropertySource_state;
	
	public static String NL_ActivityTypePage_activityName;
	public static String NL_ActivityTypePage_activityNameMustBeProvided;
	public static String NL_ActivityTypePage_activityNameDuplicate;
	public static String NL_ActivityTypePage_activityType;
	public static String NL_ActivityTypePage_pageName;
	public static String NL_ActivityTypePage_pageTitle;
	public static String NL_ActivityTypePage_pageMessage;

	/**
	 * Spaces before the semicolon do not change the field name. The key is still
	 * NL_Add_Category_Action with no trailing blank.
	 */
	public static String NL_Add_Category_Action ; // new category
	public static String NL_Edit_Category_Action ; // Edit category in the context menu
	public static String NL_Delete_Category_Action ; // Delete category in the context menu
	public static String NL_Copy_Category_Action ; // Copy category in the context menu
	public static String NL_Hide_Category_Action ; // Hide category in the context menu

	/**
	 * Upper-case names are matched just as strictly as mixed-case ones. NL_ADD_BUTTON would not
	 * pick up a key written NL_Add_Button.
	 */
	public static String NL_ADD_BUTTON; 
	
	public static String NL_AppearancePreferencePage_colorGroup;
	public static String NL_AppearancePreferencePage_scheduleDialog;
	public static String NL_AppearancePreferencePage_scheduleGroup;
	public static String NL_AppearancePreferencePage_showTicksGroup;
	public static String NL_AppearancePreferencePage_sourceViewerGroup;

	public static String NL_ArchiveAction_archiveError;
	public static String NL_ArchiveAction_archiveTask;
	public static String NL_ArchiveAction_restoreError;
	public static String NL_ArchiveAction_restoreTask;
	public static String NL_ArchiveRoot;

	public static String NL_EDIT_BUTTON;
	public static String NL_DELETE_BUTTON;
	public static String NL_COPY_BUTTON;
	public static String NL_SELECTALL_BUTTON;
	public static String NL_DESELECTALL_BUTTON;

	public static String NL_Category_Name_Column;
	public static String NL_Category_Description_Column;
	public static String NL_Category_Description_Column_Tooltip;

	/**
	 * The title and tooltip pairs for the New, Edit and Copy dialogs are six independent keys. A
	 * missing one affects only its own field.
	 */
	public static String NL_Category_New_Dialog_Title; 
	public static String NL_Category_New_Dialog_Tooltip ; 

	public static String NL_Category_Edit_Dialog_Title ; 
	public static String NL_Category_Edit_Dialog_Tooltip ; 

	public static String NL_Category_Copy_Dialog_Title ; 
	public static String NL_Category_Copy_Dialog_Tooltip ; 
	public static String NL_Category_Edit_Dialog_Search_By ; 
	
	public static String NL_Category_Edit_Dialog_Name_Field ; 

	public static String NL_Category_Edit_Dialog_Process ; 
	public static String NL_Category_Edit_Dialog_Process_Tooltip ; 

	public static String NL_Category_Edit_Dialog_Name ; 
	public static String NL_Category_Edit_Dialog_Category_Name_Tooltip ; 

	public static String NL_Category_Edit_Dialog_Description ; 

	public static String NL_Category_Edit_Dialog_Process_Id ; 
		
	public static String NL_Category_Edit_Dialog_Thread ; 

	public static String NL_Category_Edit_Dialog_Type_Field ; 

	public static String NL_Category_Edit_Dialog_Module ; 
	public static String NL_Category_Edit_Dialog_Module_Tooltip ; 

	public static String NL_Category_Edit_Dialog_Function; 
	public static String NL_Category_Edit_Dialog_Function_Tooltip ; 

	public static String NL_Category_Edit_Dialog_SourceFileName ; 
	public static String NL_Category_Edit_Dialog_SourceFileName_Tooltip ; 

	public static String NL_Category_Edit_Dialog_Filter_Condition ; 
	public static String NL_Category_Edit_Dialog_Filter_Condition_Tooltip ; 


	public static String NL_Open_Source_Failed; 
	
	/**
	 * Dup_Name and Error_CategoryName_Exist are two different keys. Both need entries, even if a
	 * translator gives them the same wording.
	 */
	public static String NL_Category_Edit_Dialog_Error_CategoryName; 
	public static String NL_Category_Edit_Dialog_Error_CategoryName_Exist; 
	public static String NL_Category_Edit_Dialog_Dup_Name; 

	public static String NL_Hotspots_Show_Hierarchy_Tree; 
	public static String NL_Hotspots_Hide_Hierarchy_Tree; 
	public static String NL_Hotspots_Filter_Bar_Hint; 
	public static String NL_Hotspots_Query_Job; 
	public static String NL_Hotspots_Query_Task; 
	public static String NL_Hotspots_Query_Error; 
	public static String NL_Hotspots_Query_Error2; 
	/**
	 * NL_Hotspots_Query_Catetory_Error and NL_Hotspots_Catetory_Node_Lookup_Error below must keep
	 * the spelling Catetory in their keys to load.
	 */
	public static String NL_Hotspots_Query_Catetory_Error; 
	public static String NL_Hotspots_Query_Function_Task; 
	public static String NL_Hotspots_Functions_View_Filter_Clear; 
	public static String NL_Hotspots_Functions_View_Filter_Text; 
	public static String NL_Hotspots_Functions_View_Update_Task; 
	public static String NL_Hotspots_Model_Generation_Error;

	public static String NL_Hotspots_Catetory_Node_Lookup_Error;
	/**
	 * The key must match the spelling MessageDiglog used in this field name. The same holds for
	 * the Compare and Scorecard fields that use that word.
	 */
	public static String NL_Hotspots_Model_Generation_MessageDiglog_Title;

	public static String NL_CgActionRecoverState_state;
	public static String NL_CgActionSaveState_save;
	public static String NL_CgActionShowFunctionName_functionName;
	public static String NL_CgActionShowTimingData_showTiming;

	public static String NL_CgConstants_expandChildren;
	public static String NL_CgConstants_expandParents;
	public static String NL_CgConstants_fromCallers;
	public static String NL_CgConstants_function;
	public static String NL_CgConstants_none;
	public static String NL_CgConstants_selection;
	public static String NL_CgConstants_toCallers;

	public static String NL_CgControls_reset;
	public static String NL_CgControls_zoom;

	public static String NL_CgInvocationsEditorInput_unknown;

	public static String NL_CgNode_unknown;

	/**
	 * Despite its name, this is a plain String field loaded from the key NL_Change_toString. It
	 * has no tie to the toString method of Object.
	 */
	public static String NL_Change_toString;

	public static String NL_ChooseBuildContextDialog_job;
	public static String NL_ChooseBuildContextDialog_link;


	public static String NL_Source_Lookup_Dialog_Title; 
	public static String NL_Source_Lookup_Dialog_Description; 


	/**
	 * The numbered _0, _1 and _2 fields of this preference page are matched by their full names.
	 * Renumbering them means renaming the keys as well.
	 */
	public static String NL_PerformanceEditorPreferencePage_cold;
	public static String NL_PerformanceEditorPreferencePage_hot;
	public static String NL_PerformanceEditorPreferencePage_ticks;
	public static String NL_PerformanceEditorPreferencePage_overviewRuler;
	public static String NL_PerformanceEditorPreferencePage_verticalRuler;
	public static String NL_PerformanceEditorPreferencePage_0;
	public static String NL_PerformanceEditorPreferencePage_1;
	public static String NL_PerformanceEditorPreferencePage_2;

	public static String NL_PerformanceEditor_Close_Editor_Job;
	public static String NL_PerformanceEditor_contextMenu_preferences;
	public static String NL_PerformanceEditor_switchEditor;
	public static String NL_PerformanceEditor_summaryLine;
	/**
	 * NL_PerformanceEditor_LINE and NL_PerformanceEditor_LINES differ only by a final S. They are
	 * still separate keys, and NLS cannot stand in one for the other.
	 */
	public static String NL_PerformanceEditor_LINE;
	public static String NL_PerformanceEditor_LINES;
	public static String NL_PerformanceEditor_WrongInput;
	public static String NL_ViewUtil_na;

	public static String NL_PerformanceExplorerView_archive_0;
	public static String NL_PerformanceExplorerView_archive_1;
	public static String NL_PerformanceExplorerView_collapseAll;
	public static String NL_PerformanceExplorerView_Delete;
	public static String NL_PerformanceExplorerView_debugLaunchConfig;
	public static String NL_PerformanceExplorerView_deleteTitle;
	public static String NL_PerformanceExplorerView_deleteActivityConfirm;
	public static String NL_PerformanceExplorerView_deleteActivityErrorTitle;
	public static String NL_PerformanceExplorerView_deleteSessionConfirm;
	public static String NL_PerformanceExplorerView_deleteSessionErrorTitle;
	public static String NL_PerformanceExplorerView_deleteMultiConfirm;
	/**
	 * This field's key must keep the spelling Titile exactly as declared.
	 */
	public static String NL_PerformanceExplorerView_deleteMultiErrorTitile;
	public static String NL_PerformanceExplorerView_editLaunchConfig;
	public static String NL_PerformanceExplorerView_filterLaunchConfig;
	public static String NL_PerformanceExplorerView_newActivity;
	public static String NL_PerformanceExplorerView_newRepeatingActivity;
	public static String NL_PerformanceExplorerView_newSessionAction;
	public static String NL_PerformanceExplorerView_renameAction;
	public static String NL_PerformanceExplorerView_renameActivity;
	public static String NL_PerformanceExplorerView_renameActivityErrorTitle;
	public static String NL_PerformanceExplorerView_renameActivityInput;
	public static String NL_PerformanceExplorerView_renameSession;
	public static String NL_PerformanceExplorerView_renameSessionErrorTitle;
	public static String NL_PerformanceExplorerView_renameSessionInput;
	public static String NL_PerformanceExplorerView_rerunFailedActivity;
	public static String NL_PerformanceExplorerView_resetActivityErrorTitle;
	public static String NL_PerformanceExplorerView_runLaunchConfig;
	public static String NL_PerformanceExplorerView_configureOptions;
	public static String NL_PerformanceExplorerView_runConfigurationsAction;

	/**
	 * Format-style keys such as runOnceFormat and weeklyFormat are stored as raw text. Whatever
	 * pattern they hold is applied later by the code that reads them.
	 */
	public static String NL_TuningModelLabelProvider_repeatingError;
	public static String NL_TuningModelLabelProvider_runConfigurations;
	public static String NL_TuningModelLabelProvider_runOnceFormat;
	public static String NL_TuningModelLabelProvider_weeklyFormat;
	public static String NL_TuningModelLabelProvider_workspace;
	public static String NL_TuningModelLabelProvider_stateFailed;
	public static String NL_TuningModelLabelProvider_stateNew;
	public static String NL_TuningModelLabelProvider_stateRunning;
	public static String NL_TuningModelLabelProvider_baseline;
	public static String NL_TuningModelLabelProvider_dailyFormat;
	public static String NL_TuningModelLabelProvider_endingFormat;
	public static String NL_TuningModelLabelProvider_importRoot;
	public static String NL_TuningModelLabelProvider_unknown;
	public static String NL_TuningModelLabelProvider_expired;

	/**
	 * These menu and link texts are public static fields. Reads of them go through Messages, which
	 * the JVM will have initialized before the first read.
	 */
	public static String NL_ViewAdapterHotspots_linkText;
	public static String NL_ViewAdapterHotspots_menuText;

	public static String NL_ViewAdapterScorecard_menuText;

	// File Path Mapping

	public static String NL_Error_Persist_File_Path_Mapping_File_Not_Created;
	/**
	 * Restore_File_Path_Mapping and its _2 twin are distinct keys. A locale file that translates
	 * only one of them leaves the other on the base file's value.
	 */
	public static String NL_Error_Restore_File_Path_Mapping;
	public static String NL_Error_Restore_File_Path_Mapping_2;
	public static String NL_Error_Persist_File_Path_Mapping_Not_Specified;
	public static String NL_Error_Persist_File_Path_Mapping;

	// Source Navigator 
	
	public static String NL_SourceNavigator_error1;
	/**
	 * Only the field name counts for matching, so the space before each semicolon here changes
	 * nothing.
	 */
	public static String NL_SourceNavigator_error2; 
	public static String NL_SourceNavigator_error_open; 
	public static String NL_SourceNavigator_taskName; 
	public static String NL_SourceNavigator_accuracyMessage; 
	public static String NL_SourceNavigator_dialogTitle; 
	public static String NL_SourceNavigator_selectionMessage; 
	public static String NL_SourceNavigator_selectionDetailMessage; 
	public static String NL_SourceNavigator_selectFileMessage; 
	public static String NL_SourceNavigator_selectFileDetailMessage; 
	public static String NL_SourceNavigator_SourceSelectionDialog_Title;
		
	// Compare Hotspots
	public static String NL_Compare_Hotspots_MessageDiglog_Title;
	/**
	 * The Compare Hotspots texts share the one bundle with everything else. A long shared prefix
	 * keeps these keys apart from the plain Hotspots keys.
	 */
	public static String NL_Compare_Hotspots_Query_Job;
	public static String NL_Compare_Compare_Hotspots_Build_Hotspots;
	public static String NL_Compare_Hotspots_Query_Default_Filters;
	public static String NL_Compare_Hotspots_Query_User_Filters;
	public static String NL_Compare_Hotspots_Query_Filters;
	public static String NL_Compare_Hotspots_Activity;
	public static String NL_Compare_Hotspots_Collect_Compiler_Option;
	public static String NL_Compare_Hotspots_Collect_Environment_Option;
	public static String NL_Compare_Hotspots_Editor_Title;
	public static String NL_Compare_Hotspots_First_Activity;
	public static String NL_Compare_Hotspots_Second_Activity;
	public static String NL_Compare_Hotspots_Activity_Result_Equal;
	public static String NL_Compare_Hotspots_Activity_Result_ApproximatelyEqual;
	public static String NL_Compare_Hotspots_Activity_Result_Faster;
	public static String NL_Compare_Hotspots_Activity_Result_Slower;
	public static String NL_Compare_Hotspots_Activity_Result_Better;
	public static String NL_Compare_Hotspots_Activity_Result_Worse;
	public static String NL_Compare_Hotspots_Table_FunctionName;
	public static String NL_Compare_Hotspots_Table_FilterDelta;
	public static String NL_Compare_Hotspots_Table_FunctionDelta;
	public static String NL_Compare_Hotspots_Table_CU;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Column_Tooltip;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Tooltip;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Tooltip2;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Tooltip3;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Tooltip4;
	public static String NL_Compare_Hotspots_Table_FilterDelta_Tooltip5;
	public static String NL_Compare_Hotspots_Table_FunctionDelta_Column_Tooltip;
	public static String NL_Compare_Hotspots_Table_Below_Threshold_Message;
	public static String NL_Compare_Hotspots_Ticks_Increased_Delta_Tooltip;
	public static String NL_Compare_Hotspots_Ticks_Decreased_Delta_Tooltip;
	public static String NL_Compare_Hotspots_Ticks_Equal_Delta_Tooltip;
	public static String NL_Compare_Hotspots_Ticks_Newly_Detected_Tooltip;
	public static String NL_Compare_Hotspots_Ticks_Not_Detected_Tooltip;
	public static String NL_Compare_Hotspots_Filter_Valid_In_One_Activity;
	/**
	 * The Optimization_Option_Change_Dialog fields sit in the Compare group only for layout. Their
	 * keys are matched by their own names, not by their position.
	 */
	public static String NL_Optimization_Option_Change_Dialog_Title;
	public static String NL_Optimization_Option_Change_Dialog_CU;
	public static String NL_Optimization_Option_Change_Dialog_Options_Change;
	public static String NL_Compare_Hotspots_OnlyInSecond;
	public static String NL_Compare_Hotspots_OnlyInBase;
	public static String NL_Compare_Hotspots_NaN;
	public static String NL_Close_Compare_Hotspots_Job;
	public static String NL_Hardware_Event_Counter;
	public static String NL_Compare_Hotspots_Show_Source_Action;
	public static String NL_Compare_Hotspots_Show_Source_Change_Action;
	public static String NL_Compare_Hotspots_Show_Optimization_Change_Action;
	
	/**
	 * The trailing whitespace and tabs after these declarations have no effect on the key names.
	 */
	public static String NL_Compare_Hotspots_Config_Threshold_Action;	
	public static String NL_Compare_Hotspots_Config_Threshold_Dialog_Title;	
	public static String NL_Compare_Hotspots_Config_Threshold_Dialog_Message;	
	public static String NL_Compare_Hotspots_Config_Threshold_Dialog_x;	
	public static String NL_Compare_Hotspots_Config_Threshold_Dialog_Explanation;
	public static String NL_Compare_Hotspots_Config_Content_Common;
	public static String NL_Compare_Hotspots_Config_Content_BaseOnly;
	public static String NL_Compare_Hotspots_Config_Content_SecondOnly;

	public static String NL_Compare_Hotspots_Source_Editor_Label;
	public static String NL_Compare_Hotspots_Model_Generation_Error;

	public static String NL_Compare_Hotspots_Model_Error_Collect_Optimization_Option;
	public static String NL_Compare_hotspots_No_Optimization;
	public static String NL_Set_Baseline_Action;

	public static String NL_Compare_Hotspots_Action;
	public static String NL_Compare_Hotspots_Baseline_Action;
	public static String NL_Compare_Hotspots_Previous_Action;
	public static String NL_Open_Hotspots_Action;

	/**
	 * The Multiple and Single environment-change titles are separate keys. This class holds both,
	 * and neither is derived from the other.
	 */
	public static String NL_Compare_Hotspots_HasMultipleEnvironmentChanges_Title;
	public static String NL_Compare_Hotspots_HasSingleEnvironmentChanges_Title;
	public static String NL_Compare_Hotspots_EnvironmentChanges_Column_Name;
	public static String NL_Compare_Hotspots_EnvironmentChanges_CellToolTip;
	public static String NL_Compare_Hotspots_EnvironmentChanges_ColumnToolTip;

	public static String NL_OpenViewerContributionItem_menuItem;

	// Error Messages

	public static String NL_Error_Threshold_Invalid;
	/**
	 * These error texts are fixed at load time. Any numbers or values shown with them must be
	 * inserted by the caller.
	 */
	public static String NL_Error_Threshold_LessThanOne;
	public static String NL_Set_Baseline_Error;

	// Comparison Preference

	public static String NL_Comparison_Preference_Functions_Group; 
	/**
	 * A Desc suffix is only part of the key name. This class treats
	 * NL_Comparison_Preference_Functions_Group_Desc the same way as any other field.
	 */
	public static String NL_Comparison_Preference_Functions_Group_Desc;
	public static String NL_Comparison_Preference_Column_Group;
	public static String NL_Error_Comparison_Preference_Invalid_Columns;

	public static String NL_Info_Source_Not_Found;
	public static String NL_Info_Source_Not_Found_All;


	// Inlining Information Hover
	public static String NL_InliningInformationControl_title;
	/**
	 * The title and titlePlural fields are independent keys. Nothing in this class picks between
	 * them.
	 */
	public static String NL_InliningInformationControl_titlePlural;


	public static String NL_VirtualCodeRegion_close;
	public static String NL_VirtualCodeRegion_jobName;
	public static String NL_VirtualCodeRegion_loadingMessage;
	public static String NL_VirtualCodeRegion_openSource;
	public static String NL_VirtualCodeRegion_sourceNotFound;

	/**
	 * These wizard-page fields follow the same rule as the rest: public, static, non-final, and
	 * matched by exact name.
	 */
	public static String NL_ExecutablesAndSharedLibsWizardPage_add;
	public static String NL_ExecutablesAndSharedLibsWizardPage_executablesList;
	public static String NL_ExecutablesAndSharedLibsWizardPage_infoLabel;
	public static String NL_ExecutablesAndSharedLibsWizardPage_remove;
	public static String NL_ExecutablesAndSharedLibsWizardPage_sharedLibsList;
	public static String NL_ExecutablesAndSharedLibsWizardPage_title;
	public static String NL_ExecutablesAndSharedLibsWizardPage_search;
	public static String NL_ExecutablesAndSharedLibsWizardPage_searchToolTip;

	/**
	 * If the whole properties file cannot be found, every field here ends up with the
	 * missing-message placeholder rather than null.
	 */
	public static String NL_Project_Source_Selection;
	public static String NL_Project_Source_Selection_Details;
	public static String NL_Source_Selection_Details;
	public static String NL_Error_Project_Source_Lookup;
	public static String NL_Project_Source_Different_Path;
	
	public static String NL_Recommendation_Hotspots_Job; 
	public static String NL_Recommendation_StaticAnalysis_Job;
	public static String NL_RecommendationsDetailsPane_details;
	public static String NL_RecommendationsLabelProvider_high;
	public static String NL_RecommendationsLabelProvider_low;
	public static String NL_RecommendationsLabelProvider_medium;
	public static String NL_RecommendationsLabelProvider_veryHigh;
	public static String NL_RecommendationsView_confidenceLevel;
	/**
	 * The key must be spelled NL_RecommendationsView_descrption to match this field.
	 */
	public static String NL_RecommendationsView_descrption;
	public static String NL_RecommendationsView_resource;
	public static String NL_RecommendationsView_show;

	public static String NL_Recommendation_Static_Job;
	public static String NL_Recommendation_Static_General_Error;

	public static String NL_RefreshSessionAction_action;
	public static String NL_RefreshSessionAction_jobName;
	
	/**
	 * An empty value in the properties file is stored as an empty string. That is different from a
	 * missing key, which gets the placeholder text.
	 */
	public static String NL_RegenerateRecommendationsDialog_emptyListMessage;
	public static String NL_RegenerateRecommendationsDialog_message;
	public static String NL_RegenerateRecommendationsDialog_title;
	
	public static String NL_ResultsAction_loadJob;
	public static String NL_ResultsAction_name;
	
	public static String NL_ResultsDialog_title;
	public static String NL_ResultsDialog_warning;
    
	public static String NL_RootPreferencePage_message;
	
	/**
	 * The Scorecard group is the largest run of related keys. Adding one means adding its line to
	 * the base file, or it shows the placeholder.
	 */
	public static String NL_Scorecard_overviewScore_title;
	public static String NL_Scorecard_buildSystem_title;
	public static String NL_Scorecard_runtimeSystem_title;
	public static String NL_Scorecard_executables_title;
	public static String NL_Scorecard_sharedLibraries_title;
	public static String NL_Scorecard_legend_title;
	public static String NL_Scorecard_singleRecommendation;
	public static String NL_Scorecard_multipleRecommendations;
	public static String NL_Scorecard_system_host;
	public static String NL_Scorecard_system_hardware;
	public static String NL_Scorecard_system_os;
	public static String NL_Scorecard_runtimeSystem_jvm;
	public static String NL_Scorecard_tableField_name;
	public static String NL_Scorecard_tableField_compiler;
	public static String NL_Scorecard_tableField_optimization;
	public static String NL_Scorecard_tableField_interproceduralAnalysis;
	public static String NL_Scorecard_tableField_profileBasedOptimization;
	public static String NL_Scorecard_tableField_feedbackDirectedProgramRestructuring;
	
	public static String NL_Scorecard_tableField_compiler_tooltip;
	public static String NL_Scorecard_tableField_optimization_tooltip;
	
	public static String NL_Scorecard_buildhost_tooltip;
	public static String NL_Scorecard_runtimehost_tooltip;
	
	/**
	 * The three legend keys must use the prefix NL_Scorecard_Lengend_ exactly as spelled in these
	 * field names.
	 */
	public static String NL_Scorecard_Lengend_Green;
	public static String NL_Scorecard_Lengend_Yellow;
	public static String NL_Scorecard_Lengend_Red;
	public static String NL_Scorecard_Query_Job;
	public static String NL_Scorecard_Query_Task;
	public static String NL_Scorecard_Query_SystemModel_Task;
	public static String NL_Scorecard_Query_Host_Task;
	public static String NL_Scorecard_Query_Executable_Task;
	public static String NL_Scorecard_Model_Generation_Error;
	public static String NL_Scorecard_Model_Generation_MessageDiglog_Title;
	public static String NL_Scorecard_Noopt;
	public static String NL_Scorecard_NotDetected;
	public static String NL_Scorecard_Tooltip;
	public static String NL_Scorecard_BuildSystem_Description;
	public static String NL_Scorecard_RuntimeSystem_Description;
	public static String NL_Scorecard_Buildhost_Empty;
	public static String NL_Scorecard_InvalidJRE_Label;
	public static String NL_Scorecard_Runtimehost_Empty;
	
	/**
	 * NL_YES, NL_NO and NL_ON are short keys in the shared namespace. A second entry using one of
	 * these names in the same file would not make a second field.
	 */
	public static String NL_YES;
	public static String NL_NO;
	public static String NL_Hotspot_File_Separator;
	public static String NL_ON;
	
	//properties view
	public static String NL_PropertiesView_HotspotsEditor_Percent;
	/**
	 * These property labels load like all the others. Their values are whatever the most specific
	 * locale file that has each key supplies.
	 */
	public static String NL_PropertiesView_HotspotsEditor_ModuleName;
	public static String NL_PropertiesView_FunctionEntry_CompiledFrom;
	public static String NL_PropertiesView_FunctionEntry_FunctionName;
	public static String NL_PropertiesView_ProfileTreeNode_ProcessCommandLine;
	public static String NL_PropertiesView_ProfileTreeNode_ProcessId;
	public static String NL_PropertiesView_ProfileTreeNode_ProcessName;
	public static String NL_PropertiesView_ProfileTreeNode_ThreadName;
	
	//JavaWizardPage
	public static String NL_JavaWizardPage_Title;
	/**
	 * The JavaWizardPage and JavaScorecard texts share this bundle. Each field's key is its full
	 * name, prefix included.
	 */
	public static String NL_JavaWizardPage_Message;
	public static String NL_JavaWizardPage_ErrorMessage_OutOfRange;
	public static String NL_JavaWizardPage_ErrorMessage_RemoveJRE;
	public static String NL_JavaWizardPage_ErrorMessage_Title_RemoveJRE;
	public static String NL_JavaScorecard_ErrorMessage_Title_AddJRE;
	public static String NL_JavaScorecard_ErrorMessage_Title_ScanJREs;
	public static String NL_JavaScorecard_Percent;
	public static String NL_JavaScorecard_JavaTable_Title;
	public static String NL_JavaScorecard_JavaTable_Add;
	public static String NL_JavaScorecard_JavaTable_Add_Tooltip;
	public static String NL_JavaScorecard_JavaTable_Remove;
	public static String NL_JavaScorecard_JavaTable_Remove_Tooltip;
	public static String NL_JavaScorecard_JavaTable_Scan;
	public static String NL_JavaScorecard_JavaTable_Scan_Tooltip;
	public static String NL_JavaScorecard_JavaTable_ColumnName_Path;
	public static String NL_JavaScorecard_JavaTable_ColumnName_Version;
	public static String NL_JavaScorecard_JavaTable_ColumnName_Vendor;
	public static String NL_JavaScorecard_JavaTable_BrowseForFileDialog_Title;
	public static String NL_JavaWizardPage_ErrorMessage_XmlFailed2Write;
	public static String NL_JavaWizardPage_ErrorMessage_XmlFailed2Parse;
	public static String NL_JavaWizardPage_ErrorMessage_XmlFailed2Find;
	public static String NL_JavaWizardPage_Adding_JRE_Task;
	public static String NL_JavaWizardPage_Searching_JREs_Task;
	
	/**
	 * Each Properties_Status field is a plain text key. This class does not tie it to any status
	 * code; that mapping, if any, lives in the code that reads it.
	 */
	public static String NL_JavaWizardPage_Properties_Status_OK;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JRE_FAILURE;
	
	public static String NL_JavaWizardPage_Properties_Status_ERROR_NO_SUCH_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_NO_EXEC_PERMISSION;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_EMPTY_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_READ_PERMISSION;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_EMPTY;
	
	public static String NL_JavaWizardPage_Properties_Status_ERROR;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_DID_NOT_GET_STATUS;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_CHECK_FAILED;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_SUCH_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NOT_A_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_READ_PERMISSION;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_JRE_LIST_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_USAGE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_CHECK_FAILED;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_SUCH_FILE;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NOT_A_FILE;
	
	public static String NL_JavaWizardPage_Properties_Status_SEARCH_FOUND_NONE;
	
	/**
	 * These three status texts are assigned with the others during the single
	 * NLS.initializeMessages call.
	 */
	public static String NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN;
	public static String NL_JavaWizardPage_Properties_Status_WARN_SERVER_VER_INCOMPAT;
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SERVER_INST;
	
	/**
	 * These are the last message fields before the static block. The block runs after every
	 * declaration, though fields without initializers would be filled correctly wherever the block
	 * sat.
	 */
	public static String NL_Remote_host_is_not_a_supported_system_type;
	public static String NL_Unable_to_get_remote_command_subsystem;
	public static String NL_Unable_to_get_remote_file_system;
	public static String NL_Unable_to_get_remote_host;
	public static String NL_Unable_to_get_remote_process_subsystem;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor stops any code outside this class from creating a Messages instance.
	 * Every use goes through the static fields.
	 */
	private Messages() {
	}

}
