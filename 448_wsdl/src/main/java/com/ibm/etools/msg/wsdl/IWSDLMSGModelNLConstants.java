/*
 * Collects constants shared across plugins for WSDL generation: String keys that name localized
 * messages for an error title, progress text and step-by-step report entries, one int error code,
 * and two literal English texts for the not-writable error. The interface holds no behaviour, and
 * every field is implicitly public static final, so callers read the values directly.
 */
package com.ibm.etools.msg.wsdl;

/**
 * NL Keys spanning plugins
 *
 */
public interface IWSDLMSGModelNLConstants {

    /**
     * Holds a legal notice rather than a message key.
     */
    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


    // ======================================================
    // Cross plugin error messages.
    //
    public static final String GEN_WSDLFILE_ERROR_TITLE = "WSDLMSGModel.GenWSDLFileError.Title"; //$NON-NLS-1$
	/**
	 * Unlike the String keys around it, this is a numeric code, so it cannot itself be used as a
	 * message key.
	 */
	public static final int ERROR_CREATE_WSDL_FILE = 330; 
	
	//
	// NL Keys for WSDL generation progress and report messages.
    public static final String GEN_WSDL_PM_GEN_XSD = "WSDLMSGModel.GenWSDL.PM.GeneratingXSD";
    /**
     * Each Report key names one report entry, and its value is the key to look up rather than the
     * wording shown.
     */
    public static final String GEN_XSDs_FROM_MXSDs = "Report.WSDLGen.GeneratingXSDsFromMXSDs";
    public static final String GEN_XSD_FROM_MXSD = "Report.WSDLGen.GeneratingXSDFromMXSD";
    public static final String DELETING_OLD_INTERFACE_FILE = "Report.WSDLGen.DeletingOldInterfaceFile";
    public static final String DELETING_OLD_BINDING_FILE = "Report.WSDLGen.DeletingOldBindingFile";
    public static final String DELETING_OLD_SERVICE_FILE = "Report.WSDLGen.DeletingOldServiceFile";
    public static final String CREATING_NEW_INTERFACE_FILE = "Report.WSDLGen.CreatingNewInterfaceFile";
    public static final String CREATING_NEW_BINDING_FILE = "Report.WSDLGen.CreatingNewBindingFile";
    public static final String CREATING_NEW_SERVICE_FILE = "Report.WSDLGen.CreatingNewServiceFile";
    public static final String SET_WSDL_DEF_NAME = "Report.WSDLGen.SettingDefinitionName";
    public static final String SET_WSDL_DEF_TNS = "Report.WSDLGen.SettingDefinitionTNS";
    public static final String ADDING_NAMESPACE = "Report.WSDLGen.AddingNamespaceToDefinition";
    public static final String ADDING_XMLSCHEMA_IMPORT = "Report.WSDLGen.AddingXMLSchemaImport";
    public static final String CREATING_PORT_TYPE = "Report.WSDLGen.CreatingPortType";
    public static final String CREATING_MESSAGE = "Report.WSDLGen.CreatingMessage";
    public static final String CREATING_PORT_TYPE_OPERATION = "Report.WSDLGen.CreatingPortTypeOperation";
    /**
     * These three keys describe transport choices for a binding rather than a generation step.
     */
    public static final String SOAP_OVER_JMS = "Report.WSDLGen.SOAPOverJMS";
    public static final String SOAP_OVER_HTTP = "Report.WSDLGen.SOAPOverHTTP";
    public static final String JMS_TEXTMESSAGE = "Report.WSDLGen.JMSTextMessage";
    public static final String CREATING_BINDING = "Report.WSDLGen.CreatingBinding";
    public static final String CREATING_BINDING_OPERATION = "Report.WSDLGen.CreatingBindingOperation";
    public static final String CREATING_SERVICE = "Report.WSDLGen.CreatingService";
    public static final String CREATING_PORT = "Report.WSDLGen.CreatingPort";  

    // Texts (not keys) of the error shown when a WSDL file to be written cannot be made editable:
    // NLS.bind fills {0} of the message with the reason the workspace gives.
    public static final String NOT_VALID_EDIT_TITLE = "WSDL file cannot be written"; //$NON-NLS-1$
    /**
     * The single {0} placeholder means exactly one argument is bound into this text.
     */
    public static final String NOT_VALID_EDIT_MSG = "The WSDL file cannot be made writable: {0}"; //$NON-NLS-1$
  	
}
