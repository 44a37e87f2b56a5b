/*
 * Declares the localized user-interface strings for the library tooling as public static fields
 * that Eclipse NLS fills in from a properties bundle. On first use of the class, its static
 * initializer calls NLS.initializeMessages. That call matches each field name to the key of the
 * same name in the bundle for the current locale and assigns the text, and other code then reads
 * the fields directly. Nothing is computed here, so the main rule is that field names and bundle
 * keys stay in step.
 */
package com.ibm.etools.jsf.library.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Declared final with a private constructor because it only holds static fields and is never
 * instantiated.
 */
public final class Messages extends NLS {

    /**
     * Names a package-qualified base, so NLS looks up messages.properties in the nls package on
     * the classpath. It picks locale variants such as messages_ja.properties from the running
     * locale, and the NON-NLS marker keeps the constant itself out of externalization.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.jsf.library.internal.nls.messages"; //$NON-NLS-1$

    /**
     * Each field must stay public, static and non-final so NLS can assign it by reflection. A
     * field with no matching key gets placeholder text that notes the missing message, so it is
     * not left null.
     */
    public static String DropIntentPossibleValuesProvider_Bind;
    public static String DropIntentPossibleValuesProvider_Both;
    public static String DropIntentPossibleValuesProvider_Insert;

    /**
     * Renaming any field here means renaming its key in every locale's properties file. Otherwise
     * the new name only gets placeholder text at run time.
     */
    public static String JarAndProjectChooserPage_ChooseProject;
    public static String JarAndProjectChooserPage_ERROR_NON_JSF_JAR;
    public static String JarAndProjectChooserPage_ERROR_DONOT_EXIST;
    public static String JarAndProjectChooserPage_ERROR_HAVENOT_GENERATED;
    public static String JarAndProjectChooserPage_Error_NoComposites;
    public static String JarAndProjectChooserPage_ProjectLabel;

    public static String ImportAdditionalFilesPage_Files;
    public static String ImportAdditionalFilesPage_Add;
    public static String ImportAdditionalFilesPage_Remove;

    /**
     * Keys that share a prefix, such as FromLabel and FromFileSystem, are separate entries,
     * because NLS matches on the exact field name.
     */
    public static String JSFLibrary_BasicsDialog_JarFileGroup;
    public static String JSFLibrary_BasicsDialog_FromLabel;
    public static String JSFLibrary_BasicsDialog_FromFileSystem;
    public static String JSFLibrary_BasicsDialog_FromWorkspace;
    public static String JSFLibrary_BasicsDialog_FromComponentProject;
    public static String JSFLibrary_BasicsDialog_JarFile;
    public static String JSFLibrary_BasicsDialog_JarFile_Browse;
    public static String JSFLibrary_BasicsDialog_Select_Message;
    public static String JSFLibrary_BasicsDialog_Select_Title;
    public static String JSFLibrary_BasicsDialog_SelectFile_Title;
    public static String JSFLibrary_BasicsDialog_SelectFile_Message;
    public static String JSFLibrary_BasicsDialog_CompLib;
    public static String JSFLibrary_BasicsDialog_Name;

    /**
     * Numbered fields such as MoreTLDFiles1 and MoreTLDFiles2 are separate keys. Nothing in this
     * class joins them into one message.
     */
    public static String JSFLibrary_TLDFilesDialog_Title;
    public static String JSFLibrary_TLDFilesDialog_MoreTLDFiles1;
    public static String JSFLibrary_TLDFilesDialog_MoreTLDFiles2;

    public static String JSFLibrary_FaceletCompositesDialog_Title;
    public static String JSFLibrary_FaceletCompositesDialog_Info1;
    public static String JSFLibrary_FaceletCompositesDialog_Info2;

    public static String JSFLibrary_ExternalizeStringDialog_Title;
    public static String JSFLibrary_ExternalizeStringDialog_Label;

    /**
     * Each of these fields loads on its own. Adding one needs a key in the base bundle at least,
     * because locale bundles fall back to it for keys they lack.
     */
    public static String JSFLibraryEditor_FilesTab_I18n_Language;
    public static String JSFLibraryEditor_FilesTab_I18n_BrazilianPortuguese;
    public static String JSFLibraryEditor_FilesTab_I18n_Czech;
    public static String JSFLibraryEditor_FilesTab_I18n_French;
    public static String JSFLibraryEditor_FilesTab_I18n_German;
    public static String JSFLibraryEditor_FilesTab_I18n_Hungarian;
    public static String JSFLibraryEditor_FilesTab_I18n_Italian;
    public static String JSFLibraryEditor_FilesTab_I18n_Japanese;
    public static String JSFLibraryEditor_FilesTab_I18n_Korean;
    public static String JSFLibraryEditor_FilesTab_I18n_Polish;
    public static String JSFLibraryEditor_FilesTab_I18n_Russian;
    public static String JSFLibraryEditor_FilesTab_I18n_SimplifiedChinese;
    public static String JSFLibraryEditor_FilesTab_I18n_Spanish;
    public static String JSFLibraryEditor_FilesTab_I18n_TraditionalChinese;

    public static String JSFLibraryEditor_FilesTab_I18n_InternalizeDialog_Title;
    public static String JSFLibraryEditor_FilesTab_I18n_InternalizeDialog_Label;

    public static String JSFLibrary_PathSelectionDialog_Label;
    public static String JSFLibrary_PathSelectionDialog_Button;

    /**
     * A field holds the raw text from the bundle, unformatted. If callers pass it to NLS.bind, any
     * {0}-style placeholders are filled in there and not here.
     */
    public static String LibraryUtil_ProcessingTags;

    public static String LibraryWizard_CopyRes;

    public static String LibraryWizard_CreateLibDef;

    public static String LibraryWizard_CreateProject;

    public static String LibraryWizard_DefiningApp;

    public static String LibraryWizard_Page1Desc;
    public static String LibraryWizard_Page1Title;

    public static String LibraryWizard_Page2Desc;
    public static String LibraryWizard_Page2Title;

    public static String LibraryWizard_WindowTitle;

    public static String LibraryWizard_DefiningTemplates;

    /**
     * These two names use lower-case words after the prefix, and the bundle key must use this
     * exact spelling.
     */
    public static String Dialog_choose_java_class_title;
    public static String Dialog_choose_java_class;

    public static String PaletteVisibilityPossibleValuesProvider_Absent;
    public static String PaletteVisibilityPossibleValuesProvider_Hidden;
    public static String PaletteVisibilityPossibleValuesProvider_Visible;
    public static String TaglibSelectionDialog_SelectTaglib;

    /**
     * Each Option field is a separate key. The order of declaration has no effect on loading, so
     * reordering fields is harmless, but renaming them is not.
     */
    public static String ModifyAttributeTypeDialog_Title;
    public static String ModifyAttributeTypeDialog_Option;
    public static String ModifyAttributeTypeDialog_Option_SelectType;
    public static String ModifyAttributeTypeDialog_Option_Showall;
    public static String ModifyAttributeTypeDialog_OptionAction;
    public static String ModifyAttributeTypeDialog_OptionBoolean;
    public static String ModifyAttributeTypeDialog_OptionCharacter;
    public static String ModifyAttributeTypeDialog_OptionColor;
    public static String ModifyAttributeTypeDialog_OptionComponentBinding;
    public static String ModifyAttributeTypeDialog_OptionComponentId;
    public static String ModifyAttributeTypeDialog_OptionCssClass;
    public static String ModifyAttributeTypeDialog_OptionCssStyle;
    public static String ModifyAttributeTypeDialog_OptionCurrencyCode;
    public static String ModifyAttributeTypeDialog_OptionDateTimePattern;
    public static String ModifyAttributeTypeDialog_OptionDouble;
    public static String ModifyAttributeTypeDialog_OptionEnum;
    public static String ModifyAttributeTypeDialog_OptionFacesConfigConverterId;
    public static String ModifyAttributeTypeDialog_OptionFacesConfigValidatorId;
    public static String ModifyAttributeTypeDialog_OptionFor;
    public static String ModifyAttributeTypeDialog_OptionInteger;
    public static String ModifyAttributeTypeDialog_OptionJavaClass;
    public static String ModifyAttributeTypeDialog_OptionLanguageCode;
    public static String ModifyAttributeTypeDialog_OptionLength;
    public static String ModifyAttributeTypeDialog_OptionLink;
    public static String ModifyAttributeTypeDialog_OptionLocale;
    public static String ModifyAttributeTypeDialog_OptionLong;
    public static String ModifyAttributeTypeDialog_OptionMethodBinding;
    public static String ModifyAttributeTypeDialog_OptionNumberPattern;
    public static String ModifyAttributeTypeDialog_OptionResourceBundle;
    public static String ModifyAttributeTypeDialog_OptionScript;
    public static String ModifyAttributeTypeDialog_OptionString;
    public static String ModifyAttributeTypeDialog_OptionStringList;
    public static String ModifyAttributeTypeDialog_OptionTimeZone;
    public static String ModifyAttributeTypeDialog_OptionValueBinding;
    public static String ModifyAttributeTypeDialog_OptionVar;
    public static String ModifyAttributeTypeDialog_OptionWebPath;
    public static String ModifyAttributeTypeDialog_OptionDefault;

    public static String ModifyAttributeTypeDialog_Values;
    public static String ModifyAttributeTypeDialog_AddBtn;
    public static String ModifyAttributeTypeDialog_RemoveBtn;
    public static String ModifyAttributeTypeDialog_UpBtn;
    public static String ModifyAttributeTypeDialog_DownBtn;

    public static String ModifyAttributeTypeDialog_JavaEvent_Method;
    public static String ModifyAttributeTypeDialog_JavaEvent_Name;
    public static String ModifyAttributeTypeDialog_JavaEvent_Name1;
    public static String ModifyAttributeTypeDialog_JavaEvent_Name2;
    public static String ModifyAttributeTypeDialog_JavaEvent_Id;
    public static String ModifyAttributeTypeDialog_JavaEvent_ReturnType;
    public static String ModifyAttributeTypeDialog_JavaEvent_ReturnType_Browse;

    public static String ModifyAttributeTypeDialog_JavaEvent_Parameters;
    public static String ModifyAttributeTypeDialog_JavaEvent_Parameters_Name;
    public static String ModifyAttributeTypeDialog_JavaEvent_Parameters_Type;
    public static String ModifyAttributeTypeDialog_JavaEvent_ParametersAddBtn;
    public static String ModifyAttributeTypeDialog_JavaEvent_ParametersRemoveBtn;
    public static String ModifyAttributeTypeDialog_JavaEvent_ParametersUpBtn;
    public static String ModifyAttributeTypeDialog_JavaEvent_ParametersDownBtn;

    public static String ModifyAttributeTypeDialog_JavaEvent_Exceptions;
    public static String ModifyAttributeTypeDialog_JavaEvent_ExceptionsAddBtn;
    public static String ModifyAttributeTypeDialog_JavaEvent_ExceptionsRemoveBtn;

    /**
     * The bundle key must keep this field's exact spelling. Changing the name here alone breaks
     * the lookup.
     */
    public static String ModifyAttributeTypeDialog_JavaEvent_IntialContent;

    public static String ModifyAttributeTypeDialog_JavaEvent_ReturnType_Title;
    public static String ModifyAttributeTypeDialog_JavaEvent_ReturnType_Message;

    public static String ModifyAttributeTypeDialog_JavaEvent_AddParameter_Title;
    public static String ModifyAttributeTypeDialog_JavaEvent_AddParameter_Name;
    public static String ModifyAttributeTypeDialog_JavaEvent_AddParameter_Type;
    public static String ModifyAttributeTypeDialog_JavaEvent_AddParameter_Type_Browse;

    public static String ModifyAttributeTypeDialog_JavaEvent_AddException_Title;
    public static String ModifyAttributeTypeDialog_JavaEvent_AddException_Type;
    public static String ModifyAttributeTypeDialog_JavaEvent_AddException_Type_Browse;

    public static String ModifyAttributeTypeDialog_Var_Type;
    
    public static String ModifyAttributeTypeDialog_ListSeparator;

    public static String ModifyAttributeTypeDialog_Apply;

    public static String UpdateDefinitionHyperlink_dialogtitle;
    public static String UpdateDefinitionHyperlink_message;

    /**
     * A field with no dialog-style prefix is still just a key, because NLS gives names no
     * structure beyond exact matching.
     */
    public static String UpdateOtherAttributes;

    public static String AddAttributeValueDialog_Title;
    public static String AddAttributeValueDialog_Label;
    public static String AddAttributeValueDialog_DisplayValueLabel;

    public static String ModifyAttributeTypeDialog_ValueColumnLabel;
    public static String ModifyAttributeTypeDialog_DisplayValueColumnLabel;

    public static String TaglibSelectionDialog_NewTaglib;
    
    public static String ErrorThrown;
	public static String WizardError_ValidJar;
	public static String WizardError_ValidPath;
	public static String WizardError_Space;
	public static String WizardError_Dot;
	
	public static String LibraryWizard_Processing;
	
	public static String CompositeExportWizard_Title;
	public static String CompositeExportWizard_PageTitle;
	public static String CompositeExportWizard_PageDesc;
	public static String CompositeExportWizard_CreateJar;
	
	public static String ProjectChooserPage_SourceGroup;
	public static String ProjectChooserPage_Project;
	public static String ProjectChooserPage_Destination;
	public static String ProjectChooserPage_DestinationBrowse;
	public static String ProjectChooserPage_FolderLabel;
	public static String ProjectChooserPage_OverwriteExisting;
	public static String ProjectChooserPage_OverwriteNotEnabled;
	public static String ProjectChooserPage_NotJar;

    /**
     * These later fields follow the same contract: each needs a key in the base bundle, or it
     * shows placeholder text at run time.
     */
    public static String JSFLibrary_AddJsInclude_SelectJs_Message;
    public static String JSFLibrary_AddJsInclude_SelectJs_Title;
    public static String JSFLibrary_AddMapping_Select_Message;
    public static String JSFLibrary_AddMapping_Select_Title;
    public static String JSFLibrary_AddStylesheetLink_Select_Message;
    public static String JSFLibrary_AddStylesheetLink_Select_Title;
    public static String JSFLibrary_ExtendedElementTreeSelectionDialog_Import;
    public static String JSFLibrary_PaletteTab_SelectIconDialog_PickOther1;
    public static String JSFLibrary_PaletteTab_SelectIconDialog_PickOther2;
    public static String JSFLibrary_PaletteTab_SelectIconDialog_Title;
    public static String SelectFilterDispatchersDialog_Label;
    public static String SelectFilterDispatchersDialog_Title;
    public static String SelectIconDialog_SelectIcon;
    public static String UpdateDefinitionHyperlink_progressMessage;
    public static String UpdateDefinitionHyperlink_updateButtonLabel;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class cannot be instantiated. All access goes through the static fields, and
	 * the first such access runs the static initializer that loads them.
	 */
	private Messages() {
	}

}
