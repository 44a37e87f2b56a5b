package com.ibm.etools.mft.connector.ui.plugin;

/**
 * This interface defines various string constants used in the project.
 */
public interface Constants
{
    final static String copyright =
        "Licensed Material - Property of IBM " + //$NON-NLS-1$
        " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

    /**
     * The message loader id of various messages in the Framework.
     */
    public static final String CONNECTOR_ID = "com.ibm.etools.mft.connector.ui";

    /**
     * Namespace and local parts make up the QNames that identify the discovery agent and the
     * resource writer kinds.
     */
    public static final String CONNECTOR_KIND_NAMESPACE = "com/ibm/etools/mft/connector";
    public static final String CONNECTOR_KIND_LOCAL_PART = "ConnectorDiscoveryAgent";
    public static final String SERVICE_KIND_LOCAL_PART = "ConnectorWorkspaceResourceWriter";

    
    /**
     * The DA, WRW and IC values below are keys into the connector messages bundle, not display
     * text.
     */
    public static final String CONNECTOR_DISCOVERY_AGENT_NAME = "ConnectorDiscoveryAgent";
    // properties parameter in the Connector messages bundle providing the description for the DA
    public static final String CONNECTOR_DISCOVERY_AGENT_DESCRIPTION = "DA_DESCRIPTION"; //$NON-NLS-1$
    // properties parameter in the Connector messages bundle providing the display name for the DA
    public static final String CONNECTOR_DISCOVERY_AGENT_DISPLAY_NAME = "DA_DISPLAYNAME"; //$NON-NLS-1$

    /**
     * Must stay equal to SERVICE_KIND_LOCAL_PART, because both name the same writer.
     */
    public static final String CONNECTOR_RESOURCE_WRITER_NAME = "ConnectorWorkspaceResourceWriter";
    public static final String CONNECTOR_RESOURCE_WRITER_DESCRIPTION = "WRW_DESCRIPTION"; //$NON-NLS-1$
    public static final String CONNECTOR_RESOURCE_WRITER_DISPLAY_NAME = "WRW_DISPLAYNAME"; //$NON-NLS-1$
    
    /**
     * Names the configuration that links the discovery agent to the resource writer.
     */
    public static final String CONNECTOR_ADAPTER_TO_SERVICE_NAME="ConnectorDiscoveryAgentToConnectorResourceWriterConfiguration";
    public static final String CONNECTOR_ADAPTER_TO_SERVICE_DESCRIPTION = "IC_DESCRIPTION"; //$NON-NLS-1$
    public static final String CONNECTOR_ADAPTER_TO_SERVICE_DISPLAY_NAME = "IC_DISPLAYNAME"; //$NON-NLS-1$
    
    // This is hard-coded for the com.ibm.etools.mft.connector plugin. 
    public static final String CONNECTOR_MESSAGES_BUNDLE =
        "com.ibm.etools.mft.connector.ui.messages.MessageResourceBundle";

    /** The plugin that contains the model descriptor path */
    public static final String CONNECTOR_Plugin_BUNDLE = "plugin"; //$NON-NLS-1$

    /**
     * The hard coded string "platform:/resource" which needs to be stripped
     * when obtaining a Windows file reference off a platform based path used to
     * reference the XSD.
     */
    public static final String IBM_WS_PLATFORM_PREFIX = "platform:/resource";

    /**
     * The hard coded string to be stripped when referencing local files
     */
    public static final String IBM_WS_FILE_PREFIX = "file:";

    /** Invalid value for the specified property */
    public static final String INVALID_PROPERTY_VALUE = "INVALID_PROPERTY_VALUE"; //$NON-NLS-1$

    /** Property has been initialized message ID */
    public static final String PROPERTY_INITIALIZED = "PROPERTY_INITIALIZED"; //$NON-NLS-1$

    /** Property has not been initialized message ID */
    public static final String PROPERTY_NOT_INITIALIZED = "PROPERTY_NOT_INITIALIZED"; //$NON-NLS-1$

    /** Environment has not been initialized message ID */
    public static final String ENVIRONMENT_NOT_INITIALIZED = "ENVIRONMENT_NOT_INITIALIZED"; //$NON-NLS-1$

    /** Function not supported message ID */
    public static final String FUNCTION_NOT_SUPPORTED = "FUNCTION_NOT_SUPPORTED"; //$NON-NLS-1$

    /** Connector specific messages start */

    /**
     * The InternalProcessingError problem message ID
     */
    public static final String INTERNAL_PROCESSING_ERROR = "INTERNAL_PROCESSING_ERROR";
    /**
     * The ErrorCreatingInstance problem message ID
     */
    public static final String ERROR_CREATING_NEW_ODA_INSTANCE = "ERROR_CREATING_NEW_ODA_INSTANCE";
    /**
     * The ErrorCreatingInitializeProperties problem message ID
     */
    public static final String ERROR_CREATING_INITIALIZE_PROPERTIES = "ERROR_CREATING_INITIALIZE_PROPERTIES";
    /**
     * The InitializePropertiesNotInitialized problem message ID
     */
    public static final String INITIALIZE_PROPERTIES_NOT_INITIALIZED = "INITIALIZE_PROPERTIES_NOT_INITIALIZED";
    /**
     * The InvalidInitializeProperties problem message ID
     */
    public static final String INVALID_INITIALIZE_PROPERTIES = "INVALID_INITIALIZE_PROPERTIES";

    /**
     * The InitializationRequired problem message ID
     */
    public static final String INITIALIZATION_REQUIRED = "INITIALIZATION_REQUIRED";

    /**
     * The NoSelectedNodes problem message ID
     */
    public static final String NO_SELECTED_NODES = "NO_SELECTED_NODES";

    /**
     * The ErrorCreatingConfigurationProperties problem message ID
     */
    public static final String ERROR_CREATING_CONFIGURATION_PROPERTIES = "ERROR_CREATING_CONFIGURATION_PROPERTIES";

    /**
     * The DuplicateSelection problem message ID
     */
    public static final String DUPLICATE_SELECTION = "DUPLICATE_SELECTION";

    /**
     * The NoConfigurationParameters problem message ID
     */
    public static final String NO_CONFIGURATION_PARAMETERS = "NO_CONFIGURATION_PARAMETERS";

    /**
     * The InvalidResultNodeType problem message ID
     */
    public static final String INVALID_RESULTNODETYPE = "INVALID_RESULTNODETYPE";

    /**
     * The InvalidResultNode problem message ID
     */
    public static final String INVALID_RESULTNODE = "INVALID_RESULTNODE";

    /**
     * The ErrorCreatingBaseResultNodeResponse problem message ID
     */
    public static final String ERROR_CREATING_BASERESULTNODERESPONSE = "ERROR_CREATING_BASERESULTNODERESPONSE";

    /**
     * The ErrorCreatingResultNode problem message ID
     */
    public static final String ERROR_CREATING_RESULTNODE = "ERROR_CREATING_RESULTNODE";

    /**
     * The InvalidImportResult problem message ID
     */
    public static final String INVALID_IMPORT_RESULT = "INVALID_IMPORT_RESULT";

    /**
     * The WritePropertiesNotInitialized problem message ID
     */
    public static final String WRITE_PROPERTIES_NOT_INITIALIZED = "WRITE_PROPERTIES_NOT_INITIALIZED";

    /**
     * The InvalidWriteProperties problem message ID
     */
    public static final String INVALID_WRITE_PROPERTIES = "INVALID_WRITE_PROPERTIES";

    /**
     * The ErrorObtainingSelectedNodes problem message ID
     */
    public static final String ERROR_OBTAINING_SELECTED_NODES = "ERROR_OBTAINING_SELECTED_NODES";

    /**
     * The ErrorInModelDescriptorPath problem message ID
     */
    public static final String ERROR_IN_MODEL_DESCRIPTOR_PATH = "ERROR_IN_MODEL_DESCRIPTOR_PATH";
    /**
     * The ErrorInResourceBundlePath problem message ID
     */
    public static final String ERROR_IN_RESOURCE_BUNDLE_PATH = "ERROR_IN_RESOURCE_BUNDLE_PATH";
    /** Connector specific messages end */

    /** Connector/Custom property messages start */

    // COMMON Properties

    /**
     * Prefix Configuration Parameter property key. (common)
     */
    public static final String WIZARD_DISCOVERY_PROPERTIES = "Wizard_DiscoveryProperties"; //$NON-NLS-1$

    /**
     * Property group keys looked up in the messages bundle; renaming one requires the same change
     * to the bundle.
     */
    public static final String WIZARD_FILTER_PROPS = "Wizard_FilterProps";

    public static final String WIZARD_RUNTIME_PROPERTIES = "Wizard_RuntimeProperties";

    public static final String SELECTION_PROPS = "SelectionProps";

    public static final String SELECTION_OBJECT_PROPERTIES = "SELECTION_OBJECT_PROPERTIES";

    public static final String SELECTION_GENERIC_PROPERTIES = "SELECTION_GENERIC_PROPERTIES";
    
    public static final String FILTER_PROPERTIES = "FILTER_PROPERTIES";

    public static final String OUTPUT_GRP_NAME = "OUTPUT_PROPERTIES";

    public static final String NEW_LABEL = "NEW_LABEL";
    
    public static final String NEW_PROJECT_TOOLTIP = "NEW_PROJECT_TOOLTIP";

    /**
     * An empty string, despite its name; used where a blank value is needed.
     */
    public static final String EMPTY_SPACE = "";

    /**
     * Selection Properties (properties that are part of Selection... like
     * BASE_SELECTED_NODE_PROPERTY_MAP). This is the key for the propertyname
     * displayed in View page. (connector)
     */
    public static final String SELECTION_PROPERTIES_GRP_NAME = "selectionProperties"; //$NON-NLS-1$

    /**
     * Selection Properties. This is the key for the selectionprop displayed in
     * View page. (connector)
     */
    public static final String SELECTED_OBJECT_PROPERTIES_GRP_NAME = "selectedObjectProperties"; //$NON-NLS-1$

    /**
     * Selected Runtime Properties Title. (connector)
     */
    public static final String SELECTED_OBJECTS = "SELECTED_OBJECTS";

    /**
     * Selected Runtime Properties Title. (connector)
     */
    public static final String SELECTED_OBJECT_TREE = "SELECTED_OBJECT_TREE";

	/**
	 * Literal text that is compared and displayed as is, so it is not a bundle key.
	 */
	public static final String ROOT_NODE="Root Node";
	
	/**
	 * File extensions are given without the dot; callers add DOT_str.
	 */
	public static final String CONNECTOR_MANIFEST_EXTENSION="service";
	
	public static final String WSDL_EXTENSION="wsdl";
	/**
	 * ascii string constant for a "."
	 */
	public static final String DOT_str = "."; //$NON-NLS-1$
	/**
	 * Separator between the namespace and the local part in the connector QName strings below.
	 */
	public static final String COLON_str = ":"; 
	/**
	 * ascii string constant for a "*"
	 */
	public static final String STAR_str = "*"; //$NON-NLS-1$

	public static final String NEW_LINE_Str = "\n";

	public static final String UTF8_Str = "UTF-8";
	
	public static final String FWD_SLASH_str = "/";
	
	/**
	 * Written as namespace:localPart, so splitting at the last COLON_str gives the connector
	 * QName.
	 */
	public static final String MQ_CONNECTOR_QNAME = "com/ibm/mft/connector/mq:MQConnector";
	public static final String DB_CONNECTOR_QNAME = "com/ibm/mft/connector/dbConnector:DBConnector";
	
	/**
	 * Default service names used for the MQ and database connectors.
	 */
	public static final String DEFAULT_MQ_SERVICE_NAME = "MQService";
	public static final String DEFAULT_DB_SERVICE_NAME = "DatabaseService";
	
	/**
	 * Element and attribute names used when reading the connector descriptors.
	 */
	public static final String CONNECTOR_ELEMENT = "connector";
	
	public static final String BINDING_ATTR = "binding";

	public static final String DOUBLE_QUOTE_Str = "\"";

	/**
	 * Name of the metadata element.
	 */
	public static final String METADATA_ELEMENT = "metadata";
	
	/** This is the constant which is used to indicate that the property belongs to 
	 * the Interface properties.
	 */
	public static final byte INTERFACE_PROPERTIES = 0;
	
	/** This is the constant which is used to indicate that the property belongs to 
	 * the configuration properties.
	 */
	public static final byte DATA_PROPERTIES = 1;	
 
}
