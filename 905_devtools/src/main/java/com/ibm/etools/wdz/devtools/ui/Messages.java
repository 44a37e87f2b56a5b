/*
 * Holds the user-visible strings for the COBOL wizards, the preference pages and the template
 * editor dialog. Each public static String field is filled by the static initializer, which calls
 * NLS.initializeMessages with BUNDLE_NAME, so each field must match a key in that bundle by exact
 * name. Callers read the fields directly, for example Cobol builds its section-header constants
 * from the Cobol_* values, and TemplateEditorDialog passes several of them to MessageFormat.
 * Renaming a field without renaming its bundle key breaks that link, and Eclipse NLS then puts a
 * missing-message placeholder in the field instead of the text.
 */
package com.ibm.etools.wdz.devtools.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Message IDs File for the Feature Gen and related COBOL and z/OS wizards
 */
public class Messages extends NLS
{
    /**
     * A compile-time literal kept in the source; unlike the non-final fields below, it is not one
     * of the values the bundle supplies.
     */
    public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Base name of the properties bundle read by the static initializer; the bundle file must sit
     * in this package for the lookup to find it.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.wdz.devtools.ui.messages"; //$NON-NLS-1$

    /**
     * Label for the button in the feature selection composite that opens feature definition.
     */
    public static String ChooseFeaturesComposite_DEFINE_BUTTON;

    public static String ChooseFeaturesComposite_INTRO_TEXT;

    /**
     * The Cobol_* section names are read once by the Cobol interface and prefixed with seven
     * spaces there, so their text should hold only the header words and no leading blanks.
     */
    public static String Cobol_CONFIG_SECTION;

    /**
     * Read by Cobol.COBOL_EXT as the extension given to new program sources.
     */
    public static String Cobol_FILE_EXTENSION;

    public static String Cobol_FILE_SECTION;

    public static String Cobol_IO_SECTION;

    public static String Cobol_LINKAGE_SECTION;

    public static String Cobol_LS_SECTION;

    public static String Cobol_WS_SECTION;

    /**
     * The confirm-restore title and message pair are shown together before preferences are reset
     * to defaults.
     */
    public static String CobolFeaturesPreferences_CONFIRM_RESTORE_MESSAGE;

    public static String CobolFeaturesPreferences_CONFIRM_RESTORE_TITLE;

    public static String CobolFeaturesPreferences_DESCRIPTION;

    public static String CompileOptionsComposite_OVERRIDE_COMPILE_LABEL;

    public static String FeatureGenSectionComposite_SECTION_INTRO_MSG;

    public static String FeaturesPreferencesComposite_CODE_GEN_AREA_EDIT_LABEL;

    public static String FeaturesPreferencesComposite_CODE_GEN_AREA_LABEL;

    /**
     * The confirm-delete, confirm-export and confirm-overwrite keys each come as a title and
     * message pair for one confirmation dialog.
     */
    public static String FeaturesPreferencesComposite_CONFIRM_DELETE_MSG;

    public static String FeaturesPreferencesComposite_CONFIRM_DELETE_TITLE;

    public static String FeaturesPreferencesComposite_CONFIRM_EXPORT_OVERWRITE_MSG;

    public static String FeaturesPreferencesComposite_CONFIRM_EXPORT_TITLE;

    public static String FeaturesPreferencesComposite_CONFIRM_OVERWRITE_MSG;

    public static String FeaturesPreferencesComposite_CONFIRM_OVERWRITE_TITLE;

    public static String FeaturesPreferencesComposite_DELETE_BUTTON;

    public static String FeaturesPreferencesComposite_DOWN_BUTTON;

    public static String FeaturesPreferencesComposite_EXPORT_DEFAULT_FILENAME;

    public static String FeaturesPreferencesComposite_EXPORT_DLG_TITLE;

    public static String FeaturesPreferencesComposite_IMPORT_DLG_TITLE;

    public static String FeaturesPreferencesComposite_LIST_LABEL;

    public static String FeaturesPreferencesComposite_NEW_BUTTON;

    public static String FeaturesPreferencesComposite_NEW_DIALOG_MESSAGE;

    public static String FeaturesPreferencesComposite_NEW_DIALOG_TITLE;

    public static String FeaturesPreferencesComposite_RENAME_BUTTON;

    public static String FeaturesPreferencesComposite_RENAME_DIALOG_MESSAGE;

    public static String FeaturesPreferencesComposite_RENAME_DIALOG_TITLE;

    public static String FeaturesPreferencesComposite_UP_BUTTON;

    /**
     * Strings for the composite that picks a partitioned data set and member as the program
     * location.
     */
    public static String HostPDSComposite_ALLOCATE_IF_NEW_CHOICE;

    public static String HostPDSComposite_BROWSE_BUTTON;

    public static String HostPDSComposite_DSNAME_LABEL;

    public static String HostPDSComposite_ENTER_MEMBER_VALIDATE_MSG;

    public static String HostPDSComposite_ENTER_PDS_NAME_VALIDATE_MSG;

    public static String HostPDSComposite_MEMBER_LABEL;

    public static String HostPDSComposite_PDS_GROUP;

    public static String HostPDSComposite_REMOTE_LOC_LABEL;

    public static String HostPDSComposite_SELECT_LOCATION_VALIDATE_MSG;

    public static String HostPDSComposite_SELECT_PDS_MSG;

    public static String HostPDSComposite_SELECT_PDS_TITLE;

    /**
     * Strings for the composite that picks a sequential data set, its connected system and host
     * code page.
     */
    public static String HostSDSComposite_CHOOSE_CONNECTED_SYSTEM;

    public static String HostSDSComposite_HOST_CODE_PAGE;

    public static String HostSDSComposite_SDS_GROUP;

    public static String HostSDSComposite_SDS_NAME_LABEL;

    public static String HostSDSComposite_SDS_REMOTE_LOC;

    public static String HostSDSComposite_SELECT_LOCATION_VALIDATE;

    public static String HostSDSComposite_SELECT_SDS_VALIDATE;

    /**
     * Titles and progress-monitor messages used while the new-program wizard generates and opens
     * the source.
     */
    public static String NewCobolProgramWizard_EXCEPTION_DIALOG_TITLE;

    public static String NewCobolProgramWizard_GENERATION_DIALOG_EXCEPTION;

    public static String NewCobolProgramWizard_GENERATION_ERROR_DIALOG_TITLE;

    public static String NewCobolProgramWizard_MONITOR_CREATING;

    public static String NewCobolProgramWizard_MONITOR_OPENING;

    public static String NewCobolProgramWizard_MONITOR_OPENING_LOCAL;

    public static String NewCobolProgramWizard_WINDOW_TITLE;

    /**
     * Numbered keys for the new-program wizard page; the number is the only link between a field
     * and its bundle entry.
     */
    public static String NewCOBOLProgramWizardPage_1;

    public static String NewCOBOLProgramWizardPage_2;

    public static String NewCOBOLProgramWizardPage_3;

    public static String NewCOBOLProgramWizardPage_4;

    public static String NewCOBOLProgramWizardPage_5;

    public static String NewCOBOLProgramWizardPage_6;

    public static String NewCOBOLProgramWizardPage_7;

    public static String NewCOBOLProgramWizardPage_8;

    public static String NewCOBOLProgramWizardPage_9;

    public static String NewCOBOLProgramWizardPage_10;

    public static String NewCOBOLProgramWizardPage_11;

    public static String NewCOBOLProgramWizardPage_12;

    public static String NewCOBOLProgramWizardPage_13;

    public static String NewCOBOLProgramWizardPage_14;

    public static String NewProgramNameComposite_1;

    public static String NewProgramNameComposite_2;

    public static String NewProgramNameComposite_ADD_COMMENTS_CHOICE;

    public static String NewProgramNameComposite_AUTHOR_NAME_LABEL;

    public static String NewProgramNameComposite_GOTO_NEXT_PAGE_HINT;

    public static String NewProgramNameComposite_OPEN_SNIPPETS_CHOICE;

    public static String NewProgramNameComposite_PROGRAM_NAME_LABEL;

    public static String NewProgramNameComposite_REQUIRED_HINT;

    /**
     * The Preferences_Template_* keys label the template preference table and its import and
     * export error dialogs.
     */
    public static String Preferences_Description;

    public static String Preferences_Template_desc;

    public static String Preferences_Template_pattern;

    /** code column header */
    public static String Preferences_Template_code;

    /** comment column header */
    public static String Preferences_Template_comment;

    /** Preferences import error message */
    public static String Preferences_Template_error_import_title;

    /** Preferences export error message */
    public static String Preferences_Template_error_export_title;

    /** Preferences import error detail message */
    public static String Preferences_Template_error_import_msg;

    /** Preferences export error detail message */
    public static String Preferences_Template_error_export_msg;

    /** bold button that allows editing a template's value */
    public static String Edit_label;

    /** Button that imports all from a previously exported file */
    public static String Import_label;

    /** Button to Export current template preferences */
    public static String Export_label;

    /** Button to Export all templates from Template model */
    public static String Export_All_label;

    /**
     * Label for the option whose value TemplateEditorDialog receives as its isBiDiVisualEditing
     * flag.
     */
    public static String Enable_BiDi_Visual_Editing;

    /**
     * Choices for where a new program is stored: local, partitioned or sequential data set.
     */
    public static String ProgramLocationComposite_LOCAL_CHOICE;

    public static String ProgramLocationComposite_PDS_CHOICE;

    public static String ProgramLocationComposite_PROG_LOC_GROUP;

    public static String ProgramLocationComposite_SDS_CHOICE;

    /**
     * MessageFormat pattern for each entry in the insert-variable list, given the resource id as
     * argument 0 and its label as argument 1; the formatted string is also the lookup key back to
     * the resource, so two resources that format the same would collide.
     */
    public static String TemplateEditorDialog_VALUE_NAME_DISPLAY;

    /**
     * Text of the button that opens the insert-variable popup in the template editor.
     */
    public static String TemplateEditorDialog_BUTTON_INSERT_VAR;

    public static String TemplateEditorDialog_LABEL_DESC;

    public static String TemplateEditorDialog_LABEL_TEMPLATE;

    /**
     * MessageFormat pattern for the template editor title, given the template label as argument 0.
     */
    public static String TemplateEditorDialog_TITLE;

    public static String WizardChooseFeaturesPage_DESCRIPTION;

    public static String WizardChooseFeaturesPage_PAGE_TITLE;

    public static String WizardCompileOptionsPage_DESCRIPTION;

    public static String WizardCompileOptionsPage_PAGE_TITLE;

    public static String WizardNewLocalFilePage_DESCRIPTION;

    public static String WizardNewLocalFilePage_ENTER_FILENAME_VALIDATE_MSG;

    public static String WizardNewLocalFilePage_NEW_FILE_LABEL;

    public static String WizardNewLocalFilePage_PAGE_TITLE;

    /**
     * Validation messages shown by the new-program page when the data set is absent or no program
     * name is entered.
     */
    public static String WizardNewProgramPage_DATASET_NOT_EXIST;

    public static String WizardNewProgramPage_ENTER_PROGNAME_VALIDATE_MSG;

    public static String WizardVerifyFeatureGenPage_DESCRIPTION;

    public static String WizardVerifyFeatureGenPage_PAGE_TITLE;

    /**
     * Runs on first use of the class, so every field already holds its bundle text before any
     * caller reads it.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /** so that nobody can instantiate this */
    private Messages()
    {
    }
}
