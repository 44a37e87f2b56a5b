/*
 * Gathers the constants shared by the message generator wizards. These are user-visible strings
 * for the wizard pages, the XSD, documentation and WSDL generator wizards and their run reports,
 * plus int codes for errors, JMS address provider choices and binding versus service kinds. Most
 * strings are copied from a like-named field of MSGGenWizardsPluginMessages, so the translated
 * text lives there and this interface only gives it stable constant names; the few literals marked
 * never internationalize stay fixed. Several fields share one declaration, so the C-style brackets
 * on the VALUES names make only those declarators String arrays, while their neighbours stay plain
 * String.
 */
package com.ibm.etools.msg.generator.wizards;

public interface IMSGGenWizardsConstants {

	/**
	 * A string literal, so it is a compile-time constant that javac copies into each class that
	 * reads it. Edited text only reaches those classes after they are recompiled. No other field
	 * in this interface refers to it.
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public final static String PLUGIN_ID = "com.ibm.etools.msg.generator";
	
	/**
	 * One declaration that runs to the semicolon after _GENERATE_XSD_ERROR_TITLE, covering the
	 * shared folder-creation texts and then the XSD generator wizard texts. Each value is read
	 * from a field of MSGGenWizardsPluginMessages, not written as a literal. Unless that field is
	 * itself a constant, it is read once, when this interface is initialized on first use of such
	 * a field, and kept from then on. Any loading of those message fields must therefore finish
	 * before code first touches one of these constants, or the value seen at that moment is the
	 * one frozen here.
	 */
	public final static String   
	
    /* Wizard Pages */

	_UI_WIZARD_PAGE_CREATE_FOLDER_BUTTON_LABEL =
		MSGGenWizardsPluginMessages.WizardPage_Create_Folder_Button_Label,
	_UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_TITLE =
		MSGGenWizardsPluginMessages.WizardPage_Create_Folder_Dialog_Title,
	_UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_MSG =
		MSGGenWizardsPluginMessages.WizardPage_Create_Folder_Dialog_Message,
	_UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG1 =
		MSGGenWizardsPluginMessages.WizardPage_Create_New_Folder_Error_Msg1,
	_UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG2 =
		MSGGenWizardsPluginMessages.WizardPage_Create_New_Folder_Error_Msg2,
    
    /* XSD Generator Wizard */

    _UI_XSD_GENERATOR_TITLE =
    	MSGGenWizardsPluginMessages.XGenSchema_NewWizard_title,
    _UI_XGEN_SCHEMA_WIZARD_PAGE_TITLE =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_title,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_DESC =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_desc,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_MSG_DEFINITION_FILES_LABEL =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_MsgDefinition_Files_Label,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_XWF_LABEL =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_XWF_Label,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_STRICT_GEN_CHECKBOX_LABEL =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_StrictGen_Checkbox_Label,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_DEST_FOLDER_DESC =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_Dest_Folder_Desc,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_Contents_Exist_Msg,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_INVALID_MSET_MSG =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_Invalid_Mset_Msg,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_DOES_NOT_EXIST =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_Folder_Not_Exist,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_IN_WORKSPACE =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_Dest_Folder_In_Workspace,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_External_Dest_Folder,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_DIR_LABEL =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_External_Dest_Folder_Dir_Label,
	_UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_BROWSE_BUTTON_LABEL =
		MSGGenWizardsPluginMessages.XGenSchema_WizardPage_External_Dest_Folder_Browse_Button_Label,
	_GENERATE_XSD_ERROR_TITLE =
		MSGGenWizardsPluginMessages.XGenSchema_GenerateXSDError_Title;
	
	/**
	 * An int literal, so it is a compile-time constant inlined at each use, and it can serve as a
	 * switch case label. Its value differs from every other int declared here. The three error
	 * codes, this one, _MSG_ERROR_GENERATE_DOC and ERROR_CREATE_WSDL_FILE, read 310, 320 and 330
	 * in decimal, ten apart. The address-provider codes sit at 101 to 103 and the binding and
	 * service codes at 201 and 202.
	 */
	public final static int _MSG_ERROR_GENERATE_XSD = 0x136;
    
    /* Documentation Generator Wizard */

	public final static String

    _UI_DOC_GENERATOR_TITLE =
    	MSGGenWizardsPluginMessages.DocGen_NewWizard_title,
	_UI_DOC_GEN_WIZARD_PAGE_TITLE =
		MSGGenWizardsPluginMessages.DocGen_WizardPage_title,
	_UI_DOC_GEN_WIZARD_PAGE_DESC =
		MSGGenWizardsPluginMessages.DocGen_WizardPage_desc,
	_UI_DOC_GEN_WIZARD_PAGE_MSET_LABEL =
		MSGGenWizardsPluginMessages.DocGen_WizardPage_Mset_Label,
	_UI_DOC_GEN_WIZARD_PAGE_DEST_FOLDER_DESC =
		MSGGenWizardsPluginMessages.DocGen_WizardPage_Dest_Folder_Desc,
	_UI_DOC_GEN_WIZARD_PAGE_CONTENTS_EXIST_MSG =
		MSGGenWizardsPluginMessages.DocGen_WizardPage_Contents_Exist_Msg,
	_GENERATE_DOC_ERROR_TITLE =
		MSGGenWizardsPluginMessages.DocGen_GenerateDocError_Title;
		
	/**
	 * Error code for the documentation generator, ten above _MSG_ERROR_GENERATE_XSD in decimal
	 * (0x140 against 0x136). The string declaration after it opens the WSDL group, which mixes
	 * message-backed labels with fixed literals. The WSDL version list holds one entry ("1.1"),
	 * the SOAP version list two ("1.1" and "1.2"), and the style list two ("rpc" and "document").
	 * Only the array references are final, so their elements are shared by every reader and a
	 * write into one would be seen by all.
	 */
	public final static int _MSG_ERROR_GENERATE_DOC = 0x140;
    
    /* WSDL Generator Wizard */

	public final static String

    _UI_WSDL_GENERATOR_TITLE =
    	MSGGenWizardsPluginMessages.WSDLGen_NewWizard_title,
    _UI_WSDL_GENERATOR_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_NewWizard_desc,
    _UI_WSDL_GENERATOR_NAME =
    	MSGGenWizardsPluginMessages.WSDLGen_NewWizard_name,
    _UI_WSDL_GEN_WIZARD_SELECT_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardSelect_Desc,
    _UI_WSDL_GEN_WIZARD_SELECT_TITLE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardSelect_Title,
    _UI_WSDL_GEN_WIZARD_SELECT_GENERATE_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardSelect_Use_Generate_Label,
    _UI_WSDL_GEN_WIZARD_SELECT_EXPORT_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardSelect_Use_Export_Label,
    _UI_WSDL_GEN_WIZARD_SELECT_CATEGORIES_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardSelect_Use_Categories_Label,
    _UI_WSDL_GEN_WIZARD_INFO_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Wizard_Info_Desc,
    _UI_WSDL_GEN_WIZARD_INFO = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Wizard_Info, 
	_UI_WSDL_GEN_WIZARD_ENSURE_INFO = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Wizard_Ensure_Info,
	_UI_WSDL_GEN_WIZARD_INFO_DONT_SHOW_AGAIN = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Wizard_Info_DontShowAgain_Label,
    _UI_WSDL_GEN_SELECT_MSET_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_MessageSet_Desc,
	_UI_WSDL_GEN_MSET_FOLDER_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Message_Set_Folders_Label,
    _UI_WSDL_GEN_WIZARD_PAGE_INVALID_MSET_MSG =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Invalid_Mset_Msg,
    _UI_WSDL_GEN_WIZARD_SELECT_MSET_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_MessageSet_Label, 
	_UI_WSDL_GEN_WIZARD_SELECT_DEST_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_DestFolder_Label, 
	_UI_WSDL_GEN_WIZARD_XML_OPTIONS =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_XML_Schema_Options, 
	_UI_WSDL_GEN_WIZARD_XML_OPTIONS_CURRENT =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_XML_Schema_current, 
	_UI_WSDL_GEN_WIZARD_XML_OPTIONS_FLAT =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_XML_Schema_flat, 
    _UI_WSDL_GEN_SELECT_DEST_FOLDER_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_DestFolder_Desc,
    _UI_WSDL_GEN_FILE_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_File_Name_Label,
    _UI_WSDL_GEN_FOLDER_DOES_NOT_EXIST =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Folder_Not_Exist,
    _UI_WSDL_GEN_WIZARD_DETAILS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_Desc,
    _UI_WSDL_GEN_WIZARD_DETAILS_STYLE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_Style,
    _UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_WSDLNamespace,
    _UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_RPCNamespace,
    _UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_DefinitionName,
    _UI_WSDL_GEN_WIZARD_DETAILS_DOCUMENTATION =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Details_Documentation,
    _UI_WSDL_GEN_FILE_FORMAT_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_File_Format_Label,
    _UI_WSDL_GEN_FILE_FORMAT_SINGLE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_File_Format_Single,
    _UI_WSDL_GEN_FILE_FORMAT_TRUE_SINGLE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_File_Format_True_Single,
    _UI_WSDL_GEN_FILE_FORMAT_MULTI =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_File_Format_Multi,
    _UI_WSDL_GEN_WSDL_VERSION =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_WSDL_Version,
    _UI_WSDL_GEN_WSDL_VERSION_VALUES[] = { "1.1" },		// never internationalize
    _UI_WSDL_GEN_SOAP_VERSION =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Version,
    _UI_WSDL_GEN_SOAP_VERSION_VALUES[] = { "1.1", "1.2" },   // never internationalize
    _UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[] = { "rpc", "document" },  // never internationalize
    _UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE_DEFAULT_PREFIX =
        "http://tempuri.org/", // never internationalize
    _UI_WSDL_GEN_SELECT_CATEGORIES_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_Categories_Desc,
    _UI_WSDL_GEN_CREATE_OPERATIONS_FOR_CATEGORIES =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Create_Operations_For_Msg_Categories,
    _UI_WSDL_GEN_SELECT_ALL_BUTTON_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SelectAll_Button_Label,
    _UI_WSDL_GEN_DESELCT_ALL_BUTTON_LABLE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_DeselectAll_Button_Label,
    _UI_WSDL_GEN_SELECT_BINDINGS_PORT_ADDRESSING_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_Bindings_Port_Addressing_Desc,
    _UI_WSDL_GEN_SELECT_BINDINGS_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Select_Bindings_Label, 
   	_UI_WSDL_GEN_SOAP_OVER_JMS_LABEL =
       	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Over_JMS_Label,
   	_UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL =
       	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Over_Http_Label,
   	_UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL =
       	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_TextMessage_Label,
    _UI_WSDL_GEN_SPECIFY_SOAP_JMS_BINDING_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_SOAP_JMS_Binding_Props_Desc,
    _UI_WSDL_GEN_BINDING_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Binding_Name_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUE_ADD_BUTTON_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_Add_Button_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUE_REMOVE_BUTTON_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_Remove_Button_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUES_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Values_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUES_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_Name_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUE_XSD_TYPE_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_XSDType_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUE_VALUE_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_Value_Label,
    _UI_WSDL_GEN_JMS_PROPERTY_VALUE_NAME_LONG_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Property_Value_Name_Long_Label,
    _UI_WSDL_GEN_SPECIFY_SOAP_JMS_SERVICE_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_SOAP_JMS_Service_Props_Desc,
    _UI_WSDL_GEN_SERVICE_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Service_Name_Label,
    _UI_WSDL_GEN_PORT_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Port_Name_Label,
    _UI_WSDL_GEN_JNDI_PROVIDER_PROPS_LABEL = 
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDIProvider_Properties_Label,
    _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_PROPS_LABEL = 
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Address_Provider_Properties_Label,
    _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Address_Provider_Neutral_Label,
    _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Address_Provider_Neutral_JNDI_Label,
    _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Address_Provider_Specific_Label,
    _UI_WSDL_GEN_SPECIFY_SOAP_HTTP_BINDING_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_SOAP_Http_Binding_Props_Desc,
    _UI_WSDL_GEN_SOAP_HTTP_STYLE_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Http_Style_Label,
    _UI_WSDL_GEN_SOAP_HTTP_TRANSPORT_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Http_Transport_Label,
    _UI_WSDL_GEN_SOAP_HTTP_ACTION_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Http_Action_Label,
    _UI_WSDL_GEN_SPECIFY_SOAP_HTTP_SERVICE_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_SOAP_Http_Service_Props_Desc,
    _UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_SOAP_Http_Port_Address_Label,
    _UI_WSDL_GEN_SPECIFY_JMS_TEXTMSG_BINDING_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_JMS_TextMessage_Binding_Props_Desc,
    _UI_WSDL_GEN_HOST_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Host_Name_Label,
    _UI_WSDL_GEN_PROPS_FILE_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Props_File_Name_Label,
    _UI_WSDL_GEN_PROPS_FILE_PATH_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Props_File_Path_Label,
    _UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_LDAP_Context_Name_Label,
    _UI_WSDL_GEN_PORT_NUMBER_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Port_Number_Label,
    _UI_WSDL_GEN_TARGET_CONTEXT_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Target_Context_Label,
    _UI_WSDL_GEN_DRIVE_LETTER_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Drive_Letter_Label,
    _UI_WSDL_GEN_PATH_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Path_Label,
    _UI_WSDL_GEN_SPECIFY_JMS_TEXTMSG_SERVICE_PROPS_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Specify_JMS_TextMessage_Service_Props_Desc,
	_UI_WSDL_GEN_SUMMARY_CHOICES =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Choices,
    _UI_WSDL_GEN_SUMMARY_TASKS =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Tasks,
    _UI_WSDL_GEN_SUMMARY_PAGE_DESC =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Desc,
	_UI_WSDL_GEN_SUMMARY_SELECT_STYLE =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_SelectStyle,
	_UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_WSDLNamespace,
    _UI_WSDL_GEN_SUMMARY_RPC_NAMESPACE =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_RPCNamespace,
    _UI_WSDL_GEN_SUMMARY_DEFINITION_NAME =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_DefinitionName,
   	_UI_WSDL_GEN_SUMMARY_SELECTED_CATEGORY_FILES =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_SelectedCategoryFiles,
	_UI_WSDL_GEN_SUMMARY_SELECTED_BINDINGS =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_SelectedBindings,
	_UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_MessageSetFolder,
    _UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_DestinationFolder,
	_UI_WSDL_GEN_SUMMARY_WSDL_VERSION =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_WSDLVersion,
	_UI_WSDL_GEN_SUMMARY_SOAP_VERSION =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_SOAPVersion,
	_UI_WSDL_GEN_SUMMARY_OVERWRITE_COLUMN =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Overwrite_Column,
	_UI_WSDL_GEN_SUMMARY_FILE_NAME_COLUMN =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_File_Name_Column,
	_UI_WSDL_GEN_SUMMARY_FILE_PATH_COLUMN =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_File_Path_Column,
	_UI_WSDL_GEN_SUMMARY_NAMESPACE_COLUMN =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_File_Namespace_Column,
	_UI_WSDL_GEN_SUMMARY_GENERATED_FILES =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Generated_Files,
    _UI_WSDL_GEN_SUMMARY_GENERATED_XSD_FILES =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Generated_XSD_Files,
	_UI_WSDL_GEN_SUMMARY_GENERATED_OVERWRITE =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_Generated_Overwrite,
	_UI_WSDL_GEN_SUMMARY_OVERWRITE_FILES_W_OUT_WARNING =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_OverwriteFilesWithoutWarnings,
	_UI_WSDL_GEN_SUMMARY_OVERWRITE_DEFS_W_OUT_WARNING =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_OverwriteDefWithoutWarnings,
	_UI_WSDL_GEN_SUMMARY_SOAP_OVERWRITE_MXSD =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_mxsdsAlreadyExist_OverwriteSOAPButtonText,
	_UI_WSDL_GEN_SUMMARY_SOAP_MXSD_ALREADY_EXIST =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_mxsdsDontExist_GenSOAPButtonText,
	_UI_WSDL_GEN_SUMMARY_MXSD_DONT_EXIST =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_mxsdsAlreadyExist,
	_UI_WSDL_GEN_SUMMARY_MXSD_DONT_RADIO_BUTTON =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_mxsdsDontExist,
	_UI_WSDL_GEN_SUMMARY_MXSD_DONT_EXIST_INFO =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_mxsdsDontExist_info,
	_UI_WSDL_GEN_SUMMARY_RPC_MESSAGE =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_rpcGen_message,
	_UI_WSDL_GEN_SUMMARY_RPC_SEPARATE_FOLDER =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Summary_rpcGen_separateFolder,
	_UI_WSDL_GEN_DESTINATION_STYLE_LABEL =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Destination_Style_Label,
	_UI_WSDL_GEN_JMS_VENDOR_URI_LABEL =
        MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Vendor_URI_Label,
	_UI_WSDL_GEN_JMS_PROVIDER_TYPE_LABEL =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Provider_Type_Label,
	_UI_WSDL_GEN_JMS_PROVIDER_DESTINATION_NAME_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Provider_Destination_Label,
	_UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Initial_Context_Factory_Label,
	_UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Provider_URL_Label,
	_UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Connection_Factory_Label,
	_UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JNDI_Destination_Name_Label,
	_UI_WSDL_GEN_JMS_PROVIDER_SERVER_NAME_LABEL =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Provider_Server_Name_Label,
	_UI_WSDL_GEN_JMS_PROVIDER_PORT_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_JMS_Provider_Port_Label,
	_UI_WSDL_GEN_QUEUE_MANAGER_NAME_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Queue_Manager_Name_Label,
	_UI_WSDL_GEN_QUEUE_NAME_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Queue_Name_Label,
	_UI_WSDL_GEN_CREATEOPS_DESC =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_desc,
	_UI_WSDL_GEN_CREATEOPS_OPERATION_HEADER =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Operation_header,
	_UI_WSDL_GEN_CREATEOPS_INPUT_HEADER =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Input_header,
	_UI_WSDL_GEN_CREATEOPS_OUTPUT_HEADER =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Output_header,
	_UI_WSDL_GEN_CREATEOPS_FAULT_HEADER =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Fault_header,
	_UI_WSDL_GEN_CREATEOPS_ADD_OP_TOOLTIP =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Add_Operation_tooltip,
	_UI_WSDL_GEN_CREATEOPS_DEL_OP_TOOLTIP =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Delete_Operation_tooltip,
	_UI_WSDL_GEN_CREATEOPS_OPERATION_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Operation_label,
	_UI_WSDL_GEN_CREATEOPS_OP_TYPE_LABEL =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Operation_type_label,
	_UI_WSDL_GEN_CREATEOPS_INPUT_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Input_label,
	_UI_WSDL_GEN_CREATEOPS_ADD_HEADER_TOOLTIP =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Add_Header_tooltip,
	_UI_WSDL_GEN_CREATEOPS_ADD_HEADER_FAULT_TOOLTIP =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Add_Header_Fault_tooltip,
	_UI_WSDL_GEN_CREATEOPS_OUTPUT_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Output_label,
	_UI_WSDL_GEN_CREATEOPS_FAULT_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Fault_label,
	_UI_WSDL_GEN_CREATEOPS_HEADER_LABEL = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Header_label,
	_UI_WSDL_GEN_CREATEOPS_HEADER_FAULT_LABEL =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Header_Fault_label,
	_UI_WSDL_GEN_CREATEOPS_DEL_HEADER_TOOLTIP =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Delete_Header_tooltip,
	_UI_WSDL_GEN_CREATEOPS_DEL_HEADER_FAULT_TOOLTIP =
    	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Delete_Header_fault_tooltip,
	_UI_WSDL_GEN_CREATEOPS_ERROR_INVALID_OPNAME =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Error_invalid_opName,
	_UI_WSDL_GEN_CREATEOPS_ERROR_MISSING_OPNAME =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Error_missing_opName,
	_UI_WSDL_GEN_CREATEOPS_ERROR_DUPLICATE_OPNAME =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Error_duplicate_opName,
	_UI_WSDL_GEN_CREATEOPS_OPTYPE_REQUESTRESPONSE =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_OpType_Request_Response,
	_UI_WSDL_GEN_CREATEOPS_OPTYPE_NOTIFICATION =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_OpType_Notification,
	_UI_WSDL_GEN_CREATEOPS_OPTYPE_ONEWAY =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_OpType_One_Way,
	_UI_WSDL_GEN_CREATEOPS_OPTYPE_SOLICITATION =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_OpType_Soliciation,
	_UI_WSDL_GEN_CREATEOPS_ADD_FAULT_TOOLTIP =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Add_Fault_tooltip,
	_UI_WSDL_GEN_CREATEOPS_DELETE_FAULT_TOOLTIP =
	    MSGGenWizardsPluginMessages.WSDLGen_WizardPage_CreateOps_Delete_Fault_tooltip,
	_UI_WSDL_GEN_MISSING_ATTR_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Missing_Attr_Msg,  
	_UI_WSDL_GEN_INVALID_NC_NAME_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Invalid_NCName_Msg,  
	_UI_WSDL_GEN_INVALID_FRIENDLIER_NC_NAME_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Friendlier_Invalid_NCName_Msg,  
	_UI_WSDL_GEN_DUPLICATE_JMS_PROP_NAME_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Duplicate_JSM_Prop_Name_Msg,  
	_UI_WSDL_GEN_INVALID_PORT_NUMBER_MSG =
	 	MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Invalid_Port_Number_Msg,   
	_UI_WSDL_GEN_INVALID_DRIVE_LETTER = 
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Invalid_Drive_Letter_Msg,
   	_UI_WSDL_GEN_INVALID_URI_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Invalid_URI_Msg,  
	_UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Missing_Value_Msg,  
	_UI_WSDL_GEN_DUPLICATE_BINDING_NAME_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Duplicate_Binding_Name_Msg,  
	_UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG =
		MSGGenWizardsPluginMessages.WSDLGen_WizardPage_Duplicate_Service_Name_Msg;  
	
	// ints used for JMS Address Provider Options
	public final static int JMS_ADDRESS_PROVIDER_NEUTRAL = 0x65;
	/**
	 * Follows JMS_ADDRESS_PROVIDER_NEUTRAL by one (0x66 after 0x65), and its name pairs with the
	 * neutral-with-JNDI address-provider label declared in the WSDL block. Like the other provider
	 * codes it is an int literal and a compile-time constant, so a class compiled against it keeps
	 * the old number until rebuilt.
	 */
	public final static int JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI = 0x66;
	/**
	 * Last of the three consecutive provider codes at 0x67, and its name pairs with the
	 * provider-specific label. The next int used in this interface is TYPE_BINDING at 0xc9, so the
	 * values from 0x68 to 0xc8 are unused between the provider run and the binding and service
	 * codes.
	 */
	public final static int JMS_ADDRESS_PROVIDER_SPECIFIC = 0x67;
	
	// int used for error types
	public final static int ERROR_CREATE_WSDL_FILE = 0x14a;
	
	// ints used for binding and service types
	public final static int TYPE_BINDING = 0xc9;
	/**
	 * Follows TYPE_BINDING by one (0xca after 0xc9). The two names mirror the duplicate
	 * binding-name and duplicate service-name messages in the WSDL block. The report strings below
	 * share one declaration: five DocGen entries, then five WSDL entries with the same suffixes
	 * (error, warning, object and file counts and elapsed time). Each is taken from
	 * MSGGenWizardsPluginMessages like the wizard texts, so the same rule on when those message
	 * fields must be filled applies to them.
	 */
	public final static int TYPE_SERVICE = 0xca;

    /* Reporting constants for DocGen and WSDL Gen */

	public static final String
	
	DOC_GEN_REPORT_SUMMARY_ERROR_COUNT =
		MSGGenWizardsPluginMessages.DocGen_Report_Summary_Error_Count,	
	DOC_GEN_REPORT_SUMMARY_WARNING_COUNT =
		MSGGenWizardsPluginMessages.DocGen_Report_Summary_Warning_Count, 
	DOC_GEN_REPORT_SUMMARY_OBJECT_COUNT =
		MSGGenWizardsPluginMessages.DocGen_Report_Summary_Object_Count,  
	DOC_GEN_REPORT_SUMMARY_ELAPSED_TIME=
		MSGGenWizardsPluginMessages.DocGen_Report_Summary_Elapsed_Time,	
	DOC_GEN_REPORT_SUMMARY_FILE_COUNT =
		MSGGenWizardsPluginMessages.DocGen_Report_Summary_File_Count,	 

	WSDL_GEN_REPORT_SUMMARY_ERROR_COUNT =
		MSGGenWizardsPluginMessages.WSDLGen_Report_Summary_Error_Count,	
	WSDL_GEN_REPORT_SUMMARY_WARNING_COUNT =
		MSGGenWizardsPluginMessages.WSDLGen_Report_Summary_Warning_Count, 
	WSDL_GEN_REPORT_SUMMARY_OBJECT_COUNT =
		MSGGenWizardsPluginMessages.WSDLGen_Report_Summary_Object_Count,  
	WSDL_GEN_REPORT_SUMMARY_ELAPSED_TIME=
		MSGGenWizardsPluginMessages.WSDLGen_Report_Summary_Elapsed_Time,	
	WSDL_GEN_REPORT_SUMMARY_FILE_COUNT =
		MSGGenWizardsPluginMessages.WSDLGen_Report_Summary_File_Count;
	
}
