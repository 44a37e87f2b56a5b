/*
 * Holds the shared constants for a set of generator wizards. Most are dotted string keys, grouped
 * by the wizard or page named in the comment above each group; the rest are a few literal option
 * lists, one namespace prefix and small integer codes. The interface declares no methods, so it
 * carries only data, which a class can read by qualified name or, by implementing the interface,
 * without qualification. Every field is implicitly public, static and final. Each String or int
 * given a literal is a compile-time constant that the compiler copies into the classes that read
 * it, so a changed value reaches them only after they are recompiled, while the three array fields
 * are read at run time.
 */
package com.ibm.etools.msg.generator.wizards;

/**
 * An abstract method added here would have to be implemented by any class that implements this
 * interface, so the type is kept to constant fields only.
 */
public interface IMSGGenWizardsConstants {
	/**
	 * It has no public keyword yet is public like every interface field, and a class that
	 * implements the interface and declares its own field of this name hides this one.
	 */
	static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * The value equals this package's name with its last segment dropped, so it does not name the
	 * wizards package itself; being a literal, it does not follow the package if that is renamed.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.msg.generator"; //$NON-NLS-1$

	// Create folder button
	public static final String _UI_WIZARD_PAGE_CREATE_FOLDER_BUTTON_LABEL = "WizardPage.Create.Folder.Button.Label"; //$NON-NLS-1$
	// Create Folder Dialog
	public static final String _UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_TITLE = "WizardPage.Create.Folder.Dialog.Title"; //$NON-NLS-1$
	/**
	 * Unlike the XGenSchema, DocGen and WSDLGen groups that follow, these create-folder keys carry
	 * no wizard name in their prefix, only WizardPage.Create.
	 */
	public static final String _UI_WIZARD_PAGE_CREATE_FOLDER_DIALOG_MSG = "WizardPage.Create.Folder.Dialog.Message"; //$NON-NLS-1$
	/**
	 * The two error keys are numbered Msg1 and Msg2 rather than named, so the key text alone says
	 * nothing of which error each one covers; a third would need a new distinct suffix.
	 */
	public static final String _UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG1 = "WizardPage.Create.New.Folder.Error.Msg1"; //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_CREATE_NEW_FOLDER_ERROR_MSG2 = "WizardPage.Create.New.Folder.Error.Msg2"; //$NON-NLS-1$

	// XGenSchema.java
	public static final String _UI_XSD_GENERATOR_TITLE = "XGenSchema.NewWizard.title"; //$NON-NLS-1$

	// XGenSchemaWizardPage.java
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_TITLE = "XGenSchema.WizardPage.title"; //$NON-NLS-1$
	/**
	 * Every key in this group starts with XGenSchema.WizardPage, the same prefix as the title key
	 * just above, so the page's entries sit together when keys are sorted.
	 */
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_DESC = "XGenSchema.WizardPage.desc"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_MSG_DEFINITION_FILES_LABEL = "XGenSchema.WizardPage.MsgDefinition.Files.Label"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_XWF_LABEL = "XGenSchema.WizardPage.XWF.Label"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_STRICT_GEN_CHECKBOX_LABEL = "XGenSchema.WizardPage.StrictGen.Checkbox.Label"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_DEST_FOLDER_DESC = "XGenSchema.WizardPage.Dest.Folder.Desc"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_DEST_FOLDER_LABEL = "XGenSchema.WizardPage.Dest.Folder.Label"; //$NON-NLS-1$
	/**
	 * DocGen has a key with the same Contents.Exist.Msg suffix, differing only in its prefix, so
	 * the two wizards can hold different text for it.
	 */
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG = "XGenSchema.WizardPage.Contents.Exist.Msg"; //$NON-NLS-1$
	/**
	 * WSDLGen keeps its own Invalid.Mset.Msg key as well, so changing this one leaves the WSDL
	 * page's text untouched.
	 */
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_INVALID_MSET_MSG = "XGenSchema.WizardPage.Invalid.Mset.Msg"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_DOES_NOT_EXIST = "XGenSchema.WizardPage.Folder.Not.Exist"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_IN_WORKSPACE = "XGenSchema.WizardPage.Dest.Folder.In.Workspace"; //$NON-NLS-1$
	/**
	 * The three External keys share the segment External.Dest.Folder, and the next two extend it
	 * with Dir.Label and Browse.Button.Label for that option's own entries.
	 */
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER = "XGenSchema.WizardPage.External.Dest.Folder"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_DIR_LABEL = "XGenSchema.WizardPage.External.Dest.Folder.Dir.Label"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_EXTERNAL_FOLDER_BROWSE_BUTTON_LABEL = "XGenSchema.WizardPage.External.Dest.Folder.Browse.Button.Label"; //$NON-NLS-1$
	public static final String _UI_XGEN_SCHEMA_WIZARD_PAGE_NO_XWF_MSG = "XGenSchema.WizardPage.No.XWF.Msg"; //$NON-NLS-1$

	// Error dialog title
	public static final String _GENERATE_XSD_ERROR_TITLE = "XGenSchema.GenerateXSDError.Title"; //$NON-NLS-1$
	// XGenSchemaWizard
	public static final int _MSG_ERROR_GENERATE_XSD = 310;

	// GenerateDocWizard.java
	public static final String _UI_DOC_GENERATOR_TITLE = "DocGen.NewWizard.title"; //$NON-NLS-1$

	// GenerateDocWizardPage.java
	public static final String _UI_DOC_GEN_WIZARD_PAGE_TITLE = "DocGen.WizardPage.title"; //$NON-NLS-1$
	/**
	 * These keys repeat the Dest.Folder.Desc, Dest.Folder.Label and Contents.Exist.Msg suffixes of
	 * the XGenSchema page with a DocGen prefix, while a single Mset.Label takes the place of that
	 * page's file and XWF labels.
	 */
	public static final String _UI_DOC_GEN_WIZARD_PAGE_DESC = "DocGen.WizardPage.desc"; //$NON-NLS-1$
	public static final String _UI_DOC_GEN_WIZARD_PAGE_MSET_LABEL = "DocGen.WizardPage.Mset.Label"; //$NON-NLS-1$
	public static final String _UI_DOC_GEN_WIZARD_PAGE_DEST_FOLDER_DESC = "DocGen.WizardPage.Dest.Folder.Desc"; //$NON-NLS-1$
	public static final String _UI_DOC_GEN_WIZARD_PAGE_DEST_FOLDER_LABEL = "DocGen.WizardPage.Dest.Folder.Label"; //$NON-NLS-1$
	public static final String _UI_DOC_GEN_WIZARD_PAGE_CONTENTS_EXIST_MSG = "DocGen.WizardPage.Contents.Exist.Msg"; //$NON-NLS-1$
	// Error dialog title
	public static final String _GENERATE_DOC_ERROR_TITLE = "DocGen.GenerateDocError.Title"; //$NON-NLS-1$
	// GenerateDocWizard
	public static final int _MSG_ERROR_GENERATE_DOC = 320;

	// WSDLGenerationWizard.java
	public static final String _UI_WSDL_GENERATOR_TITLE = "WSDLGen.NewWizard.title"; //$NON-NLS-1$
	/**
	 * The title, desc and name keys all use the NewWizard segment, as the other two wizard titles
	 * do, while the context id key below drops it.
	 */
	public static final String _UI_WSDL_GENERATOR_DESC = "WSDLGen.NewWizard.desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GENERATOR_NAME = "WSDLGen.NewWizard.name"; //$NON-NLS-1$
	/**
	 * Despite its name the value is a dotted key like its neighbours, a plain literal not built
	 * from PLUGIN_ID.
	 */
	public static final String _UI_WSDL_GENERATOR_CONTEXT_ID = "WSDLGen.ContextId"; //$NON-NLS-1$
	// WSDLGenerationWizardIntroPage.java
	public static final String _UI_WSDL_GEN_WIZARD_INFO_DESC = "WSDLGen.WizardPage.Wizard.Info.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_INFO = "WSDLGen.WizardPage.Wizard.Info"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_ENSURE_INFO = "WSDLGen.WizardPage.Wizard.Ensure.Info"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_INFO_DONT_SHOW_AGAIN = "WSDLGen.WizardPage.Wizard.Info.DontShowAgain.Label"; //$NON-NLS-1$
	// WSDLGenerationWizardSelectMsgSetPage.java
	public static final String _UI_WSDL_GEN_SELECT_MSET_DESC = "WSDLGen.WizardPage.Select.MessageSet.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_MSET_FOLDER_LABEL = "WSDLGen.WizardPage.Message.Set.Folders.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_PAGE_INVALID_MSET_MSG = "WSDLGen.WizardPage.Invalid.Mset.Msg"; //$NON-NLS-1$
	// WSDLGenerationWizardSelectFileNamePage.java
	public static final String _UI_WSDL_GEN_SELECT_DEST_FOLDER_DESC = "WSDLGen.WizardPage.Select.DestFolder.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FILE_NAME_LABEL = "WSDLGen.WizardPage.File.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FOLDER_DOES_NOT_EXIST = "WSDLGen.WizardPage.Folder.Not.Exist"; //$NON-NLS-1$
	// WSDLGenerationWizardWSDLDetailsPage.java
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_DESC = "WSDLGen.WizardPage.WSDL.Details.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_STYLE = "WSDLGen.WizardPage.WSDL.Details.Style"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE = "WSDLGen.WizardPage.WSDL.Details.WSDLNamespace"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_RPC_NAMESPACE = "WSDLGen.WizardPage.WSDL.Details.RPCNamespace"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_DEFINITION_NAME = "WSDLGen.WizardPage.WSDL.Details.DefinitionName"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_DOCUMENTATION = "WSDLGen.WizardPage.WSDL.Details.Documentation"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FILE_FORMAT_LABEL = "WSDLGen.WizardPage.File.Format.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FILE_FORMAT_SINGLE = "WSDLGen.WizardPage.File.Format.Single"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FILE_FORMAT_MULTI = "WSDLGen.WizardPage.File.Format.Multi"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_WSDL_VERSION = "WSDLGen.WizardPage.WSDL.Version"; //$NON-NLS-1$
	/**
	 * With one element, index 0 is the only valid index and any other raises
	 * ArrayIndexOutOfBoundsException. Unlike the keys around it, each element is a value in its
	 * own right. The reference is final but the elements are not, and every reader shares the one
	 * array, so treat its contents as read-only.
	 */
	public static final String[] _UI_WSDL_GEN_WSDL_VERSION_VALUES = { "1.1" }; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOAP_VERSION = "WSDLGen.WizardPage.SOAP.Version"; //$NON-NLS-1$
	/**
	 * Two elements make indices 0 and 1 valid. The two NON-NLS markers follow the Eclipse rule of
	 * one numbered marker per string literal on a line.
	 */
	public static final String[] _UI_WSDL_GEN_SOAP_VERSION_VALUES = { "1.1", "1.2" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The literal spans two lines, so each line carries its own NON-NLS-1 marker, because the
	 * marker number counts strings per line, not per array. Index 0 gives rpc and 1 gives
	 * document, so code mapping a chosen index to a style gets rpc for 0 and fails on 2.
	 */
	public static final String[] _UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES = { "rpc", //$NON-NLS-1$
			"document" }; //$NON-NLS-1$

	/**
	 * Unlike its neighbours this is not a key but a literal URI prefix ending in a slash, so
	 * appending a name such as Foo yields a full namespace with no separator to add.
	 */
	public static final String _UI_WSDL_GEN_WIZARD_DETAILS_WSDL_NAMESPACE_DEFAULT_PREFIX = "http://tempuri.org/"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_FILE_EXIST_MSG = "WSDLGen.WizardPage.File.Exist.Msg"; //$NON-NLS-1$
	// WSDLGenerationWizardSelectOperationPage.java
	public static final String _UI_WSDL_GEN_SELECT_CATEGORIES_DESC = "WSDLGen.WizardPage.Select.Categories.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_CREATE_OPERATIONS_FOR_CATEGORIES = "WSDLGen.WizardPage.Create.Operations.For.Msg.Categories"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SELECT_ALL_BUTTON_LABEL = "WSDLGen.WizardPage.SelectAll.Button.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_DESELCT_ALL_BUTTON_LABLE = "WSDLGen.WizardPage.DeselectAll.Button.Label"; //$NON-NLS-1$
	/**
	 * The four operation-type keys share the WizardPage.OperationType segment, one key for each
	 * operation kind the constant names list.
	 */
	public static final String _UI_WSDL_GEN_ONE_WAY_OPERATION = "WSDLGen.WizardPage.OperationType.OneWayOperation"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_REQUEST_RESPONSE_OPERATION = "WSDLGen.WizardPage.OperationType.RequestResponceOperation"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOLICIT_RESPONSE_OPERATION = "WSDLGen.WizardPage.OperationType.SolicitResponseOperation"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_NOTIFICATION_OPERATION = "WSDLGen.WizardPage.OperationType.NotificationOperation"; //$NON-NLS-1$
	// WSDLGenerationWizardSelectSOAPJMSBindingDetailsPage.java
	public static final String _UI_WSDL_GEN_SELECT_BINDINGS_PORT_ADDRESSING_DESC = "WSDLGen.WizardPage.Select.Bindings.Port.Addressing.Desc"; //$NON-NLS-1$
	/**
	 * These three binding-choice label keys each have a matching group of specify-page keys
	 * further down, headed by the page comments for SOAP over JMS, SOAP over HTTP and JMS
	 * TextMessage.
	 */
	public static final String _UI_WSDL_GEN_SOAP_OVER_JMS_LABEL = "WSDLGen.WizardPage.SOAP.Over.JMS.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOAP_OVER_HTTP_LABEL = "WSDLGen.WizardPage.SOAP.Over.Http.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_TEXTMESSAGE_LABEL = "WSDLGen.WizardPage.JMS.TextMessage.Label"; //$NON-NLS-1$
	// WSDLGenerationWizardSpecifySOAPJMSBindingPage.java
	public static final String _UI_WSDL_GEN_SPECIFY_SOAP_JMS_BINDING_PROPS_DESC = "WSDLGen.WizardPage.Specify.SOAP.JMS.Binding.Props.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_BINDING_NAME_LABEL = "WSDLGen.WizardPage.Binding.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUE_ADD_BUTTON_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.Add.Button.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUE_REMOVE_BUTTON_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.Remove.Button.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUES_LABEL = "WSDLGen.WizardPage.JMS.Property.Values.Label"; //$NON-NLS-1$
	/**
	 * Name.Label and the Name.Long.Label key a few lines below differ only in Long, giving two
	 * separate keys for the name column, so each can be changed alone.
	 */
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUES_NAME_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUE_XSD_TYPE_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.XSDType.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUE_VALUE_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.Value.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROPERTY_VALUE_NAME_LONG_LABEL = "WSDLGen.WizardPage.JMS.Property.Value.Name.Long.Label"; //$NON-NLS-1$
	// WSDLGenerationWizardSpecifySOAPJMSServicePage.java
	public static final String _UI_WSDL_GEN_SPECIFY_SOAP_JMS_SERVICE_PROPS_DESC = "WSDLGen.WizardPage.Specify.SOAP.JMS.Service.Props.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SERVICE_NAME_LABEL = "WSDLGen.WizardPage.Service.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_PORT_NAME_LABEL = "WSDLGen.WizardPage.Port.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JNDI_PROVIDER_PROPS_LABEL = "WSDLGen.WizardPage.JNDIProvider.Properties.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_PROPS_LABEL = "WSDLGen.WizardPage.JMS.Address.Provider.Properties.Label"; //$NON-NLS-1$
	/**
	 * Neutral, Neutral.JNDI and Specific line up in order with the integer codes 101, 102 and 103
	 * further down, whose names carry the same three words.
	 */
	public static final String _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_LABEL = "WSDLGen.WizardPage.JMS.Address.Provider.Neutral.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI_LABEL = "WSDLGen.WizardPage.JMS.Address.Provider.Neutral.JNDI.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_ADDRESS_PROVIDER_SPECIFIC_LABEL = "WSDLGen.WizardPage.JMS.Address.Provider.Specific.Label"; //$NON-NLS-1$
	// WSDLGenerationWizardSpecifySOAPHTTPBindingPage.java
	public static final String _UI_WSDL_GEN_SPECIFY_SOAP_HTTP_BINDING_PROPS_DESC = "WSDLGen.WizardPage.Specify.SOAP.Http.Binding.Props.Desc"; //$NON-NLS-1$
	/**
	 * Both the HTTP binding description and the HTTP service description sit in this one group,
	 * whereas the SOAP over JMS binding and service each have a group of their own.
	 */
	public static final String _UI_WSDL_GEN_SOAP_HTTP_STYLE_LABEL = "WSDLGen.WizardPage.SOAP.Http.Style.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOAP_HTTP_TRANSPORT_LABEL = "WSDLGen.WizardPage.SOAP.Http.Transport.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOAP_HTTP_ACTION_LABEL = "WSDLGen.WizardPage.SOAP.Http.Action.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SPECIFY_SOAP_HTTP_SERVICE_PROPS_DESC = "WSDLGen.WizardPage.Specify.SOAP.Http.Service.Props.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SOAP_HTTP_PORT_ADDRESS_LABEL = "WSDLGen.WizardPage.SOAP.Http.Port.Address.Label"; //$NON-NLS-1$
	// WSDLGenerationWizardSpecifyJMSTextMessageBindingPage.java
	public static final String _UI_WSDL_GEN_SPECIFY_JMS_TEXTMSG_BINDING_PROPS_DESC = "WSDLGen.WizardPage.Specify.JMS.TextMessage.Binding.Props.Desc"; //$NON-NLS-1$
	/**
	 * The TextMessage binding description opens this group and its service description closes it,
	 * with the field labels for both in between.
	 */
	public static final String _UI_WSDL_GEN_HOST_NAME_LABEL = "WSDLGen.WizardPage.Host.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_PROPS_FILE_NAME_LABEL = "WSDLGen.WizardPage.Props.File.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_PROPS_FILE_PATH_LABEL = "WSDLGen.WizardPage.Props.File.Path.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_LDAP_CONTEXT_NAME_LABEL = "WSDLGen.WizardPage.LDAP.Context.Name.Label"; //$NON-NLS-1$
	/**
	 * The Invalid.Port.Number.Msg key further down is the validation text that goes with this
	 * label, as Invalid.Drive.Letter.Msg does for the drive-letter label.
	 */
	public static final String _UI_WSDL_GEN_PORT_NUMBER_LABEL = "WSDLGen.WizardPage.Port.Number.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_TARGET_CONTEXT_LABEL = "WSDLGen.WizardPage.Target.Context.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_DRIVE_LETTER_LABEL = "WSDLGen.WizardPage.Drive.Letter.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_PATH_LABEL = "WSDLGen.WizardPage.Path.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SPECIFY_JMS_TEXTMSG_SERVICE_PROPS_DESC = "WSDLGen.WizardPage.Specify.JMS.TextMessage.Service.Props.Desc"; //$NON-NLS-1$
	// WSDLGenerationWizardSummaryPage.java
	public static final String _UI_WSDL_GEN_SUMMARY_CHOICES = "WSDLGen.WizardPage.Summary.Choices"; //$NON-NLS-1$
	/**
	 * Every key from here to the end of the group starts with WSDLGen.WizardPage.Summary, so the
	 * summary entries stay together when keys are sorted.
	 */
	public static final String _UI_WSDL_GEN_SUMMARY_TASKS = "WSDLGen.WizardPage.Summary.Tasks"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_PAGE_DESC = "WSDLGen.WizardPage.Summary.Desc"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SELECT_STYLE = "WSDLGen.WizardPage.Summary.SelectStyle"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE = "WSDLGen.WizardPage.Summary.WSDLNamespace"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_RPC_NAMESPACE = "WSDLGen.WizardPage.Summary.RPCNamespace"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_DEFINITION_NAME = "WSDLGen.WizardPage.Summary.DefinitionName"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SELECTED_CATEGORY_FILES = "WSDLGen.WizardPage.Summary.SelectedCategoryFiles"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SELECTED_BINDINGS = "WSDLGen.WizardPage.Summary.SelectedBindings"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER = "WSDLGen.WizardPage.Summary.MessageSetFolder"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER = "WSDLGen.WizardPage.Summary.DestinationFolder"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_WSDL_VERSION = "WSDLGen.WizardPage.Summary.WSDLVersion"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SOAP_VERSION = "WSDLGen.WizardPage.Summary.SOAPVersion"; //$NON-NLS-1$
	/**
	 * The four keys ending in .Column are header keys, kept distinct from the label keys around
	 * them only by that suffix.
	 */
	public static final String _UI_WSDL_GEN_SUMMARY_OVERWRITE_COLUMN = "WSDLGen.WizardPage.Summary.Overwrite.Column"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_FILE_NAME_COLUMN = "WSDLGen.WizardPage.Summary.File.Name.Column"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_FILE_PATH_COLUMN = "WSDLGen.WizardPage.Summary.File.Path.Column"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_NAMESPACE_COLUMN = "WSDLGen.WizardPage.Summary.File.Namespace.Column"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_GENERATED_FILES = "WSDLGen.WizardPage.Summary.Generated.Files"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_GENERATED_OVERWRITE = "WSDLGen.WizardPage.Summary.Generated.Overwrite"; //$NON-NLS-1$
	/**
	 * The two overwrite keys differ only in Files versus Def before WithoutWarnings, so taking one
	 * for the other silently shows the wrong text.
	 */
	public static final String _UI_WSDL_GEN_SUMMARY_OVERWRITE_FILES_W_OUT_WARNING = "WSDLGen.WizardPage.Summary.OverwriteFilesWithoutWarnings"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_OVERWRITE_DEFS_W_OUT_WARNING = "WSDLGen.WizardPage.Summary.OverwriteDefWithoutWarnings"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SOAP_OVERWRITE_MXSD = "WSDLGen.WizardPage.Summary.mxsdsAlreadyExist.OverwriteSOAPButtonText"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_SOAP_MXSD_ALREADY_EXIST = "WSDLGen.WizardPage.Summary.mxsdsDontExist.GenSOAPButtonText"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_MXSD_DONT_EXIST = "WSDLGen.WizardPage.Summary.mxsdsAlreadyExist"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_MXSD_DONT_RADIO_BUTTON = "WSDLGen.WizardPage.Summary.mxsdsDontExist"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_MXSD_DONT_EXIST_INFO = "WSDLGen.WizardPage.Summary.mxsdsDontExist.info"; //$NON-NLS-1$
	/**
	 * Both rpcGen keys sit under a separate rpcGen segment of the summary prefix.
	 */
	public static final String _UI_WSDL_GEN_SUMMARY_RPC_MESSAGE = "WSDLGen.WizardPage.Summary.rpcGen.message"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_SUMMARY_RPC_SEPARATE_FOLDER = "WSDLGen.WizardPage.Summary.rpcGen.separateFolder"; //$NON-NLS-1$

	/**
	 * No page comment heads this group, and its keys use the general WSDLGen.WizardPage prefix, so
	 * neither the prefix nor the key text tells which page reads them.
	 */
	public static final String _UI_WSDL_GEN_DESTINATION_STYLE_LABEL = "WSDLGen.WizardPage.Destination.Style.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_VENDOR_URI_LABEL = "WSDLGen.WizardPage.JMS.Vendor.URI.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROVIDER_TYPE_LABEL = "WSDLGen.WizardPage.JMS.Provider.Type.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROVIDER_DESTINATION_NAME_LABEL = "WSDLGen.WizardPage.JMS.Provider.Destination.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_INITIAL_CONTEXT_FACTORY_LABEL = "WSDLGen.WizardPage.Initial.Context.Factory.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JNDI_PROVIDER_URL_LABEL = "WSDLGen.WizardPage.JNDI.Provider.URL.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JNDI_CONNECTION_FACTORY_LABEL = "WSDLGen.WizardPage.JNDI.Connection.Factory.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JNDI_DESTINATION_NAME_LABEL = "WSDLGen.WizardPage.JNDI.Destination.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROVIDER_SERVER_NAME_LABEL = "WSDLGen.WizardPage.JMS.Provider.Server.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_JMS_PROVIDER_PORT_LABEL = "WSDLGen.WizardPage.JMS.Provider.Port.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_QUEUE_MANAGER_NAME_LABEL = "WSDLGen.WizardPage.Queue.Manager.Name.Label"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_QUEUE_NAME_LABEL = "WSDLGen.WizardPage.Queue.Name.Label"; //$NON-NLS-1$
	/**
	 * From here to the end of the group each message key ends in .Msg, including the drive-letter
	 * one whose constant name lacks MSG, so match entries by key value rather than by name.
	 */
	public static final String _UI_WSDL_GEN_MISSING_ATTR_MSG = "WSDLGen.WizardPage.Missing.Attr.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_INVALID_NC_NAME_MSG = "WSDLGen.WizardPage.Invalid.NCName.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_DUPLICATE_JMS_PROP_NAME_MSG = "WSDLGen.WizardPage.Duplicate.JSM.Prop.Name.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_INVALID_PORT_NUMBER_MSG = "WSDLGen.WizardPage.Invalid.Port.Number.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_INVALID_DRIVE_LETTER = "WSDLGen.WizardPage.Invalid.Drive.Letter.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_INVALID_URI_MSG = "WSDLGen.WizardPage.Invalid.URI.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_MISSING_JMS_PROVIDER_VALUE_MSG = "WSDLGen.WizardPage.Missing.Value.Msg"; //$NON-NLS-1$
	/**
	 * The duplicate-binding and duplicate-service keys form a pair that differs only in Binding
	 * versus Service inside the key.
	 */
	public static final String _UI_WSDL_GEN_DUPLICATE_BINDING_NAME_MSG = "WSDLGen.WizardPage.Duplicate.Binding.Name.Msg"; //$NON-NLS-1$
	public static final String _UI_WSDL_GEN_DUPLICATE_SERVICE_NAME_MSG = "WSDLGen.WizardPage.Duplicate.Service.Name.Msg"; //$NON-NLS-1$

	/**
	 * As int compile-time constants these codes can serve as case labels in a switch. The set 101
	 * to 103 shares no value with 201 and 202, so mixing both sets in one switch gives no
	 * duplicate label.
	 */
	public static final int JMS_ADDRESS_PROVIDER_NEUTRAL = 101;
	public static final int JMS_ADDRESS_PROVIDER_NEUTRAL_JNDI = 102;
	public static final int JMS_ADDRESS_PROVIDER_SPECIFIC = 103;
	/**
	 * With the earlier XSD code 310 and doc code 320 it forms a series ten apart, which clashes
	 * with neither 101 to 103 nor 201 and 202; a new code kept in that series stays clear of both.
	 */
	public static final int ERROR_CREATE_WSDL_FILE = 330;
	/**
	 * TYPE_BINDING and TYPE_SERVICE are consecutive, so a range check from 201 to 202 covers
	 * exactly these two.
	 */
	public static final int TYPE_BINDING = 201;
	public static final int TYPE_SERVICE = 202;

	// GenerateDocWizard Report Summary
	public static final String DOC_GEN_REPORT_SUMMARY_ERROR_COUNT = "DocGen.Report.Summary.Error.Count"; //$NON-NLS-1$
	/**
	 * The five DocGen report keys and the five WSDLGen ones below end in the same suffixes in the
	 * same order: Error.Count, Warning.Count, Object.Count, Elapsed.Time and File.Count. So each
	 * key is its partner's with the prefix swapped; for example DocGen.Report.Summary.File.Count
	 * pairs with WSDLGen.Report.Summary.File.Count.
	 */
	public static final String DOC_GEN_REPORT_SUMMARY_WARNING_COUNT = "DocGen.Report.Summary.Warning.Count"; //$NON-NLS-1$
	public static final String DOC_GEN_REPORT_SUMMARY_OBJECT_COUNT = "DocGen.Report.Summary.Object.Count"; //$NON-NLS-1$
	public static final String DOC_GEN_REPORT_SUMMARY_ELAPSED_TIME = "DocGen.Report.Summary.Elapsed.Time"; //$NON-NLS-1$
	/**
	 * File.Count closes the group, and a sixth summary key added here has no partner in the
	 * WSDLGen group unless it is added there too.
	 */
	public static final String DOC_GEN_REPORT_SUMMARY_FILE_COUNT = "DocGen.Report.Summary.File.Count"; //$NON-NLS-1$

	// WSDLGen Report Summary
	public static final String WSDL_GEN_REPORT_SUMMARY_ERROR_COUNT = "WSDLGen.Report.Summary.Error.Count"; //$NON-NLS-1$
	/**
	 * Unlike most constants above, these names have no _UI_ lead, and only the prefix in each
	 * value, not the name, separates this report group from DocGen's.
	 */
	public static final String WSDL_GEN_REPORT_SUMMARY_WARNING_COUNT = "WSDLGen.Report.Summary.Warning.Count"; //$NON-NLS-1$
	public static final String WSDL_GEN_REPORT_SUMMARY_OBJECT_COUNT = "WSDLGen.Report.Summary.Object.Count"; //$NON-NLS-1$
	public static final String WSDL_GEN_REPORT_SUMMARY_ELAPSED_TIME = "WSDLGen.Report.Summary.Elapsed.Time"; //$NON-NLS-1$
	/**
	 * This last key completes the five-key mirror of the DocGen report group, in the same order.
	 */
	public static final String WSDL_GEN_REPORT_SUMMARY_FILE_COUNT = "WSDLGen.Report.Summary.File.Count"; //$NON-NLS-1$

}
