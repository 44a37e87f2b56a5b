/*
 * Holds the localized text for this plugin's Java page code support as public static String fields
 * that Eclipse's NLS loader fills in. The static initializer runs once, on first use of the class,
 * and passes the class to NLS.initializeMessages together with the bundle base name. The loader
 * matches each field to the property key spelled exactly like it and assigns the translated value,
 * so callers simply read a field such as Messages.Scope_Session. No call order is needed beyond
 * that, because class initialization always finishes before any field is read.
 */
package com.ibm.etools.jsf.pagecode.java.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Used only as a set of static fields: the class is final and its constructor is private, so it is
 * never subclassed or instantiated.
 */
public final class Messages extends NLS {
	
	/**
	 * Base name of the properties file, resolved through this class's loader. Dots become path
	 * separators, and NLS tries locale-specific variants such as codebehindjava_de.properties
	 * before the default file. The NON-NLS marker keeps Eclipse's string-externalization check
	 * from flagging this literal.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.pagecode.java.nls.codebehindjava"; //$NON-NLS-1$

	
	/**
	 * Every message field must stay public, static and non-final, because NLS assigns it by
	 * reflection after class loading. A final field could not be set, and a field without a
	 * matching key would get NLS's missing-message placeholder text instead of a translation.
	 */
	public static String CommandEvent_0;
	public static String CommandEvent_1;
	public static String CommandListenerEvent_0;
	public static String CommandListenerEvent_3;
	public static String JavaCBTagListener_0;
	public static String JavaCodeBehindLanguageFactory_1;
	public static String CBJBBindingAttribute_5;
	public static String CBActionBindingAttribute_4;
	public static String CBActionDelegateDeleteTask_0;
	/**
	 * Field names are the property keys. Renaming a field without renaming its key in every locale
	 * file breaks the lookup for that message.
	 */
	public static String JSFJavaBeanWizard_generate;
	public static String JSFJavaBeanWizard_insert_data;
	public static String PageLoadBeginEvent_0;
	public static String PageLoadEndEvent_0;
	public static String PagePostEvent_0;
	public static String RequestEvent_0;
	public static String RequestEvent_1;
	public static String ValueChangedEvent_0;
	public static String ValueChangedEvent_3;
	public static String ValidateEvent_0;
	public static String ValidateEvent_3;
	public static String BeforePhaseEvent_0;
	public static String BeforePhaseEvent_1;
	public static String AfterPhaseEvent_0;
	public static String AfterPhaseEvent_1;
	public static String AjaxEventListenerEvent_0;
	public static String AjaxEventListenerEvent_1;
	public static String EventTagEvent_0;
	public static String EventTagEvent_1;
	/**
	 * Two keys that differ only in a suffix, as here, are fully separate entries and each needs
	 * its own line in the properties file.
	 */
	public static String EventTagEvent_command;
	public static String EventTagEvent_command2;
	public static String EventTagEvent_displayName_preRenderComponent;
	public static String EventTagEvent_displayName_preRenderView;
	public static String EventTagEvent_displayName_postAddToView;
	public static String EventTagEvent_displayName_preValidate;
	public static String EventTagEvent_displayName_postValidate;
	public static String EventListenerEvent_0;
	public static String EventListenerEvent_1;
	public static String WDORecordActionDialog_Add_selected_record_to_session;
	public static String GotoPageDialog_Edit_GotoPage_Action_2;
	public static String GotoPageDialog_Select_the_target_page_in_this_project__3;
	public static String JavaBaseEvent_7;
	/**
	 * The name is used exactly as the key, with its mixed casing kept, since matching is
	 * case-sensitive.
	 */
	public static String JavaBaseEvent_Static_String;
	public static String AbstractActionDialog_0;
	public static String AddParamSessionDialog_3;
	public static String AddParamSessionDialog_4;
	public static String AddParamRequestDialog_2;
	public static String AddParamRequestDialog_3;
	public static String AddParamRequestDialog_4;
	public static String CreateManagedBeanEntryTask_0;
	public static String JavaCBModel_0;
	public static String JavaCBModel_1;
	public static String JavaCBModel_2;
	public static String JavaCBModel_3;
	public static String JavaCBModel_4;
	public static String Invalid_language_for_WDO_code_behind_nodes___29;
	public static String DeletePageCodeFileOperation_0;
	public static String DeletePageCodeFileOperation_1;
	public static String DeletePageCodeReferencesChange_0;
	public static String DeletePageCodeChange_0;
	public static String DeleteManagedBeanEntryCommand_0;
	public static String AddJavaBeanMethodTask_11;
	public static String AddJavaBeanUITask_0;
	public static String AddJavaBeanTask_0;
	public static String DeletingReferences_0;
	public static String ConfirmRemovalOfManagedBean_0;
	public static String ConfirmRemovalOfManagedBean_1;
	public static String CBJBNodePopulateTask_0;
	public static String CBtoDataSynchronizer_0;
	public static String SyncPageCodeMethodsToPageDataTask_0;
	public static String SyncPageCodeMethodsToPageDataTask_1;
	public static String SyncPageCodeMethodsToPageDataTask_2;
	public static String SyncPageCodeMethodsToPageDataTask_3;
	public static String SyncXMLtoJavaTask_0;
	public static String JSFJavaBeanBasicPage_0;
	/**
	 * The suffixes _00 and _0 name two separate keys, so the file must define both.
	 */
	public static String JSFJavaBeanBasicPage_00;
	public static String JSFJavaBeanBasicPage_1;
	public static String JSFJavaBeanBasicPage_2;
	public static String JSFJavaBeanBasicPage_3;
	public static String JSFJavaBeanBasicPage_4;
	public static String JSFJavaBeanBasicPage_5;
	public static String JSFJavaBeanBasicPage_6;
	public static String JSFJavaBeanBasicPage_7;
	public static String JSFJavaBeanBasicPage_8;
	public static String JSFJavaBeanBasicPage_9;
	public static String JSFJavaBeanWizard_0;
	public static String JSFJavaBeanWizard_1;
	public static String JSFJavaBeanWizard_2;
	public static String JSFJavaBeanWizard_3;
	public static String JSFJavaBeanWizard_4;
	/**
	 * Declaration order does not matter: NLS matches by name, so these later-numbered keys can sit
	 * among the earlier ones without any effect.
	 */
	public static String JSFJavaBeanBasicPage_10;
	public static String JSFJavaBeanBasicPage_11;
	public static String JSFJavaBeanBasicPage_12;
	public static String JSFJavaBeanBasicPage_15;
	public static String JSFJavaBeanBasicPage_16;
	public static String JSFJavaBeanBasicPage_17;
	public static String JSFJavaBeanBasicPage_18;
	public static String JSFJavaBeanBasicPage_19;
	public static String JSFJavaBeanBasicPage_13;
	public static String JSFJavaBeanBasicPage_14;
	public static String JSFJavaBeanBasicPage_20;
	public static String JSFJavaBeanBasicPage_21;
	public static String JSFJavaBeanBasicPage_22;
	public static String JSFJavaBeanBasicPage_23;
	public static String JSFJavaBeanBasicPage_24;
	public static String JSFJavaBeanBasicPage_25;
	public static String JSFJavaBeanBasicPage_26;
	public static String JSFJavaBeanBasicPage_27;
	public static String JSFJavaBeanBasicPage_28;
	public static String JSFJavaBeanBasicPage_29;
	public static String JSFJavaBeanBasicPage_30;
	public static String JSFJavaBeanBasicPage_31;
	public static String JSFJavaBeanBasicPage_32;
	public static String PrepareCBModelTask_0;
	public static String GotoPageDialog_0;
	public static String PageCodeRefactoringUtil_0;
	public static String FacesRenameParticipant_0;
	public static String FacesRenameParticipant_1;
	public static String FacesDeleteParticipant_0;
	public static String FacesDeleteParticipant_1;
	public static String FacesDeleteParticipant_2;
	public static String FacesDeleteParticipant_3;
	public static String FacesMoveParticipant_0;
	public static String FacesMoveParticipant_1;
	public static String FacesMoveParticipant_2;
	public static String FacesMoveParticipant_3;
	public static String CBUnresolvableNodeViewAdapter_0;
	public static String RenamePageCodeReferencesChange_0;
	public static String RenamePageCodeChange_0;
	public static String UpdateFacesMetadataChange_0;
	public static String MovePageCodeChange_0;
	public static String MovePageCodeChange_1;
	public static String CBModelUtil_E_language;
	public static String ManagedBeanActionDelegateAdapter_1;	
	/**
	 * These fields follow the same rule as all the others: each needs a same-named key in the
	 * bundle, and an unused key in the file only produces a loader warning.
	 */
	public static String QEV_Menu_Bar_Open;
	public static String QEV_Info_Title;
	public static String QEV_Info_Text;
	public static String QEV_Bean_Tool_Tip;
	public static String PageEvent_stub;
	public static String QEV_Dont_Show_Dialog;
	public static String QEV_Preferences;
	public static String QEV_Preference_Title;
	public static String QEV_Preferences_Message;
	public static String QEV_Dont_Show_Preference;
	public static String JSFJavaBeanWizard_5;
	public static String JSFJavaBeanWizard_6;

	/**
	 * The blank line before this group is only layout; the loader does not treat it as a section
	 * and needs no grouping in the properties file.
	 */
	public static String SourceFolderLinkMigrationOperation_0;
	public static String SourceFolderLinkMigrationOperation_1;
	public static String FacesCopyParticipant_0;
	public static String FacesCopyParticipant_1;
	public static String CopyPageCodeChange_0;

	/**
	 * Display strings for five scope choices, read like every other field after the static
	 * initializer has filled them in.
	 */
	public static String Scope_None;
	public static String Scope_Application;
	public static String Scope_Session;
	public static String Scope_Request;
	public static String Scope_View;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME,Messages.class);
	}

	/**
	 * Private so that no instance is created; all access goes through the static fields set when
	 * the class initializes.
	 */
	private Messages() {}
}
