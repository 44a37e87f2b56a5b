/*
 * Holds the UI's translatable strings as public static fields that NLS fills from a properties
 * bundle when the class loads. The static initializer calls initializeMessages once. That call
 * matches each field to the property with the same key and assigns its localized value, so the
 * fields are set before any code reads them. Callers read the fields directly and never create an
 * instance.
 */
package com.ibm.etools.references.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets initializeMessages find and assign the fields by reflection, so each message
 * field must stay public, static and non-final to be filled.
 */
public class Messages extends NLS {
	/**
	 * Base name of the bundle. The class loader resolves it to messages.properties in the nls
	 * package, with locale variants such as messages_de.properties chosen for the running locale.
	 * Changing this string without moving the files leaves no field with its translated text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.references.ui.internal.nls.messages"; //$NON-NLS-1$
	/**
	 * Each field name is the exact property key, and keys are case-sensitive. Renaming a field
	 * without renaming its key in every properties file loses that message.
	 */
	public static String XfilterMatchedYofZitems;
	public static String Workspace;
	public static String Project;
	public static String Links;
	public static String IncomingLinks;
	public static String OutgoingLinks;
	public static String Absolute;
	public static String Relative;
	public static String ConvertLinksToMenu;
	public static String annotations_updating;
	public static String AbstractReferencesProjectPropertiesPage_EnableProjectSpecificSettings;
	public static String AbstractReferencesProjectPropertiesPage_ConfigureWorkspaceSettings;
	public static String ReferencesProjectSettingsLinkArea_ConfigureProjectSettings;
	public static String canceled_resume_udpates;
	public static String canceled_update_link_db_job;
	public static String description;
	public static String disabledErrorMsg;
	public static String enternameorpathpattern;
	public static String errorMsg_FileBufferListener_positionnotnull;
	public static String errorMsg_FileBufferListener_unexpectederror;
	public static String FileBufferListener_IndexOpenDocuments;
	public static String addignorepattern;
	public static String FileBufferListener_RemovePendingIndexRequests;
	public static String FileBufferListener_FlushPendingIndexRequests;
	public static String General;
	public static String hasBeenDisabledUnknownPath;
	public static String hyperlinks_goto_target;
	public static String hyperlinks_multiple_targets;
	public static String hyperlinks_web_hyperlink;
	public static String ignorederived;
	public static String ignoredresources;
	public static String ignores_resources_matching_x;
	public static String IncomingLinksToXwhereSourceFromY;
	public static String InternalQuickFix_Information;
	public static String InternalQuickFix_OpenInfo;
	public static String InternalQuickFix_QuickFixNotFound;
	public static String linkIndexerDisabled;
	public static String cancelIndexerDisabled;
	public static String linkIndexerDisabledSuggestedResolution;
	public static String ConvertLinkPath;
	public static String ConvertLinkStyleCommandLabel;
	public static String couldNotRetrieveContents;
	public static String newName;
	public static String newText;
	public static String NoLinksMatched;
	public static String open_target;
	public static String OutgoingLinksFromXwhereSourceFromY;
	public static String pref_broken_link_severity;
	public static String pref_error;
	public static String pref_warning;
	public static String pref_ignore;
	public static String pref_participant_javasearch;
	public static String prefs_rebuild_link_database_button;
	public static String problemDuringLinkIndexing;
	public static String quickfix_executing_changes;
	public static String quickfix_fix_broken_links;
	public static String quickfix_gathering_changes;
	public static String quickfix_initialization;
	public static String quickfix_performing_quick_fixes;
	public static String quickfix_update_references;
	public static String rename;
	public static String ReferenceQuickFixGenerator_0;
	public static String retryIndexing;
	public static String search_pagecase_sensitive;
	public static String search_pagedirection;
	public static String search_pageincoming_links;
	public static String search_pagelink_text_search_string;
	public static String search_pageoutgoing_links;
	public static String SeeXForGeneralLinkSettings;
	public static String SeeXToControlLinkDisplay;
	public static String SeeXToControlLinkValidation;
	public static String unspecified;
	public static String ValidationPrefs;
	public static String warning_for_asterisk;
	public static String X_Y;
	public static String all_incoming_links_contained_within_X;
	public static String all_outgoing_links_contained_witihin_x;
	public static String ResourceColon;
	public static String ReferencesPreferencePage_IndexerFailedToInitialize;
	public static String ReferencesPreferencePage_SuggestedAction;
	public static String ReferencesProjectSelectionDialog_ProjectSelectionDialogTitle;
	public static String ReferencesValidationPreferencePage_MaximumNumberOfProblems;
	public static String containspathstoexclude;
	public static String FilePatternCreationDialog_PathPattern;
	public static String FilePatternCreationDialog_Browse;
	public static String FilePatternCreationDialog_ExcludeResourceTitle;
	public static String FilePatternCreationDialog_ExcludeResourceDescription;
	public static String ignorePathAndReindex;
	public static String errorMsg_LinksIndexerHasBeenSuspended;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class only holds static strings. The static initializer, not a
	 * constructor, fills the fields.
	 */
	private Messages() {
	}
}
