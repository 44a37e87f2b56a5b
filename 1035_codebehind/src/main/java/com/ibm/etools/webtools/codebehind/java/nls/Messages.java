/*
 * Holds the localized text strings for this package's code as public static fields, which are
 * filled once when the class is first initialized. The static block passes the bundle base name
 * and this class to Eclipse's NLS loader. The loader reads the matching properties resource and
 * writes each key's value, by reflection, into the field of the same name. Callers only read the
 * fields, since there is no lookup method, so every string must exist both here and in the
 * properties file under the identical key.
 */
package com.ibm.etools.webtools.codebehind.java.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS, being final and having only a private constructor together make this class a
 * static holder that is never instantiated or subclassed.
 */
public final class Messages extends NLS {

	/**
	 * The base name is resolved through this class's class loader, so the resource is a
	 * codebehindjava properties file in this same package, and NLS picks any locale variant for
	 * the current locale. This dotted name must change along with the package or the file name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.codebehind.java.nls.codebehindjava";//$NON-NLS-1$    

	/**
	 * Each field is filled by matching its exact name to a key, so renaming a field without
	 * renaming its key breaks the link. A field with no key gets a missing-message text from NLS
	 * rather than staying null. Fields must stay public, static and non-final so that the
	 * reflective write can work.
	 */
	public static String CommandEvent_0;

	public static String CommandEvent_1;

	/**
	 * Numeric suffixes need not be contiguous, as here with _0 followed by _3, because only the
	 * name match matters.
	 */
	public static String CommandListenerEvent_0;

	public static String CommandListenerEvent_3;

	public static String JavaCBTagListener_0;

	public static String JavaCodeBehindLanguageFactory_1;

	public static String CBJBBindingAttribute_5;
	
	public static String CBActionBindingAttribute_4;

	public static String CBActionDelegateDeleteTask_0;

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

	/**
	 * Some names carry words of the text instead of a number, but they are still plain keys, and
	 * the value in the properties file decides what is shown.
	 */
	public static String WDORecordActionDialog_Add_selected_record_to_session;

	public static String WDORecordActionDialog_Edit_Delete_Record_Action_2;

	public static String WDORecordActionDialog_Delete_from_the_selected_Data_Component_2;

	public static String WDORecordActionDialog_Edit_Insert_Record_Action_3;

	public static String WDORecordActionDialog_Insert_into_the_selected_Data_Component_3;

	public static String WDORecordActionDialog_Edit_Update_Record_Action_4;

	public static String WDORecordActionDialog_Update_into_the_selected_Data_Component_4;

	public static String WDORecordActionDialog_6;

	public static String InsertWDOAction_0;

	public static String GotoPageDialog_Edit_GotoPage_Action_2;

	public static String GotoPageDialog_Select_the_target_page_in_this_project__3;

	public static String JavaBaseEvent_7;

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
	public static String PageCodeBaseUtil_0;
	public static String PageCodeBaseUtil_1;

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
	 * JSFJavaBeanBasicPage_00 is a separate key from JSFJavaBeanBasicPage_0, because keys are
	 * compared as whole strings and a leading zero is not folded away.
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
	 * Declaration order need not follow the suffixes. These fields sit after the wizard fields,
	 * and _13 and _14 come after _19, which NLS ignores because it matches by name alone.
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

	public static String SourceFolderLinkMigrationOperation_0;

	public static String SourceFolderLinkMigrationOperation_1;
	
	public static String FacesCopyParticipant_0;
	
	public static String FacesCopyParticipant_1;
	
	public static String CopyPageCodeChange_0;

	static {
		// This block runs once, on the first access to any field, so reading a field is what
		// triggers loading. Passing Messages.class tells NLS which class's fields to fill.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The constructor is private so that no instance is ever created and all access goes through
	 * the static fields.
	 */
	private Messages() {
	}
}
