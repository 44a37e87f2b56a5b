/*
 * Exposes the plug-in's user-visible strings as static fields that the Eclipse NLS mechanism fills
 * from a properties bundle. When the class is first initialized, its static block passes the
 * bundle base name and this class to NLS.initializeMessages. That call reads the properties file
 * for the current locale and assigns each public static non-final String field the value stored
 * under a key equal to the field's name. Callers read the fields directly, so the field name, not
 * its position or group, links a field to its translation.
 */
package com.ibm.etools.multicore.tuning.model.ui.nl;

import org.eclipse.osgi.util.NLS;

/**
 * Extends NLS only to use its static loader; there are no instance members.
 */
public class Messages extends NLS {
	/**
	 * Final and initialized here, so it is a fixed constant rather than a translated message, and
	 * the bundle does not supply it.
	 */
	public static final String copyright = "(c) Copyright Example Corp 2005, 2009."; //$NON-NLS-1$
	
	/**
	 * Base name looked up through the class loader; a locale-specific variant such as
	 * Messages_fr.properties is preferred over the default Messages.properties.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.model.ui.nl.Messages"; //$NON-NLS-1$

	/**
	 * Until the static block runs these fields are null, but reading any of them triggers class
	 * initialization first, so outside code always sees loaded values.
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
	 * Fields are matched by name only, so grouping and blank lines have no effect on loading.
	 */
	public static String NL_NewScheduledRunWizard_dialogMessage;
	public static String NL_NewScheduledRunWizard_dialogTitle;
	public static String NL_NewScheduledRunWizard_dialogToggle;
	public static String NL_NewScheduledRunWizard_errorMessage;
	public static String NL_NewScheduledRunWizard_errorTitle;
	public static String NL_NewScheduledRunWizard_taskName;
	public static String NL_NewScheduledRunWizard_title;
	
	/**
	 * Adding a field without a matching key in the properties file leaves it holding an NLS
	 * placeholder message rather than null, and NLS logs the missing key.
	 */
	public static String NL_NewScheduledRunWizardIntervalPage_for;
	public static String NL_NewScheduledRunWizardIntervalPage_daily;
	public static String NL_NewScheduledRunWizardIntervalPage_date;
	public static String NL_NewScheduledRunWizardIntervalPage_dayOfWeek;
	public static String NL_NewScheduledRunWizardIntervalPage_days;
	public static String NL_NewScheduledRunWizardIntervalPage_friday;
	public static String NL_NewScheduledRunWizardIntervalPage_repeat;
	/**
	 * The key in every properties file must use exactly this spelling, because renaming the field
	 * alone breaks the lookup.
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
	/**
	 * Field names may contain extra underscores; the whole name, underscores included, is the key.
	 */
	public static String NL_NewScheduledRunWizardIntervalPage_error_isEarlierToday;
	public static String NL_NewScheduledRunWizardIntervalPage_error_isAfterYear;
	public static String NL_NewScheduledRunWizardIntervalPage_error_tooEarly;
	public static String NL_NewScheduledRunWizardIntervalPage_run_once_label;
	
	/**
	 * Removing a field here while its key remains in the properties file does not affect loading
	 * of the other fields.
	 */
	public static String NL_TuningModelLabelProvider_repeatingError;
	public static String NL_TuningModelLabelProvider_runConfigurations;
	public static String NL_TuningModelLabelProvider_runOnceFormat;
	public static String NL_TuningModelLabelProvider_weeklyFormat;
	public static String NL_TuningModelLabelProvider_weeklyFormatWithEnding;
	public static String NL_TuningModelLabelProvider_dailyFormat;
	public static String NL_TuningModelLabelProvider_dailyFormatWithEnding;
	public static String NL_TuningModelLabelProvider_workspace;
	public static String NL_TuningModelLabelProvider_stateFailed;
	public static String NL_TuningModelLabelProvider_stateNew;
	public static String NL_TuningModelLabelProvider_stateRunning;
	public static String NL_TuningModelLabelProvider_baseline;
	public static String NL_TuningModelLabelProvider_importRoot;
	public static String NL_TuningModelLabelProvider_unknown;
	public static String NL_TuningModelLabelProvider_expired;
	public static String NL_TuningModelLabelProvider_migrationRoot;
	
	/**
	 * Fields are public and non-final so that the loader can assign them by reflection.
	 */
	public static String NL_CollectionOptionsWizard_errorMessage;
	public static String NL_CollectionOptionsWizard_errorTitle;
	public static String NL_CollectionOptionsWizard_wizardTitle;
	
	public static String NL_ConfigureSessionAction_action;
	public static String NL_ConfigureSessionWizard_taskName;
	public static String NL_ConfigureSessionWizard_title;
	
	/**
	 * JVM class initialization runs the static block once, even when several threads first touch
	 * these fields at the same time.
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
	public static String NL_SessionGuidePage_hostErrorLabel;
	public static String NL_SessionGuidePage_hostLinkText;
	
	/**
	 * To add a string, declare the field here and add the same-named key to the default properties
	 * file and to each translated file.
	 */
	public static String NL_ExecutablesAndSharedLibsWizardPage_add;
	public static String NL_ExecutablesAndSharedLibsWizardPage_executablesList;
	public static String NL_ExecutablesAndSharedLibsWizardPage_infoLabel;
	public static String NL_ExecutablesAndSharedLibsWizardPage_remove;
	public static String NL_ExecutablesAndSharedLibsWizardPage_sharedLibsList;
	public static String NL_ExecutablesAndSharedLibsWizardPage_title;
	public static String NL_ExecutablesAndSharedLibsWizardPage_search;
	public static String NL_ExecutablesAndSharedLibsWizardPage_searchToolTip;
	
	public static String NL_FindExecutablesAndSharedLibsRunnable_errorTitle;
	public static String NL_FindExecutablesAndSharedLibsRunnable_foundPlural;
	public static String NL_FindExecutablesAndSharedLibsRunnable_foundSingular;
	public static String NL_FindExecutablesAndSharedLibsRunnable_searchedPlural;
	public static String NL_FindExecutablesAndSharedLibsRunnable_searchedSingular;
	public static String NL_FindExecutablesAndSharedLibsRunnable_task;
	
	/**
	 * Values are read as they stand from the bundle, and this class applies no formatting of its
	 * own.
	 */
	public static String NL_NewSessionWizard_error;
	public static String NL_NewSessionWizard_errorTitle;
	public static String NL_NewSessionWizard_newSession;
	public static String NL_NewSessionWizard_taskName;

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
	
	public static String NL_NewSessionWizardRootCommandPage_label;
	public static String NL_NewSessionWizardRootCommandPage_text;
	public static String NL_NewSessionWizardRootCommandPage_title;
	public static String NL_NewSessionWizardRootCommandPage_warn;
	public static String NL_NewSessionWizardRootCommandPage_warn_defaults;

	public static String NL_NewSessionWizardWarnPage_closedWarnPlural;
	public static String NL_NewSessionWizardWarnPage_closedWarnSingular;
	public static String NL_NewSessionWizardWarnPage_jobName;
	public static String NL_NewSessionWizardWarnPage_link;
	public static String NL_NewSessionWizardWarnPage_logWarn;
	public static String NL_NewSessionWizardWarnPage_title;
	public static String NL_NewSessionWizardWarnPage_warnMessage;
	public static String NL_NewSessionWizardWarnPage_warnMessageNotLinux;
	
	/**
	 * Keys need to be unique only within this class, since each field maps to one key in this
	 * bundle.
	 */
	public static String NL_NewActivityWizard_errorMessage;
	public static String NL_NewActivityWizard_errorTitle;
	public static String NL_NewActivityWizard_taskName;
	public static String NL_NewActivityWizard_windowTitle;
	
	public static String NL_ActivityTypePage_activityName;
	public static String NL_ActivityTypePage_activityNameMustBeProvided;
	public static String NL_ActivityTypePage_activityNameDuplicate;
	public static String NL_ActivityTypePage_activityType;
	public static String NL_ActivityTypePage_pageName;
	public static String NL_ActivityTypePage_pageTitle;
	public static String NL_ActivityTypePage_pageMessage;
	
	/**
	 * Two fields can share a prefix while one carries a longer suffix; each is still looked up
	 * under its own full name.
	 */
	public static String NL_ChooseBuildContextDialog_job;
	public static String NL_ChooseBuildContextDialog_link;
	
	public static String NL_ChooseRuntimeHostDialog_error;
	public static String NL_ChooseRuntimeHostDialog_message;
	public static String NL_ChooseRuntimeHostDialog_title;

	/**
	 * Every field shares the single bundle named by BUNDLE_NAME; no field is loaded from any other
	 * file.
	 */
	public static String NL_CollectionMessageXMLParser_loadMessagesTask;
	public static String NL_CollectionMessageXMLParser_loadTask;
	public static String NL_CollectionMessageXMLParser_saveTask;
	public static String NL_CollectionMessageXMLParser_warn;
	
	public static String NL_GettingStartedGroup_cheatSheetLink;
	public static String NL_GettingStartedGroup_connectionLink;
	public static String NL_GettingStartedGroup_docLink;
	public static String NL_GettingStartedGroup_projectLink;
	public static String NL_GettingStartedGroup_sessionLink;
	public static String NL_GettingStartedGroup_title;
	
	/**
	 * Has no owner segment in its name, so its key is just the full field name.
	 */
	public static String NL_ArchiveRoot;
	
	public static String NL_ResultsDialog_title;
	
	public static String NL_ToolCollectionGuidePage_error;
	public static String NL_ToolCollectionGuidePage_title;
	
	/**
	 * The order of declarations does not matter to the loader, so new fields can be placed in any
	 * group.
	 */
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
	 * The loader finds this field only under this exact spelling of its name, which each
	 * properties file must copy.
	 */
	public static String NL_PerformanceExplorerView_deleteMultiErrorTitile;
	public static String NL_PerformanceExplorerView_editLaunchConfig;
	public static String NL_PerformanceExplorerView_errorDialogTitle;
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
	public static String NL_PerformanceExplorerView_jobName;
	public static String NL_PerformanceExplorerView_layoutMenu;
	public static String NL_PerformanceExplorerView_migrateAction;
	public static String NL_PerformanceExplorerView_runConfigurationsAction;
	public static String NL_PerformanceExplorerView_moveToAction;
	public static String NL_PerformanceExplorerView_moveToActionProgressDialogTitle;
	
	/**
	 * A lone field follows the same rule as the groups: its name is its key.
	 */
	public static String NL_ProfileAsContributionItem_menuItemText;
	
	public static String NL_ArchiveAction_archiveError;
	public static String NL_ArchiveAction_archiveTask;
	public static String NL_ArchiveAction_restoreError;
	public static String NL_ArchiveAction_restoreTask;

	public static String NL_CloneAction_activity;
	public static String NL_CloneAction_activityError;
	public static String NL_CloneAction_session;
	public static String NL_CloneAction_sessionError;
	public static String NL_CloneAction_taskName;
	public static String NL_CloneAction_text;
	
	public static String NL_RefreshSessionAction_action;
	public static String NL_RefreshSessionAction_jobName;

	public static String NL_ResultsAction_loadJob;
	public static String NL_ResultsAction_name;
	
	/**
	 * Named in a different style from the NL_Owner_purpose pattern, but the loader treats it the
	 * same way, using the full name as the key.
	 */
	public static String NL_Set_Baseline_Action;
	public static String NL_Set_Baseline_Error;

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
	/**
	 * General yes and no words with no owner prefix, stored under their own keys like every other
	 * field.
	 */
	public static String NL_YES;
	public static String NL_NO;
	
	public static String NL_OrientationAction_automatic;
	public static String NL_OrientationAction_horizontal;
	public static String NL_OrientationAction_vertical;
	
	/**
	 * Like the earlier groups, every field here needs a same-named key in each properties file.
	 */
	public static String NL_SessionPropertySource_activityCount;
	public static String NL_SessionPropertySource_baseline;
	public static String NL_SessionPropertySource_buildContext;
	public static String NL_SessionPropertySource_category;
	public static String NL_SessionPropertySource_dateCreated;
	public static String NL_SessionPropertySource_executables;
	public static String NL_SessionPropertySource_name;
	public static String NL_SessionPropertySource_none;
	public static String NL_SessionPropertySource_project;
	public static String NL_SessionPropertySource_rootCommand;
	public static String NL_SessionPropertySource_runtimeHost;
	public static String NL_SessionPropertySource_id;
	public static String NL_SessionPropertySource_imported;
	public static String NL_SessionPropertySource_optionsCategory;
	public static String NL_SessionPropertySource_sharedLibs;
	public static String NL_SessionPropertySource_tempDir;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private and empty so the class is never instantiated; all access goes through the static
	 * fields, which are loaded by the time any of them is read.
	 */
	private Messages() {}
}
