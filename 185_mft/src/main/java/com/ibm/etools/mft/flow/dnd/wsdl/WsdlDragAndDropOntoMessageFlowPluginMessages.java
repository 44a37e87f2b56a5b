/*
 * Holds the localized strings for dropping a WSDL file onto a message flow, as one public static
 * String field per message. When the class loads, the static initializer has Eclipse NLS fill each
 * field from the properties bundle whose key equals the field name. Code can read the fields
 * directly, or call getField with a name known only at run time. getField scans the declared
 * fields by reflection and returns the text, or the name wrapped in exclamation marks when nothing
 * matches.
 */
package com.ibm.etools.mft.flow.dnd.wsdl;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * NLS messages for the WSDL Drag and Drop Plug-in into Message Flows
 */
public final class WsdlDragAndDropOntoMessageFlowPluginMessages extends NLS {

    /**
     * Base name of the properties bundle that NLS loads; the message files must live under this
     * package path.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.mft.flow.dnd.wsdl.messages"; //$NON-NLS-1$
    
    /**
     * Each of these names must equal a key in the bundle exactly, since NLS binds keys to fields
     * by name.
     */
    public static String PathErrorMessage;
    public static String EmptyErrorMessage;   
    public static String ArtefactChangeUpdate;
    public static String WebserviceInputFlowTooltip;
	public static String WebserviceRequestFlowTooltip;
    
    
    public static String SOAPNodes;
    public static String HTTPNodes;
	public static String SOAPGroup;
	public static String HTTPExplanation;
    public static String HTTPInput;
    public static String HTTPRequest;
	public static String SOAPInput;
	public static String SOAPRequest;
    
    // WSDLMessagePropertiesPage properties
    public static String WSDL_Parameters_label;
    public static String Error_select_binding_with_port;
    public static String Error_select_port_type_with_binding;
    
    // WSDL_Drop_on_flow_canvas_wizard properties    
    public static String Wizard_title;
    public static String Page1_title;
    public static String Page1_description;
    public static String Page2_title;
    public static String Page2_description;
    public static String Usage_pattern_radio_buttons_label;
    public static String Inbound_service_subflow_radio_button_text;
    public static String Outbound_service_subflow_radio_button_text;
    public static String PortType_combo_label;
    public static String Port_Combo_label;
    public static String Binding_combo_label;
    public static String Binding_operations_table_label;
    public static String SelectAll_button_label;
    public static String DeselectAll_button_label;

    // Error messages for WSDLDropOnFlowCanvasWizard
    public static String Error_loading_WSDL_file_title;
    public static String Error_loading_WSDL_file_msg;
    public static String Error_wsdl_not_Imported_msg;
    
    public static String Error_wsdl_cannot_be_dropped_On_Node;
    
    public static String Error_SOAP_domain_not_supported;
    public static String Error_HTTP_domain_not_supported;
    public static String Error_WSDL_domains_not_supported;
    public static String Error_cannot_drop_WSDL_file_title;
    public static String Error_cannot_drop_WSDL_file_msg;    
    public static String Error_WSDL_file_validation_errors_title;
    public static String Error_WSDL_file_validation_errors_msg;
    public static String Error_adding_messagesetproject_to_messageflowproject_references_title;
    public static String Error_adding_messagesetproject_to_messageflowproject_references_message;
    
    // Error messages for WSDLUndeployedBindingsDialog
    public static String Error_select_at_least_one_operation_message;
    public static String Warning_operation_not_in_port_type;
    public static String Error_no_portTypes_in_WSDL_file_title;
    public static String Error_no_portTypes_in_WSDL_file_message;
    public static String Error_no_http_bindings_in_WSDL_file_title;
    public static String Error_no_http_bindings_in_WSDL_file_message;
    public static String Error_http_binding_is_not_imported;
	public static String Error_no_operations_for_binding;
	public static String Error_no_operations_for_portType;
	public static String Error_no_porttype_for_binding;

    // GeneratedFilesOverwriteDialog
    public static String GeneratedFiles_OverwriteFiles_Checkbox_Info;
    public static String GeneratedFiles_OverwriteFiles_Filename;
    public static String GeneratedFiles_OverwriteFiles_FileLocation;
    public static String GeneratedFiles_OverwriteFiles_ExistingFiles;
    public static String GeneratedFiles_OverwriteFiles_DetailedExplanationLabel;
    public static String GeneratedFiles_OverwriteFiles_CheckboxOverwrite;
    
    public static String Warning_Service_defintion_not_found;
    public static String Warning_Message_domain_not_supported;
    public static String Warning_Message_format_property_be_set;
	



    // FlowMessage for WSDLCreateFlowGenMessageFlow
    public static String Short_Description_DeEnvelope_Message_subflow;
    public static String Long_Description_DeEnvelope_Message_subflow;
    public static String Short_Description_DeEnvelope_Message_For_Input_Request;
    public static String Long_Description_DeEnvelope_Message_For_Input_Request;
    public static String Short_Description_Envelope_Message_For_Reply;
    public static String Long_Description_Envelope_Message_For_Reply;
    public static String Short_Description_Invoke_Operation_Message_subflow;
    public static String Short_Description_Invoke_Operation_Message_subflow_SOAPNodes;
    public static String Long_Description_Invoke_Operation_Message_subflow;
    public static String Long_Description_Invoke_Operation_Message_subflow_SOAPNodes;
    public static String Short_Description_Envelope_Message_For_Invoke_Operation;
    public static String Long_Description_Envelope_Message_For_Invoke_Operation;
    public static String Short_Description_DeEnvelope_Message_For_Invoke_Operation;
    public static String Long_Description_DeEnvelope_Message_For_Invoke_Operation;
    public static String WSDLTransport;
    public static String Enable_Security;


	static {
		// Runs once when the class is first used, so the fields are filled before any message or
		// getField call reads them.
		NLS.initializeMessages(BUNDLE_NAME, WsdlDragAndDropOntoMessageFlowPluginMessages.class);
	}

	/**
	 * Private so the class is used only through its static members.
	 */
	private WsdlDragAndDropOntoMessageFlowPluginMessages() {
	}
 
	/* Return the value of a particular message given the variable name */
	public static String getField(String sVarName) {
		Field[] fThisClassFields;
		int i;

		// Get a list of all the fields in this class
	    fThisClassFields = WsdlDragAndDropOntoMessageFlowPluginMessages.class.getDeclaredFields();
	    // A linear scan; the first field whose name matches is returned, and the comparison is
	    // case-sensitive.
	    for (i=0;i<fThisClassFields.length;i++) {
	    	if (fThisClassFields[i].getName().equals(sVarName)) {
	    		try {
					// get(null) works because every field read here is static; a failing read or
					// cast falls to the catch below.
					return (String)fThisClassFields[i].get(null);
	    		} catch (Exception eException) {
	    			// A read failure produces the same marker as an unknown name, e.g. "Foo" gives
	    			// "!Foo!".
	    			return "!" + sVarName + "!";
	    		}
	    	}
	    }
	    // Reached when no field has that name, e.g. "wizard_title" (wrong case) returns
	    // "!wizard_title!" instead of null.
	    return "!" + sVarName + "!";
	}	
}
