/*
 * Names the resource-bundle keys for the BAR editor's user-visible text as string constants, so
 * callers pass a constant rather than a literal. Code gets the display text by handing one of
 * these keys to BAREditorPlugin.getString, which looks it up in the plugin's resource bundle,
 * formats it with MessageFormat and returns the key itself when the bundle has no such entry. The
 * interface holds only constants, with no state or behaviour.
 */
package com.ibm.etools.mft.bar.editor;

/**
 * Fields declared in an interface are implicitly public, static and final, so an implementing
 * class can use these names unqualified; the explicit modifiers below change nothing.
 */
public interface IBARFileEditorNLConstants 
{
    /**
     * A renamed key is not caught at compile time: if the value stops matching a bundle entry,
     * getString catches the MissingResourceException and returns this literal text, so the key
     * string itself appears in the dialog.
     */
    public static final String READONLY_SAVE_ERROR_REASON = "BAREditor.Save.ReadOnly.Res"; //$NON-NLS-BAREditor.Save.ReadOnly.Res$
    public static final String READONLY_SAVE_ERROR_SIT    = "BAREditor.Save.ReadOnly.Sit"; //$NON-NLS-BAREditor.Save.ReadOnly.Sit$
    public static final String READONLY_TITLE = "BAREditor.Save.ReadOnly.Title"; //$NON-NLS-BAREditor.Save.ReadOnly.Title$
    /**
     * Bundle lookups are case-sensitive, and this group spells its prefix BAREditor while later
     * groups use BarEditor, so each value must be kept exactly as written.
     */
    public static final String READONLY_MESSAGE = "BAREditor.Save.ReadOnly.Message"; //$NON-NLS-BAREditor.Save.ReadOnly.Message$
    public static final String READONLY_UPDATE_TITLE = "BAREditor.Save.ReadOnly.Update.Title"; //$NON-NLS-BAREditor.Save.ReadOnly.Update.Title$
    public static final String READONLY_UPDATE_MESSAGE = "BAREditor.Save.ReadOnly.Update.Message"; //$NON-NLS-BAREditor.Save.ReadOnly.Update.Message$
    
    // New file wizard
    public static final String BAR_WIZ_TITLE = "NewBarFileWizard.shellTitle"; //$NON-NLS-NewBarFileWizard.shellTitle$
    /**
     * If the bundle text for a key such as this contains {0}, getString(key, p1) substitutes p1
     * there; a null p1 is replaced by an empty string before formatting, so the placeholder
     * becomes blank rather than the word null.
     */
    public static final String BAR_WIZ_PAGE_TITLE      = "NewBarFileWizard.pageTitle"; //$NON-NLS-NewBarFileWizard.pageTitle$
    public static final String BAR_WIZ_DESC       = "NewBarFileWizard.description"; //$NON-NLS-NewBarFileWizard.description$
    public static final String BAR_WIZ_ERROR_MSG    = "NewBarFileWizard.errorMessage"; //$NON-NLS-NewBarFileWizard.errorMessage$
    
    // Resource Selection Group
    public static final String RES_GRP_RESOURCE    = "ResourceGroup.resource"; //$NON-NLS-ResourceGroup.resource$
    /**
     * These values use a ResourceGroup prefix rather than a BAR one; getString reads only this
     * plugin's own bundle, so the entries must exist there whatever the prefix.
     */
    public static final String RES_GRP_NAME_EXISTS    = "ResourceGroup.nameExists"; //$NON-NLS-ResourceGroup.nameExists$
    public static final String RES_GRP_NO_PROJ_SEL    = "ResourceGroup.noProjectSelected"; //$NON-NLS-ResourceGroup.noProjectSelected$
    public static final String RES_GRP_NO_PROJ    = "ResourceGroup.noProject"; //$NON-NLS-ResourceGroup.noProject$
    public static final String RES_GRP_EMPTY_NAME    = "ResourceGroup.emptyName"; //$NON-NLS-ResourceGroup.emptyName$

    // Container selection dialog
    public static final String CONTAINER_MSG    = "ContainerSelectionDialog.message"; //$NON-NLS-ContainerSelectionDialog.message$
    
    // Bar file wizard page
    public static final String BAR_WIZ_PAGE_PROGRESS   = "WizardNewFileCreationPage.progress"; //$NON-NLS-WizardNewFileCreationPage.progress$
    /**
     * Even the one-argument getString passes the bundle text through MessageFormat, so a single
     * quote in any of these texts is read as a quote mark and must be written twice to appear in
     * the output.
     */
    public static final String BAR_WIZ_PAGE_ERROR_TITLE   = "WizardNewFileCreationPage.errorTitle"; //$NON-NLS-WizardNewFileCreationPage.errorTitle$
    public static final String BAR_WIZ_PAGE_FILE_LABEL  = "WizardNewFileCreationPage.fileLabel"; //$NON-NLS-WizardNewFileCreationPage.fileLabel$
    /**
     * This constant and the one above differ only by a suffix, and their values differ in the same
     * way, so choosing between them decides which bundle entry is shown.
     */
    public static final String BAR_WIZ_PAGE_FILE   = "WizardNewFileCreationPage.file"; //$NON-NLS-WizardNewFileCreationPage.file$
    public static final String BAR_WIZ_PAGE_INTERNAL_ERROR   = "WizardNewFileCreationPage.internalErrorTitle"; //$NON-NLS-WizardNewFileCreationPage.internalErrorTitle$
    public static final String BAR_WIZ_PAGE_INTERNAL_ERROR_MSG   = "WizardNewFileCreationPage.internalErrorMessage"; //$NON-NLS-WizardNewFileCreationPage.internalErrorMessage$
    public static final String BAR_WIZ_PAGE_FILE_EXISTS_MSG   = "WizardNewFileCreationPage.fileExistsMessage"; //$NON-NLS-WizardNewFileCreationPage.fileExistsMessage$
    
    // Misc.
    public static final String SHOW_PROPERTIES_LABEL = "ShowPropertySheetAction.label"; //$NON-NLS-ShowPropertySheetAction.label$
    /**
     * For two arguments, getString(key, "a", null) builds the array {"a", ""}, so a text holding
     * {0} and {1} renders the first as a and the second as blank.
     */
    public static final String BAR_EDITOR_ADD_BUTTON = "BarEditor.addButton"; //$NON-NLS-BarEditor.addButton$
    public static final String BAR_EDITOR_REMOVE_BUTTON = "BarEditor.removeButton"; //$NON-NLS-BarEditor.removeButton$
    public static final String BAR_EDITOR_EDIT_BUTTON = "BarEditor.editButton"; //$NON-NLS-BarEditor.editButton$
    public static final String BAR_EDITOR_REFRESH_BUTTON = "BarEditor.refreshButton"; //$NON-NLS-BarEditor.refreshButton$
    public static final String BAR_EDITOR_HIDE_SRC_BUTTON = "BarEditor.hideSrcButton"; //$NON-NLS-BarEditor.hideSrcButton$
    
    // BarEditor page titles
    public static final String BAR_EDITOR_CONFIGURE = "BarEditor.Configure"; //$NON-NLS-BarEditor.Configure$
    /**
     * Adding a page title means adding a constant here and a matching entry to the bundle; without
     * the bundle entry the raw key string shows as the title.
     */
    public static final String BAR_EDITOR_CONTENT = "BarEditor.Content"; //$NON-NLS-BarEditor.Content$
    public static final String BAR_EDITOR_ADD_REMOVE = "BarEditor.Add_and_Remove"; //$NON-NLS-BarEditor.Add_and_Remove$
	public static final String BAR_EDITOR_INVALID_INPUT = "BarEditor.InvalidInput"; //$NON-NLS-BarEditor.InvalidInput$

    // BarEditor Page Zero
    public static final String BAR_EDITOR_PZERO_ADD_CMF = "BarEditor.PageZero.Add_CMF"; //$NON-NLS-BarEditor.PageZero.Add_CMF$
    public static final String BAR_EDITOR_PZERO_SELECT_FILE = "BarEditor.PageZero.Select_a_file"; //$NON-NLS-BarEditor.PageZero.Select_a_file$
    /**
     * These values share the BarEditor.PageZero prefix and differ only after the last dot, so a
     * typo there still compiles and simply falls back to showing the key.
     */
    public static final String BAR_EDITOR_PZERO_NAME = "BarEditor.PageZero.name"; //$NON-NLS-BarEditor.PageZero.name$
    public static final String BAR_EDITOR_PZERO_TYPE = "BarEditor.PageZero.type"; //$NON-NLS-BarEditor.PageZero.type$
    public static final String BAR_EDITOR_PZERO_MODIFIED = "BarEditor.PageZero.modified"; //$NON-NLS-BarEditor.PageZero.modified$
    public static final String BAR_EDITOR_PZERO_VERSION = "BarEditor.PageZero.version"; //$NON-NLS-BarEditor.PageZero.version$
    public static final String BAR_EDITOR_PZERO_COMMENT = "BarEditor.PageZero.comment"; //$NON-NLS-BarEditor.PageZero.comment$
    public static final String BAR_EDITOR_PZERO_SIZE = "BarEditor.PageZero.size"; //$NON-NLS-BarEditor.PageZero.size$
	public static final String BAR_EDITOR_PZERO_PATH = "BarEditor.PageZero.path"; //$NON-NLS-BarEditor.PageZero.path$
	
	// BarEditor Page Zero Dual Input Dialog 
	public static final String DUAL_INPUT_DIALOG_TITLE = "BarEditor.PageZero.DualInputDialog.title"; //$NON-NLS-BarEditor.PageZero.DualInputDialog.title$
	/**
	 * The dialog keys sit under a DualInputDialog segment, while the saveResources keys that
	 * follow sit directly under BarEditor.PageZero, so constant names and key paths do not follow
	 * the same grouping.
	 */
	public static final String DUAL_INPUT_DIALOG_NAME = "BarEditor.PageZero.DualInputDialog.name"; //$NON-NLS-BarEditor.PageZero.DualInputDialog.name$
	public static final String DUAL_INPUT_DIALOG_COMMENT = "BarEditor.PageZero.DualInputDialog.comment"; //$NON-NLS-BarEditor.PageZero.DualInputDialog.comment$
    public static final String DUAL_INPUT_DIALOG_SAVE_RES = "BarEditor.PageZero.saveResources"; //$NON-NLS-BarEditor.PageZero.saveResources$
    public static final String DUAL_INPUT_DIALOG_SAVE_DIALOG = "BarEditor.PageZero.saveResourcesDialog"; //$NON-NLS-BarEditor.PageZero.saveResourcesDialog$
	
    // BarEditor Page One
    public static final String BAR_EDITOR_PONE_NOCONFIGURED_PRO = "BarEditor.PageOne.NoConfiguredProperties"; //$NON-NLS-BarEditor.PageOne.NoConfiguredProperties$
    public static final String BAR_EDITOR_PONE_NO_SELECTED_PROP = "BarEditor.PageOne.NoSelectedProperties"; //$NON-NLS-BarEditor.PageOne.NoSelectedProperties$
    public static final String BAR_EDITOR_PONE_NO_PROP_IN_SEL = "BarEditor.PageOne.NoPropertiesInSelection"; //$NON-NLS-BarEditor.PageOne.NoPropertiesInSelection$
    /**
     * Constant names abbreviate the key text, so search by the string value, not the name, to find
     * where the bundle defines an entry.
     */
    public static final String BAR_EDITOR_PONE_NO_PROP_IN_SEL_DESC = "BarEditor.PageOne.DescForNoPropInSelection"; //$NON-NLS-BarEditor.PageOne.DescForNoPropInSelection$
    
    // BarEditor Page Logs
    public static final String BAR_EDITOR_SERVICELOG = "BarEditor.ServiceLog"; //$NON-NLS-BarEditor.ServiceLog$
    public static final String BAR_EDITOR_USERLOG = "BarEditor.UserLog"; //$NON-NLS-BarEditor.UserLog$
    public static final String BAR_EDITOR_DEPLOYMENT = "BarEditor.Deployment"; //$NON-NLS-BarEditor.Deployment$
    /**
     * Title and header keys come in pairs for each log; a missing bundle entry for either one
     * shows as its raw key.
     */
    public static final String BAR_EDITOR_PLOG_SERVICELOG_TITLE = "BarEditor.PageLog.ServiceLogTitle"; //$NON-NLS-BarEditor.PageLog.ServiceLogTitle$
    public static final String BAR_EDITOR_PLOG_SERVICELOG_HEADER = "BarEditor.PageLog.ServiceLogHeader"; //$NON-NLS-BarEditor.PageLog.ServiceLogHeader$
    public static final String BAR_EDITOR_PLOG_USERLOG_TITLE = "BarEditor.PageLog.UserLogTitle"; //$NON-NLS-BarEditor.PageLog.UserLogTitle$
    public static final String BAR_EDITOR_PLOG_USERLOG_HEADER = "BarEditor.PageLog.UserLogHeader"; //$NON-NLS-BarEditor.PageLog.UserLogHeader$
    
    // Properties section for deployment information
    public static final String DEPLOY_PROPERTIES_TAB = "BAREditor.Properties.Deploy"; //$NON-NLS-BAREditor.Properties.Deploy$
    /**
     * These values use the BAREditor prefix like the read-only save keys, not the BarEditor prefix
     * of the editor pages.
     */
    public static final String DEPLOY_PROPERTIES_TAB_WORK_RES_FIELD = "BAREditor.Properties.Deploy.WorkspaceResource"; //$NON-NLS-BAREditor.Properties.Deploy.WorkspaceResource$
    public static final String DEPLOY_PROPERTIES_TAB_LAST_COMPILE = "BAREditor.Properties.Deploy.LastCompileStatus"; //$NON-NLS-BAREditor.Properties.Deploy.LastCompileStatus$
    public static final String DEPLOY_PROPERTIES_TAB_CHANGE_BUTTON = "BAREditor.Properties.Deploy.ChangeResource"; //$NON-NLS-BAREditor.Properties.Deploy.ChangeResource$
    public static final String DEPLOY_PROPERTIES_TAB_CHANGE_DIALOG_TITLE = "BAREditor.Properties.Deploy.ChangeResource.Dialog"; //$NON-NLS-BAREditor.Properties.Deploy.ChangeResource.Dialog$

    // BarEditor Page One property
    public static final String BAR_EDITOR_PONE_ADD_INSTANCES = "BarEditor.PageOne.Property.additionalInstances"; //$NON-NLS-BarEditor.PageOne.Property.additionalInstances$
    /**
     * String constants are compile-time constants and are inlined into the classes that use them,
     * so changing a value here takes effect in a using class only after that class is recompiled.
     */
    public static final String BAR_EDITOR_PONE_COMMIT_COUNT = "BarEditor.PageOne.Property.commitCount"; //$NON-NLS-BarEditor.PageOne.Property.commitCount$
    public static final String BAR_EDITOR_PONE_COMMIT_INTERVAL = "BarEditor.PageOne.Property.commitInterval"; //$NON-NLS-BarEditor.PageOne.Property.commitInterval$
    public static final String BAR_EDITOR_PONE_CO_TRANSACTION = "BarEditor.PageOne.Property.coordinatedTransaction"; //$NON-NLS-BarEditor.PageOne.Property.coordinatedTransaction$

    // BarEditor select resource dialog
    public static final String RES_SEL_DIALOG_INCLUDE_SRC    = "ResourceSelectionDialog.includemsgsrc"; //$NON-NLS-ResourceSelectionDialog.includemsgsrc$
    /**
     * The digits in this value are part of the key text, so they must match the bundle entry
     * character for character.
     */
    public static final String RES_SEL_DIALOG_COMPILE_21_ESQL    = "ResourceSelectionDialog.compile21esql"; //$NON-NLS-ResourceSelectionDialog.compile21esql$
    public static final String RES_SEL_DIALOG_OVERRIDE_BROKER_XML    = "ResourceSelectionDialog.overrideBrokerXMLValues"; //$NON-NLS-ResourceSelectionDialog.overrideBrokerXMLValues$

	/**
	 * The number in each constant name matches the number at the end of its key value; keep the
	 * two in step when adding another.
	 */
	public static final String TABLE_LABEL_EXT_1    = "BarTableLabelProvider.extension1"; //$NON-NLS-BarTableLabelProvider.extension1$
	public static final String TABLE_LABEL_EXT_2    = "BarTableLabelProvider.extension2"; //$NON-NLS-BarTableLabelProvider.extension2$
	public static final String TABLE_LABEL_EXT_3    = "BarTableLabelProvider.extension3"; //$NON-NLS-BarTableLabelProvider.extension3$
	public static final String TABLE_LABEL_EXT_4    = "BarTableLabelProvider.extension4"; //$NON-NLS-BarTableLabelProvider.extension4$
	public static final String TABLE_LABEL_EXT_6    = "BarTableLabelProvider.extension6"; //$NON-NLS-BarTableLabelProvider.extension6$
	public static final String TABLE_LABEL_EXT_8    = "BarTableLabelProvider.extension8"; //$NON-NLS-BarTableLabelProvider.extension8$

	/**
	 * This value uses a FragmentEditor prefix, yet it is still resolved against this plugin's
	 * bundle by getString like every other key here.
	 */
	public static final String FRAGMENT_EDITOR_CONFIGURE    = "FragmentEditor.Configure"; //$NON-NLS-FragmentEditor.Configure$
	
	/**
	 * When one of these texts takes placeholders, getString(key, args) fills {0}, {1} and so on
	 * from the array in order; a placeholder with no matching array element is left in the output
	 * as written.
	 */
	public static final String FLOAT_EDITOR_ERROR_ON_REQ = "FloatPropertyEditor.errorOnRequired"; //$NON-NLS-FloatPropertyEditor.errorOnRequired$
	public static final String FLOAT_EDITOR_ERROR_ON_FORMAT    = "FloatPropertyEditor.errorOnFormat"; //$NON-NLS-FloatPropertyEditor.errorOnFormat$
    public static final String FLOAT_EDITOR_ERROR_ON_RANGE   = "FloatPropertyEditor.errorOnRange"; //$NON-NLS-FloatPropertyEditor.errorOnRange$
}
