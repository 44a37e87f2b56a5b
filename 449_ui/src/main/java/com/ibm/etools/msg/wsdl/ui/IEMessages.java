/*
 * Holds localized text strings as public static fields, filled from a properties bundle when the
 * class is first used. The static initializer hands the class to Eclipse NLS, which matches each
 * field name to a key in the bundle named by BUNDLE_NAME and assigns its text, so callers just
 * read fields such as IEMessages.editor_name. No instance is ever made; the only state is these
 * class fields, and Java runs the initializer before the first field read returns.
 */
package com.ibm.etools.msg.wsdl.ui;

import org.eclipse.osgi.util.NLS;

/**
 * This class is used for loading strings in a RC bundle.
 * The messages are loaded at run time.
 */
public class IEMessages extends NLS {
	/**
	 * Base name of the bundle, resolved through this class's loader with dots turned into folders,
	 * so the default file is iemessages.properties in the com/ibm/etools/msg/wsdl/ui package;
	 * locale variants with suffixes such as _de are looked up first and keys missing there fall
	 * back to the default file.
	 */
	protected static final String BUNDLE_NAME = "com.ibm.etools.msg.wsdl.ui.iemessages"; //$NON-NLS-1$

	/**
	 * Fields stay public and non-final because NLS writes them by reflection; each name must equal
	 * its bundle key character for character, so renaming a field without renaming the key leaves
	 * it without its text.
	 */
	public static String properties_input;
	public static String properties_output;
	public static String properties_fault;
	public static String properties_generic_name;
	public static String properties_generic_type;
	public static String properties_interface_documentation;
	public static String properties_dialog_documentation;
	public static String properties_interface_targetNameSpace;
	public static String properties_generic_name_label;
	public static String properties_interface_targetNameSpace_label;
	public static String properties_interface_emptyNS;
	public static String properties_interface_tooLongNS;
	public static String properties_interface_folder;
	public static String properties_interface_invalidNS;
	public static String properties_multipleSelection;
	public static String properties_noSelection;
	/**
	 * Spellings such as opereation are part of the key itself and must match the bundle entries
	 * exactly; change the field and the key together or not at all.
	 */
	public static String properties_opereation_type_oneWay;
	public static String properties_opereation_type_requestResponse;
	public static String properties_opereation_type;
	public static String properties_opereation;
	public static String properties_parameter;
	public static String properties_portType;
	public static String properties_type_BO;
	public static String properties_type_browseBO;
	public static String properties_type_launchBO;
	public static String properties_unknown;
	/**
	 * The same rule holds for the prperties_ prefix: the whole field name is the key looked up in
	 * iemessages.properties.
	 */
	public static String prperties_wsdlType_DocLit;
	public static String prperties_wsdlType_DocLitWrap;
	public static String prperties_wsdlType_RPC;
	public static String prperties_wsdlType_Unknown;
	public static String prperties_wsdlType;
	
	public static String action_AddOnewayOperation;
	public static String action_AddReqRespOperation;

	/**
	 * The underscore in names like AddOperationLeafAction_addFault is just a character of the key;
	 * NLS does no grouping by it, so moving a field between these blocks changes nothing at run
	 * time.
	 */
	public static String AddOperationLeafAction_addFault;
	public static String AddOperationLeafAction_addInput;
	public static String AddOperationLeafAction_addOutput;

	public static String DeleteSelectedAction_deleteItemCommandLabel;
	public static String DeleteSelectedAction_Operation;

	public static String MakeRequestResponseAction_text;
	public static String MakeRequestResponseAction_command;

	public static String MakeOneWayAction_text;
	public static String MakeOneWayAction_command;

	public static String MoveSelectedAction_moveItemContainerUpActionLabel;
	public static String MoveSelectedAction_moveItemUpActionLabel;
	public static String MoveSelectedAction_moveItemContainerUpCommandLabel;
	public static String MoveSelectedAction_moveItemUpCommandLabel;
	public static String MoveSelectedAction_moveItemContainerDownActionLabel;
	public static String MoveSelectedAction_moveItemDownActionLabel;
	public static String MoveSelectedAction_moveItemContainerDownCommandLabel;
	public static String MoveSelectedAction_moveItemDownCommandLabel;

	public static String RenameOperationAction;

	public static String RenameOperationParameterAction_default;

	public static String CollapseAllOperations_text;
	public static String CollapseAllOperations_toolTip;
	
	public static String MoveOperationAction;

	public static String CutAction_text;

	public static String CopyAction_text;

	public static String PasteAction_text;

	public static String SeleactAllAction_text;

	public static String OpenInWSDLEditorAction_text;

	public static String OpenInWSDLEditorAction_tooltip;
	
	public static String InterfaceEditorContextMenuProvider_menu_OperationType;


	public static String AddOperationLeafCommand_addFault;
	
	
	public static String AddOperationLeafCommand_addInput;
	
	
	public static String AddOperationLeafCommand_addOutput;

	/**
	 * command_changeTNS and commands_changeArrayType have different prefixes, so they are two
	 * separate keys and each needs its own bundle entry.
	 */
	public static String command_changeTNS;
	public static String commands_changeArrayType;

	public static String commands_changeName;

	public static String commands_changeOperationType_confirm_message;
	public static String commands_changeOperationType_confirm_title;

	public static String OperationTextEditCommand_name;
	public static String commands_changeOperationType;
	public static String commands_changeType;
	public static String commands_updateDocument;

	public static String EMFComponentEditPolicy_deleteContainerCommandLabel;
	public static String EMFComponentEditPolicy_deleteItemCommandLabel;

	public static String commands_pasteOperations;
	public static String commands_pasteParts;
	public static String editor_messageType;
	public static String editor_name;
	public static String editor_inputs;
	public static String editor_outputs;
	public static String editor_fault;
	public static String editor_saving;
	public static String editor_type;
	public static String editor_validation_javakeyword;
	public static String editor_validation_notJavaIdentifier;
	public static String editor_validation_dupOperation;

	/**
	 * A field whose key is absent from every locale file is not left null: NLS assigns placeholder
	 * text that names the missing key, so the UI shows that text instead of failing.
	 */
	public static String editor_redirect ;
	public static String editor_redirect_msg ;
	public static String editor_redirect_error;
	
	public static String editor_redirect_wsdl_msg ;

	public static String editor_redirect_title;
	public static String Error_NoNullAllowed;
	/**
	 * Numbered suffixes such as _0, _8 or _13 are only part of the key text; NLS reads no position
	 * or order from them, so gaps in the numbers need no matching entries.
	 */
	public static String InterfaceModelMarkerContentProvider_0;
	public static String InterfaceEditorTypeText_0;
	public static String InterfaceEditor_8;
	public static String InterfaceEditor_9;
	public static String InterfaceEditor_11;
	public static String InterfaceEditor_13;
	public static String InterfaceEditorPaletteFactory_4;
	public static String InterfaceEditorPaletteFactory_5;
	public static String InterfaceEditorActionBarContributor_4;
	public static String InterfaceEditorActionBarContributor_5;
	public static String InterfaceEditorActionBarContributor_6;
	public static String InterfaceEditorActionBarContributor_7;	
	public static String InterfaceEditorActionBarContributor_8;
	public static String InterfaceEditorActionBarContributor_makeRequestResponse; 
	public static String InterfaceEditorActionBarContributor_makeOneWay;
	


	public static String InterfaceComponentHandler_8;
	public static String InterfaceComponentHandler_11;
	
	public static String InterfaceComponentHandler_bindingForPort;
	
	public static String InterfaceComponentHandler_portTypeForPort;
	
	
	public static String InterfaceConfigurationEditPart_location;
	
	public static String IEUtil_13;
	public static String PortTypeEditPart_3;
	public static String PortTypeEditPart_4;
	public static String PortTypeEditPart_5;	
	public static String PortTypeEditPart_6;
	public static String PortTypeEditPart_7;
	public static String PortTypeEditPart_8;
	public static String PortTypeEditPart_9;
	public static String PortTypeEditPart_10;
	
	public static String FaultTableWrapperFactory_0;
	
	public static String XSDTypeDefinitionWrapper_emptyFault;
	
	public static String PartPortValidator_notMatchExportInf;
	public static String PartPortValidator_notMatchImportInf;



	
	/**
	 * To add a string, declare a field here and put a key of the same name in the default
	 * properties file and in each locale file that should translate it.
	 */
	public static String properties_interface_binaryContentType;
	public static String properties_interface_binaryContentType_add;
	public static String properties_interface_binaryContentType_remove;
	public static String BinaryContentTypeDialog_dialogName;
	public static String BinaryContentTypeDialog_windowTitle;
	public static String BinaryContentTypeDialog_pageTitle;
	public static String BinaryContentTypeDialog_pageDescription;
	public static String binaryContentTypeDialog_type;
	
	public static String InterfaceEditor_InterfaceSection_name;
	public static String InterfaceEditor_InterfaceSection_desc;
	public static String InterfaceEditor_InterfaceSection_interfaceName;
	public static String InterfaceEditor_InterfaceSection_interfaceNamespace;
	public static String InterfaceEditor_InterfaceSection_refactorName;
	public static String InterfaceEditor_InterfaceSection_refactorNamespace;
	public static String InterfaceEditor_InterfaceSection_wsdlType;
    public static String InterfaceEditor_InterfaceSection_wsdlType_help;
	public static String InterfaceEditor_InterfaceSection_style_doc_lit_wrapped;
	public static String InterfaceEditor_InterfaceSection_style_doc_lit_non_wrapped;
	public static String InterfaceEditor_InterfaceSection_style_rpc;
	public static String InterfaceEditor_InterfaceSection_style_mixed;
	public static String InterfaceEditor_InterfaceSection_style_change_to_doc_lit_wrapped;
	public static String InterfaceEditor_InterfaceSection_style_change_to_doc_lit_non_wrapped;

	public static String ChangeWSDLStyleCommand_label_1;
	public static String ChangeWSDLStyleCommand_label_2;
	
	/**
	 * Values are read only once, at first use of the class; editing the properties file afterwards
	 * does not change these fields while the class stays loaded.
	 */
	public static String RichTextSectionNoTextToView;

//	externalize Standard type's Open Artifact
	public static String WIDUIHelpers_Open_Artifact_Properties;
	public static String WIDUIHelpers_Open_Artifact_Outline;
	

//	ModelBrowseButtonArea start
	public static String FIELD_BUTTON_EDIT;
	public static String FIELD_BUTTON_NEW;
	public static String ERROR_NO_WIZARD_TITLE;
	public static String FIELD_BUTTON_BROWSE;
//	ModelBrowseButtonArea end
	
//	ModelSelectionField start
	public static String LOGICAL_VIEW_CATEGORY_NULL_NAMESPACE;
	public static String FIELD_ERROR_DURING_FILTERING;
	public static String LOGICAL_VIEW_ARTIFACT_UNNAMED;
//	ModelSelectionField end
	
//	ModelSelectionDialog start
	public static String DIALOG_SELECTION_NEW;
	public static String DIALOG_SELECTION_QUALIFIER;
	public static String ERROR_NO_WIZARD_MESSAGE;
//	ModelSelectionDialog end
	
//	DataTypeDialog start 
	public static String DIALOG_DATATYPE_TITLE;
    public static String DIALOG_DATATYPE_MESSAGE;
    public static String DIALOG_DATATYPE_ERROR_MESSAGE;
    public static String DIALOG_DATATYPE_MATCHES;
    public static String DIALOG_SHOW_PRIMITIVES;
    public static String DIALOG_ARRAY; 
    public static String DIALOG_DATATYPE_FILTER_TOOLTIP; 
//  DataTypeDialog end
    
//  primitive type string for DataTypeDialog   
    public static String primitive_type_string;
    public static String primitive_type_int;
    public static String primitive_type_decimal;
    public static String primitive_type_date;
    public static String primitive_type_time;
    public static String primitive_type_dateTime;
    public static String primitive_type_boolean;
    public static String primitive_type_binary;
//  primitive type string end 
    
//  type tree for DataTypeDialog 
    public static String type_isList;
    public static String DIALOG_DATATYPE_BUILDING_LIST;
//  type tree end 
	
//	New Utility Business Object Wizard start
	public static String newbo_wizard_title;
	public static String newbo_wizardpage_pageName;
	public static String newbo_wizardpage_title;
	public static String newbo_wizardpage_description;

	public static String New_Button_Label;
	public static String Namespace_Field_Label;

	public static String Browse_Button_Label;
	public static String Folder_Field_Label;

	public static String Default_Button_Label;
	public static String Name_Field_Label;
	public static String Clear_Button_Label;

	public static String InheritType_Field_Label;
	public static String WIZARDPAGE_ERROR_NO_NAMESPACE;
	public static String WIZARDPAGE_ERROR_INVALID_NAME;
	public static String WIZARDPAGE_ERROR_NAME_EXISTS_DIFF_CASE;
	public static String WIZARDPAGE_WARNING_EXISTS;
	public static String WIZARDPAGE_INFO_SPECIFY_NAME;
	
//	New Utility Business Object Wizard end
	public static String serviceOrLibrary;
	
	/**
	 * A leading underscore is legal in both a Java identifier and a properties key, so NLS maps
	 * this field like any other.
	 */
	public static String _UI_LABEL_INLINE_SCHEMA_OF;
	
	public static String HandlerLibrary_soap12_jaxws;
	public static String HandlerLibrary_soap11_jaxws;
	public static String HandlerLibrary_4;
	public static String HandlerLibrary_5;

	public static String FIELD_EMPTY_SELECTION;

	public static String SAVE_IN_IE_MSG_title;
	public static String SAVE_IN_IE_MSG_message; 
	public static String SAVE_IN_IE_MSG_toggle;

	/**
	 * The JVM runs the static initializer once under its class-initialization lock, so threads
	 * reading fields at the same time all see the loaded values.
	 */
	public static String DIALOG_MESSAGE_TYPE_TITLE;
	public static String DIALOG_MESSAGE_ELEMENT_TITLE;
	public static String DIALOG_MESSAGE_TYPE_MESSAGE;
	public static String DIALOG_MESSAGE_ELEMENT_MESSAGE;
	/**
	 * New fields belong above the static block and must have no initializer: Java runs field
	 * initializers and static blocks in textual order, so an initializer placed after the block
	 * would overwrite the loaded text.
	 */
	public static String DIALOG_DATAELEMENT_MATCHES;

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, IEMessages.class);
	}

	/**
	 * Private because the class is only a static holder; NLS needs just the Class object, never an
	 * instance.
	 */
	private IEMessages() {
		// ensure no one tries to instantiate an object of this class.
	}
}
