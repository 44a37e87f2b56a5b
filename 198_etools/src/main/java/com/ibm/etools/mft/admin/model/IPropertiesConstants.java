package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.swt.graphics.Image;

/**
 * Constants related to Properties support are collected here.
 * 
 */
public interface IPropertiesConstants extends IAdminConsoleConstants, ICMPModelConstants {
	/**
	 * This string is a constant like the rest, so every class that implements this interface
	 * inherits it as a field. It holds no property key or label and takes no part in property
	 * handling.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * These property names are plain literals. Any code that matches property-change events or
	 * property IDs by string must use exactly these values. Renaming one breaks every listener
	 * that compares against the old text.
	 */
	public static final String PROPERTY_SOURCE = "source"; //$NON-NLS-1$
	/**
	 * Target end of a connection, named in the same way as the source property above.
	 */
	public static final String PROPERTY_TARGET = "target"; //$NON-NLS-1$
	/**
	 * Property name for connection bendpoints, kept alongside the source and target names so that
	 * all connection-related change notifications share one vocabulary.
	 */
	public static final String PROPERTY_BENDPOINT = "bendpoint"; //$NON-NLS-1$
	/**
	 * The terminal-level names mirror the source and target names with a "Terminal" suffix. Keep
	 * the two pairs in step if either is renamed.
	 */
	public static final String PROPERTY_SOURCE_TERMINAL = "sourceTerminal"; //$NON-NLS-1$
	/**
	 * Terminal-level counterpart of the target property, matching the source terminal name above.
	 */
	public static final String PROPERTY_TARGET_TERMINAL = "targetTerminal"; //$NON-NLS-1$
	/**
	 * Generic value property name. It is a plain literal, unlike the many label fields in this
	 * interface that are looked up through the message catalogue.
	 */
	public static final String PROPERTY_VALUE = "value"; //$NON-NLS-1$
	/**
	 * Base name for input anchors. The word "basename" suggests a suffix is added per anchor, so
	 * changing this text changes every anchor name built from it.
	 */
	public static final String INPUT_ANCHOR_BASENAME = "IN"; //$NON-NLS-1$
	/**
	 * Base name for output anchors, the counterpart of the input anchor base name above.
	 */
	public static final String OUTPUT_ANCHOR_BASENAME = "OUT"; //$NON-NLS-1$

	/** ID of the background property */
	public static final String PROPERTY_BACKGRND_ID = AdminConsolePluginUtil.getPluginId() + ".background"; //$NON-NLS-1$

	/** ID of the background image scale setting */
	public static final String PROPERTY_SCALE_FACTOR = "scale_factor"; //$NON-NLS-1$

	/** ID of the connection properties category. */
	public static final String CONNECTION_PROPERTY_ID = "connection"; //$NON-NLS-1$

	/** ID of the info property category. */
	public static final String INFO_PROPERTY_ID = "info"; //$NON-NLS-1$
	
	/** ID of the Queue Manager Name property. */
	public static final String QUEUE_MGR_PROPERTY_ID = "queueManager"; //$NON-NLS-1$

	/** ID of the Port Number property. */
	public static final String PORT_PROPERTY_ID = "listenerPort";	//$NON-NLS-1$

	/** ID of the SvrConn Channel property. */
	public static final String SVRCONN_PROPERTY_ID = "svrconn"; //$NON-NLS-1$

	/** ID of the Host property. */
	public static final String HOST_PROPERTY_ID = "host"; //$NON-NLS-1$

	/** ID of security exit class name property. */
	public static final String SECURITY_EXIT_CLASS_PROPERTY_ID = "securityExit"; //$NON-NLS-1$

	/** ID of security exit jar location property. */
	public static final String SECURITY_EXIT_JAR_PROPERTY_ID = "securityExitJar"; //$NON-NLS-1$

	/** Domain name */
	public static final String DOMAIN_NAME_PROPERTY_ID = "domainName";	//$NON-NLS-1$
	
	/** ID of the SSL preference. */
	public static final String SSL_PREFERENCE_PROPERTY_ID = "com.ibm.etools.mft.admin.preference.SSL"; //$NON-NLS-1$
	
	/** ID of the SSL cipher suite. */
	public static final String CIPHER_SUITE_PROPERTY_ID = "sslCipherSuite"; //$NON-NLS-1$

	/** ID of the SSL distinguished name(s). */
	public static final String DISTINGUISHED_NAMES_PROPERTY_ID = "sslDistinguishedNames"; //$NON-NLS-1$

	/** ID of the SSL Certificate Revocation List name(s). */
	public static final String CRL_NAME_LIST_PROPERTY_ID = "crlNameList"; //$NON-NLS-1$
	
	/** ID of the SSL Keystore. */
	public static final String KEY_STORE_PROPERTY_ID = "sslKeyStore"; //$NON-NLS-1$
	
	/** ID of the SSL Truststore. */
	public static final String TRUST_STORE_PROPERTY_ID = "sslTrustStore"; //$NON-NLS-1$

	/** Jar file extension. */
	public static final String JAR_FILE_EXTENSION = ".jar";	//$NON-NLS-1$
	
	/** Wildcard pattern to select all files with extension 'jar' */
	public static final String ALL_JAR_FILES_PATTERN = "*" + JAR_FILE_EXTENSION; //$NON-NLS-1$
	
	/** Text label of the 'Queue Manager Name' property field. */
	public static final String SHOW_CMP_SUCCESS_LABEL = MBDAUIMessages.getInstance().getString("Preferences.showCMPSuccess");	//$NON-NLS-1$
	public static final String QUEUE_MGR_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.queue");	//$NON-NLS-1$

	/** Text label of the 'Port Number' property field. */
	public static final String PORT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.port");	//$NON-NLS-1$

	/** Text label of the 'Host' property field. */
	public static final String HOST_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.host");			//$NON-NLS-1$

	/** Text label of the 'SvrConn Channel' property field. */
	public static final String SVRCONN_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.svrconn");		//$NON-NLS-1$

	/** Text label of the Security Exit group. */
	public static final String SECURITY_EXIT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.securityexit");									//$NON-NLS-1$
	/** Text label of the 'Security Exit Class Name' property field. */
	public static final String SECURITY_EXIT_CLASS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.securityexit.class");	//$NON-NLS-1$
	
	/** Text label of the 'Security Exit Jar Location' property field. */
	public static final String SECURITY_EXIT_JAR_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.securityexit.jarlocation");	//$NON-NLS-1$
	
	/** Text label of the Connection to Configuration Manager checkbox. */
	public static final String CONFIG_MANAGER_CONNECTION_CB_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.configmanagerconnection");	//$NON-NLS-1$
	
	/** Text label of the SSL group. */
	public static final String SSL_GROUP_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.sslGroupLabel");	//$NON-NLS-1$

	/** Text label of the SSL cipher suite field. */
	public static final String CIPHER_SUITE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.cipherSuiteLabel");	//$NON-NLS-1$

	/** Text label of the SSL distinguished name(s) field. */
	public static final String DISTINGUISHED_NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.distinguishedNamesLabel");	//$NON-NLS-1$
	
	/** Text label of the Certificate Revocation List field. */
	public static final String CRL_NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.crlNameListLabel");	//$NON-NLS-1$
	
	/** Text label of the Keystore field. */
	public static final String KEY_STORE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.keyStoreLabel");	//$NON-NLS-1$
	
	/** Text label of the Truststore field. */
	public static final String TRUST_STORE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.trustStoreLabel");	//$NON-NLS-1$
	
	/** Text label of the '...' button. */
	public static final String MORE_BUTTON_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.moreButtonLabel");	//$NON-NLS-1$

	/** Text label of the 'Browse' button. */
	public static final String BROWSE_BUTTON_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.browseButtonLabel");	//$NON-NLS-1$

	/** Text label of the '<none>' property value. */
	public static final String NONE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.domainfolder.noneLabel");	//$NON-NLS-1$

	/** ID of the SSL properties page. */
	public static final String SSL_PROPERTIES_PAGE_ID = "SSL.property.page";	//$NON-NLS-1$

	/** Title of the SSL properties page. */
	public static final String SSL_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("SSL.property.page.title");	//$NON-NLS-1$

	/** Text label of the Connection category. */
	public static final String CONNECTION_CATEGORY_LABEL = MBDAUIMessages.getInstance().getString("Property.category.connection");//$NON-NLS-1$
	
	/** Text label of the Info category. */
	public static final String INFO_CATEGORY_LABEL = MBDAUIMessages.getInstance().getString("Property.category.info");	//$NON-NLS-1$

	/** Text label of the Keywords category. */
	public static final String KEYWORDS_CATEGORY_LABEL = MBDAUIMessages.getInstance().getString("Property.category.keywords");	//$NON-NLS-1$
	
	/** Text label of the Keywords category for version 5. */
	public static final String KEYWORDS_CATEGORY_VERSION5_LABEL = MBDAUIMessages.getInstance().getString("Property.category.keywords.version5");	//$NON-NLS-1$

	/** Text label of the Keywords category when disabled. */
	public static final String KEYWORDS_CATEGORY_DISABLED_LABEL = MBDAUIMessages.getInstance().getString("Property.category.keywords.disabled");	//$NON-NLS-1$
	
	/** Text label of the Config Manager category. */
	public static final String CONFIG_MANAGER_CATEGORY_LABEL = MBDAUIMessages.getInstance().getString("Property.category.config.manager");	//$NON-NLS-1$

	/** Description property id. */
	public static final String DESCRIPTION_PROPERTY_ID = "description";	//$NON-NLS-1$
	
	/** Name property id. */
	public static final String NAME_PROPERTY_ID = "name";	//$NON-NLS-1$
	
	/** UUID property id. */
	public static final String UUID_PROPERTY_ID = "uuid";	//$NON-NLS-1$
	
	/** Short description property id. */
	public static final String SHORT_DESCRIPTION_PROPERTY_ID = DESCRIPTION_PROPERTY_ID + ".short"; //$NON-NLS-1$
	
	/** Long description property id. */
	public static final String LONG_DESCRIPTION_PROPERTY_ID = DESCRIPTION_PROPERTY_ID + ".long"; //$NON-NLS-1$
	
	/** Text label of the Node Name property field. */
	public static final String NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.name"); //$NON-NLS-1$
	
	/** Text label of the Short Description property field. */
	public static final String SHORT_DESCRIPTION_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.shortdesc"); //$NON-NLS-1$
	
	/** Text label of the Long Description property field. */
	public static final String LONG_DESCRIPTION_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.longdesc"); //$NON-NLS-1$
	
	/** Text label of the Description category. */
	public static final String DESCRIPTION_CATEGORY_LABEL = MBDAUIMessages.getInstance().getString("Property.category.description"); //$NON-NLS-1$
	
	/** Restricted access element label. */
	public static final String RESTRICTED_ACCESS_ELEMENT_LABEL = "Restricted.Access.Element"; //$NON-NLS-1$
	
	/* Graphical properties */
	
	/** Connection router property id. */
	public static final String ROUTER_PROPERTY_ID = "connectionRouter";	//$NON-NLS-1$

	/** Show background property id. */
	public static final String SHOW_BACKROUND_PROPERTY_ID = "showBackground";	//$NON-NLS-1$
	
	/** Text label of the Router property field. */
	public static final String ROUTER_TOPOLOGY_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topology.router");	//$NON-NLS-1$
	
	/** Text label of the Show Background property field. */
	public static final String SHOW_BACKROUND_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topology.show.background.label");	//$NON-NLS-1$
	
	/** Text label of the Topology Configuration properties folder. */
	public static final String TOPOLOGY_CONFIGURATION_LABEL = MBDAUIMessages.getInstance().getString("Property.topology.configuration");	//$NON-NLS-1$

	/** Text label of the Topology Background properties folder. */
	public static final String TOPOLOGY_BACKGROUND_LABEL = MBDAUIMessages.getInstance().getString("Property.topology.background.label");	//$NON-NLS-1$
		
	/** Text label of the Topology background scale setting. */
	public static final String TOPOLOGY_SCALE_LABEL = MBDAUIMessages.getInstance().getString("Property.topology.scale.label");	//$NON-NLS-1$

	/** Title of the property dialog. */
	public static final String PROPERTY_DIALOG_TITLE = MBDAUIMessages.getInstance().getString("Property.dialog.title");	//$NON-NLS-1$
	
	/** Message displayed when it is not possible to modify any property. */
	public static final String PROPERTY_DIALOG_MESSAGE_NO_PROPERTIES = "Property.dialog.message.noproperties";	//$NON-NLS-1$

	/** Message displayed when it is possible to modify some properties. */
	public static final String PROPERTY_DIALOG_MESSAGE_PROPERTIES = "Property.dialog.message.properties";	//$NON-NLS-1$

	/* Property pages */
	public static final String DOMAIN_PROPERTIES_PAGE_ID = "Domain.property.page"; //$NON-NLS-1$

	/** Title of the Domain properties page. */
	public static final String DOMAIN_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Domain.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Broker Topology properties page. */
	public static final String BROKER_TOPOLOGY_PROPERTIES_PAGE_ID = "BrokerTopology.property.page"; //$NON-NLS-1$

	/** Title of the Broker Topology properties page. */
	public static final String BROKER_TOPOLOGY_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("BrokerTopology.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Broker properties page. */
	public static final String BROKER_PROPERTIES_PAGE_ID = "Broker.property.page"; //$NON-NLS-1$

	/** Title of the Broker properties page. */
	public static final String BROKER_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Broker.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Broker properties page for multicast settings. */
	public static final String BROKER_MULTICAST_PROPERTIES_PAGE_ID = "Broker.multicast.property.page"; //$NON-NLS-1$

	/** Title of the Broker properties page for multicast settings. */
	public static final String BROKER_MULTICAST_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Broker.multicast.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Broker properties page for advanced settings. */
	public static final String BROKER_ADVANCED_PROPERTIES_PAGE_ID = "Broker.advanced.property.page"; //$NON-NLS-1$

	/** Title of the Broker properties page for advanced settings. */
	public static final String BROKER_ADVANCED_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Broker.advanced.property.page.title"); //$NON-NLS-1$

	/** Identifier of the ExecGroup properties page. */
	public static final String EXECGROUP_PROPERTIES_PAGE_ID = "ExecGroup.property.page"; //$NON-NLS-1$

	/** Title of the ExecGroup properties page. */
	public static final String EXECGROUP_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("ExecGroup.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Topic properties page. */
	public static final String TOPIC_PROPERTIES_PAGE_ID = "Topic.property.page"; //$NON-NLS-1$

	/** Title of the Topic properties page. */
	public static final String TOPIC_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Topic.property.page.title"); //$NON-NLS-1$

	/** Identifier of the Topic properties page for topic multicast settings. */
	public static final String TOPIC_MULTICAST_PROPERTIES_PAGE_ID = "Topic.multicast.property.page"; //$NON-NLS-1$

	/** Title of the Topic properties page for topic multicast settings. */
	public static final String TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("Topic.multicast.property.page.title"); //$NON-NLS-1$
	
	/** Identifier of the MBDA description properties page. */
	public static final String DESCRIPTION_PROPERTIES_PAGE_ID = "MBDAElementDescription.property.page"; //$NON-NLS-1$

	/** Title of the MBDA description properties page. */
	public static final String DESCRIPTION_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getInstance().getString("MBDAElementDescription.property.page.title"); //$NON-NLS-1$
	
	/** Identifier of the security exit properties page. */
	public static final String SECURITY_EXIT_PROPERTIES_PAGE_ID = "Security.exit.property.page"; //$NON-NLS-1$

	/** Title of the security exit properties page. */
	public static final String SECURITY_EXIT_PROPERTIES_PAGE_TITLE = SECURITY_EXIT_PROPERTY_LABEL;
	
	/* Refresh page message dialog messages */
	
	public static final String PROPERTY_NODE_CHANGED_ON_SERVER_WARNING = "Property.node.changed.on.server.warning"; //$NON-NLS-1$
	/**
	 * Unlike most message fields here, this one holds the catalogue key itself, not the looked-up
	 * text, just like the node-changed warning above it. Callers must resolve it through the
	 * message catalogue before showing it.
	 */
	public static final String NODE_DELETED_ON_SERVER_WARNING = "Node.deleted.on.server.warning"; //$NON-NLS-1$
	
	/* Messages of error dialogs */

	/** Message when Queue Manager Name is mandatory and empty */
	public static final String QUEUE_MANAGER_MANDATORY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.QueueManagerNameMandatory"); //$NON-NLS-1$

	/** Message when Security Exit Class Name is invalid */
	public static final String SECURITY_EXIT_NOT_VALID_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.SecurityExitNotValid"); //$NON-NLS-1$

	/** Message when SSL Keystore is invalid. */
	public static final String KEY_STORE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.invalidKeyStore"); //$NON-NLS-1$

	/** Message when SSL Truststore is invalid. */
	public static final String TRUST_STORE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.invalidTrustStore"); //$NON-NLS-1$

	/** Message when new name of Queue Manager Name already used */
	public static final String QUEUE_MANAGER_ALREADY_USED_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.QueueManagerNameAlreadyUsed"); //$NON-NLS-1$

	/** Message when Broker Name is mandatory and empty */
	public static final String BROKER_NAME_MANDATORY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.BrokerNameMandatory"); //$NON-NLS-1$

	/** Message when new name of Broker already used */
	public static final String BROKER_NAME_ALREADY_USED_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.BrokerNameAlreadyUsed"); //$NON-NLS-1$

	/** Message when Collective Name is empty. */
	public static final String COLLECTIVE_NAME_MANDATORY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.CollectiveNameMandatory"); //$NON-NLS-1$

	/** Message when new name is already used in the collective. */
	public static final String COLLECTIVE_NAME_ALREADY_USED_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.CollectiveNameAlreadyUsed"); //$NON-NLS-1$

	/** Message when host name is empty */
	public static final String HOST_NAME_MANDATORY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.HostNameMandatory"); //$NON-NLS-1$

	/** Message when a file name has not '.gif' suffix. */
	public static final String NOT_GIF_FILE_EXTENSION_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.NotGifFileExtensionError"); //$NON-NLS-1$
	
	/** Message when a file name has invalid suffixes. */
	public static final String INVALID_BACKGROUND_FILE_EXTENSION_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.InvalidBackgroundFileExtensionError"); //$NON-NLS-1$

	/** Message when Port Number is not valid number */
	public static final String PORT_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.PortNotValidNumberError"); //$NON-NLS-1$

	/** Message when Additional Instances is not valid number */
	public static final String ADDITIONAL_INSTANCES_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.AdditionalInstancesNotValidNumberError"); //$NON-NLS-1$

	/** Message when Commit Count is not valid number */
	public static final String COMMIT_COUNT_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.CommitCountNotValidNumberError"); //$NON-NLS-1$

	/** Message when Commit interval is not valid number */
	public static final String COMMIT_INTERVAL_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.CommitIntervalNotValidNumberError"); //$NON-NLS-1$
	
	/** Message when the Configuration Manager cannot be reached. */
	public static final String CONFIG_MANAGER_UNREACHABLE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.ConfigManagerUnreachable"); //$NON-NLS-1$

	/** The text of the message displayed to warn that a page contains some invalid input. */
	public static final String PROPERTY_DIALOG_INVALID_PAGE_WARNING_MSG = "PropertyDialog.warning.invalidvalues"; //$NON-NLS-1$
	
	/** The text of the title displayed to warn that a page contains some invalid input. */
	public static final String INVALID_PAGE_TITLE = "PropertyDialog.warning.title"; //$NON-NLS-1$

	/** Message when auth protocol contains invalid letters */
	public static final String AUTH_PROTOCOL_INVALID_LETTER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.AuthProtocolInvalidLetterError"); //$NON-NLS-1$
	
	/** Message when auth protocol has an invalid length */
	public static final String AUTH_PROTOCOL_INVALID_LENGTH_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.AuthProtocolInvalidLengthError"); //$NON-NLS-1$

	/** Message when auth protocol contains duplicate letters */
	public static final String AUTH_PROTOCOL_DUPLICATE_LETTER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.AuthProtocolDuplicateLetterError"); //$NON-NLS-1$

	/** Message when IPv4 address range min greater than max */
	public static final String IPV4_ADDRESS_RANGE_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.IPv4AddressRangeInvalidRange"); //$NON-NLS-1$

	/** Message when IPv4 address range max is not valid */
	public static final String IPV4_ADDRESS_RANGE_MAX_INVALID_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.IPv4AddressRangeMaxInvalid"); //$NON-NLS-1$

	/** Message when Data Port setting is not a number */
	public static final String DATAPORT_INVALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.DataPortInvalidNumberError"); //$NON-NLS-1$

	/** Message when Packet Size setting is not in range */
	public static final String PACKET_SIZE_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.PacketSizeInvalidRange"); //$NON-NLS-1$

	/** Message when Hbt timeout setting is not a number */
	public static final String HBT_TIMEOUT_INVALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.HbtTimeoutInvalidNumberError"); //$NON-NLS-1$

	/** Message when multicast TTL invalid range */
	public static final String MULTICAST_TTL_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.MulticastTTLInvalidRange"); //$NON-NLS-1$

	/** Message when Max Key age setting is not a number */
	public static final String MAX_KEY_AGE_NOT_INVALID_NUMBER_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.MaxKeyAgeInvalidNumberError"); //$NON-NLS-1$
	
	/** Message when Transmission Rate Limit Value is not in range */
	public static final String TRANS_RATE_LIMIT_VALUE_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.TransRateLimitValueInvalidRange"); //$NON-NLS-1$
	
	/** Message when Backoff time is not in range */
	public static final String BACKOFF_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.BackOffTimeInvalidRange"); //$NON-NLS-1$
	
	/** Message when NACK Check Period is not in range */
	public static final String NACK_CHECK_PERIOD_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.NACKCheckPeriodInvalidRange"); //$NON-NLS-1$

	/** Message when Packet Buffer is not in range */
	public static final String PACKET_BUFFER_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.PacketBufferInvalidRange"); //$NON-NLS-1$

	/** Message when Socket Buffer Size is not in range */
	public static final String SOCKET_BUFFER_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.SocketBufferInvalidRange"); //$NON-NLS-1$

	/** Message when History Cleaning Time is not in range */
	public static final String HISTO_CLEAN_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.CleaningTimeInvalidRange"); //$NON-NLS-1$

	/** Message when Minimal History Size not in range */
	public static final String MIN_HISTO_SIZE_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.HistorySizeInvalidRange"); //$NON-NLS-1$
	
	/** Message when NACK Accumulation Time not in range */
	public static final String NACK_ACCUM_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.AccumulationTimeInvalidRange"); //$NON-NLS-1$

	/** Message when IPv4 Group Address is mandatory and empty */
	public static final String IPV4_GROUP_ADDRESS_MANDATORY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.IPv4GroupAddressMandatory"); //$NON-NLS-1$
	
	/** Message when domain parameters are already used */
	public static final String DOMAIN_CONNECTION_PRMS_ALREADY_USED_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.DomainConnectionParametersAlreadyUsed"); //$NON-NLS-1$
	
	/* Topic multicast properties */

	/** Encrypted parent is unencrypted */
	public static final String TOPIC_MULTICAST_ENCRYPT_PARENT_INVALID_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.EncryptedParentInvalidError"); //$NON-NLS-1$
	
	/** Reliable parent is unreliable */
	public static final String TOPIC_MULTICAST_RELIABLE_PARENT_INVALID_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.ReliableParentInvalidError"); //$NON-NLS-1$
	
	/** Unencrypted child of encrypted parent */
	public static final String TOPIC_MULTICAST_UNENCRYPTED_CHILD_INVALID_ERROR = "PropertyDialog.error.UnencryptedChildInvalidError"; //$NON-NLS-1$
	
	/** Unreliable child of reliable parent */
	public static final String TOPIC_MULTICAST_UNRELIABLE_CHILD_INVALID_ERROR = "PropertyDialog.error.UnreliableChildInvalidError"; //$NON-NLS-1$

	/** Maximum client memory size */
	public static final String MAX_CLIENT_MEMORY_SIZE_NUMERICITY_ERROR = MBDAUIMessages.getInstance().getString("PropertyDialog.error.MaxClientMemorySizeNumericityError"); //$NON-NLS-1$
	
	
	/* ========================================================================
	 * MBJ API ID AND LABELS
	 * ========================================================================*/
	
	/* Broker properties */

	/** ID of the 'Queue Manager Name' Broker property. */
	public static final String BROKER_QMGR_NAME_PROPERTY_ID = "broker.qmgr"; //$NON-NLS-1$

	/** Text label of the 'Queue Manager Name' Broker property. */
	public static final String BROKER_QMGR_NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.queuemgrname"); //$NON-NLS-1$

	/** Message displayed when Queue Manager Name is not set yet. */
	public static final String BROKER_QMGR_NAME_PROPERTY_MISSING = MBDAUIMessages.getInstance().getString("Property.node.queuemgrname.missing"); //$NON-NLS-1$

	/** ID of the 'Default topic quality of protection' Broker property. */
	public static final String BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_ID = "broker.temptopicqop"; //$NON-NLS-1$

	/** Text label of the 'Default topic quality of protection' Broker property. */
	public static final String BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.qop.label"); //$NON-NLS-1$

	/** ID of the 'SSL key ring file name' Broker property. */
	public static final String BROKER_SSLKEYRINGFILE_PROPERTY_ID = "broker.sslkeyring"; //$NON-NLS-1$

	/** Text label of the 'SSL key ring file name' Broker property. */
	public static final String BROKER_SSLKEYRINGFILE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.sslkeyringfile.label"); //$NON-NLS-1$

	/** Error message displayed when user enters an invalid or a none existing ssl key ring file name */
	public static final String BROKER_SSLKEYRINGFILE_PATH_INVALID = MBDAUIMessages.getInstance().getString("PropertyDialog.error.sslKeyRingfile.errmsg"); //$NON-NLS-1$

	/** ID of the 'SSL password file name' Broker property. */
	public static final String BROKER_SSLPASSWORDFILE_PROPERTY_ID = "broker.sslpassword"; //$NON-NLS-1$

	/** Text label of the 'SSL password file name' Broker property. */
	public static final String BROKER_SSLPASSWORDFILE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.sslpasswordfile.label"); //$NON-NLS-1$

	/** Error message displayed when user enters an invalid or a none existing ssl password file name */
	public static final String BROKER_SSLPASSWORDFILE_PATH_INVALID = MBDAUIMessages.getInstance().getString("PropertyDialog.error.sslPasswordfile.errmsg"); //$NON-NLS-1$

	/** ID of the 'SSL connector enabled' Broker property. */
	public static final String BROKER_SSLCONNECTORENABLED_PROPERTY_ID = "broker.sslconnectorenabled"; //$NON-NLS-1$

	/** Text label of the 'SSL connector enabled' Broker property. */
	public static final String BROKER_SSLCONNECTORENABLED_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.SSLConnectorEnabled.label"); //$NON-NLS-1$

	/** |True| value returned back for the 'SSL connector enabled' Broker property. */
	public static final String BROKER_SSLCONNECTORENABLED_TRUE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.SSLConnectorEnabled.value.true"); //$NON-NLS-1$

	/** |False| value returned back for the 'SSL connector enabled' Broker property. */
	public static final String BROKER_SSLCONNECTORENABLED_FALSE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.SSLConnectorEnabled.value.false"); //$NON-NLS-1$

	/** Error message displayed when user enters an empty value for 'SSL key ring file name', but SsConnectorEnabled property is set to |True| */
	public static final String BROKER_SSLCONNECTORENABLED_KEYRINGFILENAME_MANDATORY = MBDAUIMessages.getInstance().getString("PropertyDialog.error.sslKeyRingFileName.errmsg"); //$NON-NLS-1$

	/** Error message displayed when user enters an empty value for 'SSL password file name', but SsConnectorEnabled property is set to |True| */
	public static final String BROKER_SSLCONNECTORENABLED_PASSWORDFILENAME_MANDATORY = MBDAUIMessages.getInstance().getString("PropertyDialog.error.sslPasswordFileName.errmsg"); //$NON-NLS-1$

	/** ID of the 'Inter-Broker connectivity host' Broker property. */
	public static final String BROKER_INTERBRK_HOST_PROPERTY_ID = "broker.interbrokerhost"; //$NON-NLS-1$

	/** Text label the 'Inter-Broker connectivity host' Broker property. */
	public static final String BROKER_INTERBRK_HOST_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.inter.host.label"); //$NON-NLS-1$

	/** ID of the 'Inter-Broker connectivity port' Broker property. */
	public static final String BROKER_INTERBRK_PORT_PROPERTY_ID = "broker.interbrokerport"; //$NON-NLS-1$

	/** Text label of the 'Inter-Broker connectivity port' Broker property. */
	public static final String BROKER_INTERBRK_PORT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.inter.port.label"); //$NON-NLS-1$

	/** The default value for 'Inter-Broker connectivity port' Broker property. */
	public static final String BROKER_INTERBRK_PORT_DEFAULT_VALUE = "1507"; //$NON-NLS-1$
	
	/** ID of the 'SYSTEM quality of protection' Broker property. */
	public static final String BROKER_SYS_QOP_PROPERTY_ID = "broker.sysqop"; //$NON-NLS-1$

	/** Text label of the 'SYSTEM quality of protection' Broker property. */
	public static final String BROKER_SYS_QOP_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.sys.qop.label"); //$NON-NLS-1$

	/** ID of the 'ISYS quality of protection' Broker property. */
	public static final String BROKER_ISYS_QOP_PROPERTY_ID = "broker.isysqop"; //$NON-NLS-1$

	/** Text label of the 'ISYS quality of protection' Broker property. */
	public static final String BROKER_ISYS_QOP_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.isys.qop.label"); //$NON-NLS-1$

	/** ID of the 'Authentication protocol' Broker property. */
	public static final String BROKER_AUTH_PROTOCOL_PROPERTY_ID = "broker.authprotocols"; //$NON-NLS-1$

	/** Text label of the 'Authentication protocol' Broker property. */
	public static final String BROKER_AUTH_PROTOCOL_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.auth.protocol.label"); //$NON-NLS-1$
	
	/** List of characters defining the Broker authentication protocol. */
	public static final String BROKER_AUTH_PROTOCOL_TYPES = "PMRS"; //$NON-NLS-1$

	/** ID of the 'Multicast enabled' Broker property. */
	public static final String BROKER_MULTICAST_ENABLED_PROPERTY_ID = "broker.multicast.enable"; //$NON-NLS-1$

	/** Text label of the 'Multicast enabled' Broker property. */
	public static final String BROKER_MULTICAST_ENABLED_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.enabled.label"); //$NON-NLS-1$

	/** |True| value returned back for the 'Multicast enabled' Broker property. */
	public static final String BROKER_MULTICAST_ENABLED_TRUE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.multicast.enabled.value.true"); //$NON-NLS-1$

	/** |False| value returned back for the 'Multicast enabled' Broker property. */
	public static final String BROKER_MULTICAST_ENABLED_FALSE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.multicast.enabled.value.false"); //$NON-NLS-1$

	/** ID of the 'Multicast protocol type' Broker property. */
	public static final String BROKER_MULTICAST_PROTOCOL_TYPE_PROPERTY_ID = "broker.multicast.protocoltype"; //$NON-NLS-1$

	/** Text label of the 'The Multicast protocol type' Broker property. */
	public static final String BROKER_MULTICAST_PROTOCOL_TYPE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.protocol.type.label"); //$NON-NLS-1$

	/** Default value of the 'The Multicast protocol type' Broker property. */
	public static final String BROKER_MULTICAST_PROTOCOL_TYPE_DEFAULT_VALUE = "PTL"; //$NON-NLS-1$

	/** ID of the 'Multicast address range' parent Broker property. */
	public static final String BROKER_MULTICAST_ADRANGE_PROPERTY_ID = "broker.multicast.addressrange"; //$NON-NLS-1$

	/** Text label of the 'Multicast address range' parent Broker property. */
	public static final String BROKER_MULTICAST_ADRANGE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.adrange.label"); //$NON-NLS-1$

	/** ID of the 'IPv4 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MIN_ADDRESS_PROPERTY_ID = "broker.multicast.addressrange.ipv4.minimum"; //$NON-NLS-1$

	/** Text label of the 'IPv4 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MIN_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv4minaddress.label"); //$NON-NLS-1$

	/** Default value of the 'IPv4 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MIN_ADDRESS_DEFAULT_VALUE = "239.255.0.0"; //$NON-NLS-1$

	/** ID of the 'IPv4 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MAX_ADDRESS_PROPERTY_ID = "broker.multicast.addressrange.ipv4.maximum"; //$NON-NLS-1$

	/** Text label of the 'IPv4 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MAX_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv4maxaddress.label"); //$NON-NLS-1$

	/** Default value of the 'IPv4 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_MAX_ADDRESS_DEFAULT_VALUE = "239.255.255.255"; //$NON-NLS-1$

	/** ID of the 'IPv6 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MIN_ADDRESS_PROPERTY_ID = "broker.multicast.addressrange.ipv6.minimum"; //$NON-NLS-1$

	/** Text label of the 'IPv6 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MIN_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv6minaddress.label"); //$NON-NLS-1$

	/** Default value of the 'IPv6 minimum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MIN_ADDRESS_DEFAULT_VALUE = "ff02:0:0:0:0:0:0:1"; //$NON-NLS-1$

	/** ID of the 'IPv6 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MAX_ADDRESS_PROPERTY_ID = "broker.multicast.addressrange.ipv6.maximum"; //$NON-NLS-1$

	/** Text label of the 'IPv6 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MAX_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv6maxaddress.label"); //$NON-NLS-1$

	/** Default value of the 'IPv6 maximum address' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_MAX_ADDRESS_DEFAULT_VALUE = "ff02:ffff:ffff:ffff:ffff:ffff:ffff:ffff"; //$NON-NLS-1$

	/** ID of the 'Data port' Broker property. */
	public static final String BROKER_MULTICAST_DATAPORT_PROPERTY_ID = "broker.multicast.dataport"; //$NON-NLS-1$

	/** Text label of the 'Data port' Broker property. */
	public static final String BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.dataport.label"); //$NON-NLS-1$

	/** Default value of the 'Data port' Broker property. */
	public static final String BROKER_MULTICAST_DATAPORT_DEFAULT_VALUE = "34343"; //$NON-NLS-1$

	/** ID of the 'Packet size' Broker property. */
	public static final String BROKER_MULTICAST_PACKET_SIZE_PROPERTY_ID = "broker.multicast.packetsize"; //$NON-NLS-1$

	/** Text label of the 'Packet size' Broker property. */
	public static final String BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.packetsize.label"); //$NON-NLS-1$

	/** Default value of the 'Packet size' Broker property. */
	public static final String BROKER_MULTICAST_PACKET_SIZE_DEFAULT_VALUE = "7000"; //$NON-NLS-1$

	/** ID of the 'Heartbeat timeout' Broker property. */
	public static final String BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_ID = "broker.multicast.hbtimeout"; //$NON-NLS-1$

	/** Text label of the 'Heartbeat timeout' Broker property. */
	public static final String BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.hbttimeout.label"); //$NON-NLS-1$

	/** Default value of the 'Heartbeat timeout' property. */
	public static final String BROKER_MULTICAST_HBT_TIMEOUT_DEFAULT_VALUE = "20"; //$NON-NLS-1$

	/** ID of the 'Multicast TTL' Broker property. */
	public static final String BROKER_MULTICAST_TTL_PROPERTY_ID = "broker.multicast.ttl"; //$NON-NLS-1$

	/** Text label of the 'Multicast TTL' Broker property. */
	public static final String BROKER_MULTICAST_TTL_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ttl.label"); //$NON-NLS-1$

	/** Default value of the 'Multicast TTL' property. */
	public static final String BROKER_MULTICAST_TTL_DEFAULT_VALUE = "1"; //$NON-NLS-1$

	/** ID of the 'Multicast interface (ipv4)' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_INTERFACE_PROPERTY_ID = "broker.multicast.interface.ipv4"; //$NON-NLS-1$

	/** Text label of the 'Multicast interface (ipv4)' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_INTERFACE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv4.interface.label"); //$NON-NLS-1$

	/** Default value of the 'Multicast interface (ipv4)' Broker property. */
	public static final String BROKER_MULTICAST_IPV4_INTERFACE_DEFAULT_VALUE = "None"; //$NON-NLS-1$

	/**
	 * This is the display text for the internal "None" default of the IPv4 interface property. The
	 * stored value stays the literal "None" and only the shown text comes from the catalogue, so
	 * comparisons against stored data must use the default value, not this label. The field name
	 * is spelled as it stands and is referenced by that spelling.
	 */
	public static final String BROKER_MUTLICAST_IPV4_INTERFACE_NONE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv4.interface.value.none"); //$NON-NLS-1$

	/** ID of the 'Multicast interface (ipv6)' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_INTERFACE_PROPERTY_ID = "broker.multicast.interface.ipv6"; //$NON-NLS-1$

	/** Text label of the 'Multicast interface (ipv6)' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_INTERFACE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv6.interface.label"); //$NON-NLS-1$

	/** Default value of the 'Multicast interface (ipv6)' Broker property. */
	public static final String BROKER_MULTICAST_IPV6_INTERFACE_DEFAULT_VALUE = "None"; //$NON-NLS-1$

	/**
	 * This is the IPv6 counterpart of the display text above. The stored value is still the
	 * literal "None" given by the IPv6 default, and this label is for display only.
	 */
	public static final String BROKER_MUTLICAST_IPV6_INTERFACE_NONE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.broker.multicast.ipv6.interface.value.none"); //$NON-NLS-1$

	/** ID of the 'Multicast quality of service' Broker property. */
	public static final String BROKER_MULTICAST_QOS_PROPERTY_ID = "broker.multicast.qos"; //$NON-NLS-1$

	/** Text label of the 'Multicast quality of service' Broker property. */
	public static final String BROKER_MULTICAST_QOS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.qos.label"); //$NON-NLS-1$

	/** ID of the 'Secure multicast' Broker property. */
	public static final String BROKER_MULTICAST_SECURITY_PROPERTY_ID = "broker.multicast.security"; //$NON-NLS-1$

	/** Text label of the 'Secure multicast' Broker property. */
	public static final String BROKER_MULTICAST_SECURITY_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.security.label"); //$NON-NLS-1$

	/** ID of the 'Overlapping topic' Broker property. */
	public static final String BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_ID = "broker.multicast.overlappingtopic"; //$NON-NLS-1$

	/** Text label of the 'Overlapping topic' Broker property. */
	public static final String BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.overlaptopic.label"); //$NON-NLS-1$

	/** ID of the 'Maximum key age' Broker property. */
	public static final String BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_ID = "broker.multicast.maxkeyage"; //$NON-NLS-1$

	/** Text label of the 'Maximum key age' Broker property. */
	public static final String BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.maxkeyage.label"); //$NON-NLS-1$

	/** Default value of the 'Maximum key age' property. */
	public static final String BROKER_MULTICAST_MAX_KEY_AGE_DEFAULT_VALUE = "360"; //$NON-NLS-1$
	
	/** ID of the parent 'Transmission rate limit' Broker property. */
	public static final String BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_ID = "broker.multicast.limittransrate"; //$NON-NLS-1$

	/** Text label of the parent 'Transmission rate limit' Broker property. */
	public static final String BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.transrate.limit.label"); //$NON-NLS-1$

	/** ID of the 'Rate limit kilobits per second' Broker property. */
	public static final String BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_ID = "broker.multicast.transratelimitkbp"; //$NON-NLS-1$

	/** Text label of the ' Rate limit kilobits per second' Broker property. */
	public static final String BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.transrate.limit.kbp.label"); //$NON-NLS-1$
	
	/** ID of the 'Backoff time' Broker property. */
	public static final String BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_ID = "broker.multicast.backofftime"; //$NON-NLS-1$

	/** Text label of the 'Backoff time' Broker property. */
	public static final String BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.backofftime.label"); //$NON-NLS-1$

	/** Default value of the 'Backoff time' property. */
	public static final String BROKER_MULTICAST_BACKOFF_TIME_DEFAULT_VALUE = "100"; //$NON-NLS-1$

	/** ID of the 'NACK check period' Broker property. */
	public static final String BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_ID = "broker.multicast.nackcheckperiod"; //$NON-NLS-1$

	/** Text label of the 'NACK check period' Broker property. */
	public static final String BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.checkperiod.label"); //$NON-NLS-1$

	/** Default value of the 'NACK check period' property. */
	public static final String BROKER_MULTICAST_NACK_CHECK_PERIOD_DEFAULT_VALUE = "300"; //$NON-NLS-1$

	/** ID of the 'Send and receive packet buffer size' Broker property. */
	public static final String BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_ID = "broker.multicast.packetbuffers"; //$NON-NLS-1$

	/** Text label of the 'Send and receive packet buffer size' Broker property. */
	public static final String BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.packetbuffer.label"); //$NON-NLS-1$

	/** Default value of the 'Send and receive packet buffer size' property. */
	public static final String BROKER_MULTICAST_PACKET_BUFFER_DEFAULT_VALUE = "500"; //$NON-NLS-1$
	
	/** ID of the 'Send and receive socket buffer size' Broker property. */
	public static final String BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_ID = "broker.multicast.socketbuffersize"; //$NON-NLS-1$

	/** Text label of the 'Send and receive socket buffer size' Broker property. */
	public static final String BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.socketbuffer.label"); //$NON-NLS-1$

	/** Default value of the 'Send and receive socket buffer size' property. */
	public static final String BROKER_MULTICAST_SOCKET_BUFFER_DEFAULT_VALUE = "3000"; //$NON-NLS-1$

	/** ID of the 'History cleaning time' Broker property. */
	public static final String BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_ID = "broker.multicast.historycleaningtime"; //$NON-NLS-1$

	/** Text label of the 'History cleaning time' Broker property. */
	public static final String BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.cleantime.label"); //$NON-NLS-1$

	/** Default value of the 'History cleaning time' property. */
	public static final String BROKER_MULTICAST_HISTO_CLEAN_TIME_DEFAULT_VALUE = "7"; //$NON-NLS-1$
	
	/** ID of the 'Minimal history size' Broker property. */
	public static final String BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_ID = "broker.multicast.minimalhistorysize"; //$NON-NLS-1$

	/** Text label of the 'Minimal history size' Broker property. */
	public static final String BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.histosize.label"); //$NON-NLS-1$

	/** Default value of the 'Minimal history size' property. */
	public static final String BROKER_MULTICAST_MIN_HISTO_SIZE_DEFAULT_VALUE = "60000"; //$NON-NLS-1$
	
	/** ID of the 'NACK accumulation time' Broker property. */
	public static final String BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_ID = "broker.multicast.nackaccumulationtime"; //$NON-NLS-1$

	/** Text label of the 'NACK accumulation time' Broker property. */
	public static final String BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.acumtime.label"); //$NON-NLS-1$

	/** Default value of the 'NACK accumulation time' property. */
	public static final String BROKER_MULTICAST_NACK_ACCUM_TIME_DEFAULT_VALUE = "500"; //$NON-NLS-1$
	
	/** ID of the 'Maximum client memory size' Broker property. */
	public static final String BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE_PROPERTY_ID = "broker.multicast.maxmemoryallowedkbytes"; //$NON-NLS-1$

	/** Text label 'Maximum client memory size' Broker property. */
	public static final String BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.broker.multicast.maxclientmemorysize.label"); //$NON-NLS-1$

	/** Default value of the 'Maximum client memory size' property. */
	public static final String BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE_DEFAULT_VALUE = "262144"; //$NON-NLS-1$
	
	/* Execution Group properties */

	/** ID of the 'Processor architecture' Execution Group property. */
	public static final String EXECGROUP_PROCESSOR_ARCHITECTURE_PROPERTY_ID = "eg.arch"; //$NON-NLS-1$

	/** Text label of the 'Processor architecture' Execution Group property. */
	public static final String EXECGROUP_PROCESSOR_ARCHITECTURE_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.execgrp.architecture.label"); //$NON-NLS-1$

	/** Default value of the 'Processor architecture' property. */
	public static final String EXECGROUP_PROCESSOR_ARCHITECTURE_DEFAULT_VALUE = "32"; //$NON-NLS-1$
	
	/* Message Flow properties */

	/** ID of the 'Additional instances' message flow property. */
	public static final String ADDITIONAL_INSTANCES_PROPERTY_ID = "messageflow.additionalinstances"; //$NON-NLS-1$

	/** Text label 'Additional instances' message flow property. */
	public static final String ADDITIONAL_INSTANCES_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.additionalinstances"); //$NON-NLS-1$
	
	/** ID of the 'Commit count' message flow property. */
	public static final String COMMIT_COUNT_PROPERTY_ID = "messageflow.commitcount"; //$NON-NLS-1$

	/** Text label 'Commit count' message flow property. */
	public static final String COMMIT_COUNT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.commitcount"); //$NON-NLS-1$
	
	/** ID of the 'Commit interval' message flow property. */
	public static final String COMMIT_INTERVAL_PROPERTY_ID = "messageflow.commitinterval"; //$NON-NLS-1$

	/** Text label 'Commit interval' message flow property. */
	public static final String COMMIT_INTERVAL_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.commitinterval"); //$NON-NLS-1$
		
	/** ID of the 'Coordinated transaction' message flow property. */
	public static final String COORDINATED_TRANSACTION_PROPERTY_ID = "messageflow.coordinatedtransaction"; //$NON-NLS-1$

	/** Text label 'Coordinated transaction' message flow property. */
	public static final String COORDINATED_TRANSACTION_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.coordinatedtransaction"); //$NON-NLS-1$
	
	/** ID of the 'Last deploy time' element property. */
	public static final String DEPLOY_TIME_PROPERTY_ID = "messageflow.deploytime"; //$NON-NLS-1$

	/** Text label 'Last deploy time' message flow property. */
	public static final String DEPLOY_TIME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.assignable.element.deploy.time"); //$NON-NLS-1$
	
	/** ID of the 'Version' element property. */
	public static final String VERSION_PROPERTY_ID = "Version"; //$NON-NLS-1$

	/** Text label 'Version' message flow property. */
	public static final String VERSION_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.assignable.element.version"); //$NON-NLS-1$
	
	/** ID of the 'BAR file name' element property. */
	public static final String BARNAME_PROPERTY_ID = "BAR"; //$NON-NLS-1$

	/** Text label of the 'BAR file name' element property. */
	public static final String BARNAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.assignable.element.barname"); //$NON-NLS-1$

	/** ID of the 'Full Name' element property. */
	public static final String FULL_NAME_PROPERTY_ID = "deployedobject.fullname"; //$NON-NLS-1$

	/** Text label 'Full Name' message flow property. */
	public static final String FULL_NAME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.assignable.element.full.name"); //$NON-NLS-1$
	
	/** ID of the 'Modify time' element property. */
	public static final String MODIFY_TIME_PROPERTY_ID = "messageflow.modifytime"; //$NON-NLS-1$

	/** Text label 'Modify time' message flow property. */
	public static final String MODIFY_TIME_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.assignable.element.modify.time"); //$NON-NLS-1$
	
	/* Topic properties */
	
	/** ID of the 'Topic quality of protection' property. */
	public static final String QOP_PROPERTY_ID = "topic.qop"; //$NON-NLS-1$

	/** Text label of the 'Topic quality of protection' property. */
	public static final String QOP_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Admin.console.editor.topics.qop"); //$NON-NLS-1$
	
	/* Topic multicast properties */

	/** ID of the 'Topic multicast (enabled, disabled or inherited)' property. */
	public static final String TOPIC_MULTICAST_ENABLED_PROPERTY_ID = "topic.multicast.enable"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast (enabled, disabled or inherited)' property. */
	public static final String TOPIC_MULTICAST_ENABLED_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.enabled.label"); //$NON-NLS-1$

	/** ID of the 'Topic multicast IPv4 group address' property. */
	public static final String TOPIC_MULTICAST_IPV4_GROUPADDRESS_PROPERTY_ID = "topic.multicast.groupaddress.ipv4"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast IPv4 group address' property. */
	public static final String TOPIC_MULTICAST_IPV4_GROUPADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.ipv4.groupad.label"); //$NON-NLS-1$

	/** ID of the 'Topic multicast IPv6 group address' property. */
	public static final String TOPIC_MULTICAST_IPV6_GROUPADDRESS_PROPERTY_ID = "topic.multicast.groupaddress.ipv6"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast IPv6 group address' property. */
	public static final String TOPIC_MULTICAST_IPV6_GROUPADDRESS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.ipv6.groupad.label"); //$NON-NLS-1$

	/** ID of the 'Topic multicast encrypted' property. */
	public static final String TOPIC_MULTICAST_ENCRYPTED_PROPERTY_ID = "topic.multicast.encrypted"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast encrypted' property. */
	public static final String TOPIC_MULTICAST_ENCRYPTED_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.encrypted.label"); //$NON-NLS-1$

	/** |True| display value of the 'Topic multicast encrypted' property. */
	public static final String TOPIC_MULTICAST_ENCRYPTED_TRUE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.topic.multicast.encrypted.value.true"); //$NON-NLS-1$

	/** |False| display value of the 'Topic multicast encrypted' property. */
	public static final String TOPIC_MULTICAST_ENCRYPTED_FALSE_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.topic.multicast.encrypted.value.false"); //$NON-NLS-1$

	/** ID of the 'Topic multicast quality of service' property. */
	public static final String TOPIC_MULTICAST_QOS_PROPERTY_ID = "topic.multicast.qos"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast quality of service' property. */
	public static final String TOPIC_MULTICAST_QOS_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.qos.label"); //$NON-NLS-1$

	/** ID of the 'Topic multicast automatic assigned IP address' property. */
	public static final String TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_ID = "MULTICAST_AUTOMATIC_ADDRESS"; //$NON-NLS-1$

	/** Text label of the 'Topic multicast automatic assigned IP address' property. */
	public static final String TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.topic.multicast.automaticadr.label"); //$NON-NLS-1$

	/** Internal value of the 'Topic multicast automatic assigned IP address' value:<br>
	 * indication that the group address is automatic. 
	 */
	public static final String TOPIC_MULTICAST_AUTOMATIC_ADR_INTERNAL_VALUE = "Automatic"; //$NON-NLS-1$

	/** Display value of the 'Topic multicast automatic assigned IP address' property. */
	public static final String TOPIC_MULTICAST_AUTOMATIC_ADR_DISPLAY_VALUE = MBDAUIMessages.getInstance().getString("Property.topic.multicast.automaticadr.value.automatic"); //$NON-NLS-1$

	/* Images */

	/** Image used to display a warning */
	public static final Image WARNING_IMAGE = AdminConsolePluginUtil.getIconImage("full/obj16/warning_obj"); //$NON-NLS-1$

	/* Internal edit policy properties */

	/** ID of the property saving the location (X,Y). */
	public static final String LOCATION_PROPERTY_ID = "location"; //$NON-NLS-1$

	/** ID of the property saving the X value. */
	public static final String X_PROPERTY_ID = "x"; //$NON-NLS-1$

	/** ID of the property saving the Y value. */
	public static final String Y_PROPERTY_ID = "y"; //$NON-NLS-1$

	/** ID of the property saving the size (Width, Height). */
	public static final String SIZE_PROPERTY_ID = "size"; //$NON-NLS-1$

	/** ID of the property saving the width value. */
	public static final String WIDTH_PROPERTY_ID = "width"; //$NON-NLS-1$

	/** ID of the property saving the height value. */
	public static final String HEIGHT_PROPERTY_ID = "height"; //$NON-NLS-1$

	/** ID of the property saving the color. */
	public static final String COLOR_PROPERTY_ID = "color"; //$NON-NLS-1$

	/* Editable properties */

	/** Text label associated to the X property. */
	public static final String X_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.x"); //$NON-NLS-1$
	
	/** Text label associated to the Y property. */
	public static final String Y_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.y"); //$NON-NLS-1$
	
	/** Text label associated to the width property. */
	public static final String WIDTH_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.width"); //$NON-NLS-1$
	
	/** Text label associated to the height property. */
	public static final String HEIGHT_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.height"); //$NON-NLS-1$
	
	/** Text label associated to the color property. */
	public static final String COLOR_PROPERTY_LABEL = MBDAUIMessages.getInstance().getString("Property.node.color"); //$NON-NLS-1$
	
	/** Text label used for the Graphical category. */
	public static final String GRAPHICAL_CATEGORY_LABEL =  MBDAUIMessages.getInstance().getString("Property.category.graphical"); //$NON-NLS-1$
	
	/* Connection routers */

	/** ID of the Manual connection router. */
	public static final Integer ROUTER_MANUAL = new Integer(0);

	/** ID of the Manhattan connection router. */
	public static final Integer ROUTER_MANHATTAN = new Integer(1);

	/**
	 * Display text for the manual router choice. It pairs with ROUTER_MANUAL, whose value is 0, so
	 * any list that shows these labels must keep them in the same order as the Integer router IDs.
	 */
	public static final String TOPOLOGY_MANUAL_PROPERTY_STR = MBDAUIMessages.getInstance().getString("Property.topology.manual"); //$NON-NLS-1$
	
	/**
	 * Display text for the Manhattan router choice, which pairs with ROUTER_MANHATTAN at value 1.
	 */
	public static final String TOPOLOGY_MANHATTAN_PROPERTY_STR = MBDAUIMessages.getInstance().getString("Property.topology.manhattan"); //$NON-NLS-1$
	
	/* Color constants */

	/** Table of the color names associated to the constants. */
	public static final String icColorNameTable[] = {
		COLOR_RED,
		COLOR_BLUE,
		COLOR_GREEN,
		COLOR_ORANGE,
		COLOR_DARK_BLUE,
		COLOR_DARK_GREEN,
		COLOR_YELLOW,
		COLOR_CYAN,
		COLOR_LIGHT_BLUE,
		COLOR_LIGHT_GREY,
		COLOR_GREY,
		COLOR_BLACK
	};

	/* Properties constants */

	/** Value of the checkbox set to true. */
	public static final String YES_STRING = "yes"; //$NON-NLS-1$

	/** Value of the checkbox set to false. */
	public static final String NO_STRING = "no"; //$NON-NLS-1$
	
	/** Plus sign. */
	public static final String PLUS = "+";
	
	/** Extension of gif files. */
	public static final String GIF_FILE_EXTENSION = ".gif"; //$NON-NLS-1$

	/** Wildcard pattern to catch all gif files. */
	public static final String ALL_GIF_FILES_PATTERN = "*" + GIF_FILE_EXTENSION; //$NON-NLS-1$
	
	/** Extension of jpg files. */
	public static final String JPG_FILE_EXTENSION = ".jpg"; //$NON-NLS-1$

	/** Wildcard pattern to catch all jpg files. */
	public static final String ALL_JPG_FILES_PATTERN = "*" + JPG_FILE_EXTENSION; //$NON-NLS-1$

	/** Multicast quality of service - reliable (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_QOS_RELIABLE = "true"; //$NON-NLS-1$
	
	/** Multicast quality of service - unreliable (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_QOS_UNRELIABLE = "false"; //$NON-NLS-1$

	/** Multicast quality of service - reliable (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_QOS_RELIABLE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.qos.reliable");	//$NON-NLS-1$
	
	/** Multicast quality of service - unreliable (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_QOS_UNRELIABLE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.qos.unreliable");	//$NON-NLS-1$

	/** Multicast security - secure (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_SECURITY_SECURE = "true"; //$NON-NLS-1$
	
	/** Multicast security - unsecure (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_SECURITY_UNSECURE = "false"; //$NON-NLS-1$

	/** Multicast security - secure (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_SECURITY_SECURE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.security.secure");	//$NON-NLS-1$
	
	/** Multicast security - unsecure (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_SECURITY_UNSECURE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.security.unsecure");	//$NON-NLS-1$

	/** Multicast overlap topic - accept (internal representation);<br>
	 * Note: this value matches the selection number for this property in the drop down list of the property dialog. 
	 */
	public static final String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_ACCEPT = "0"; //$NON-NLS-1$
	
	/** Multicast overlap topic - reject (internal representation);<br>
	 * Note: this value matches the selection number for this property in the drop down list of the property dialog. 
	 */
	public static final String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_REJECT = "1"; //$NON-NLS-1$

	/** Multicast overlap topic - revert (internal representation);<br>
	 * Note: this value matches the selection number for this property in the drop down list of the property dialog. 
	 */
	public static final String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_REVERT = "2"; //$NON-NLS-1$

	/** Multicast overlap topic - accept (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_ACCEPT = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.overlap.topic.accept");	//$NON-NLS-1$
	
	/** Multicast overlap topic - reject (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REJECT = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.overlap.topic.reject");	//$NON-NLS-1$
	
	/** Multicast overlap topic - revert (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REVERT = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.overlap.topic.revert");	//$NON-NLS-1$

	/** Multicast Transmission Rate Limit Disabled (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_TRL_DISABLED = "Disabled"; //$NON-NLS-1$

	/** Multicast Transmission Rate Limit Static (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_TRL_STATIC = "Static"; //$NON-NLS-1$

	/** Multicast Transmission Rate Limit Dynamic (internal representation) */
	public static final String INTERNAL_VALUE_MULTICAST_TRL_DYNAMIC = "Dynamic"; //$NON-NLS-1$

	/** Multicast Transmission Rate Limit Disabled (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_TRL_DISABLED = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.trl.disabled");	//$NON-NLS-1$

	/** Multicast Transmission Rate Limit Static (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_TRL_STATIC = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.trl.static");	//$NON-NLS-1$

	/** Multicast Transmission Rate Limit Dynamic (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_TRL_DYNAMIC = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.trl.dynamic");	//$NON-NLS-1$


	/** Topic multicast enabled - enable (internal representation). */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_ENABLE = "true"; //$NON-NLS-1$

	/** Topic multicast enabled - disable (internal representation). */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_DISABLE = "false"; //$NON-NLS-1$

	/** Topic multicast enabled - inherit (internal representation). */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_INHERIT = "inherit"; //$NON-NLS-1$

	/** Topic multicast enabled - enabled (display representation) */
	public static final String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.enabled.topic.enable");	//$NON-NLS-1$

	/** Topic multicast enabled - disabled (display representation) */
	public static final String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.enabled.topic.disable");	//$NON-NLS-1$

	/** Topic multicast enabled - inherited (display representation) */
	public static final String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.enabled.topic.inherit");	//$NON-NLS-1$

	/** ExecGroup architecture property - 32bit (internal representation). */
	public static final String INTERNAL_VALUE_EXECGRP_ARCHITECTURE_32BIT = "32"; //$NON-NLS-1$

	/** ExecGroup architecture property - 64bit (internal representation). */
	public static final String INTERNAL_VALUE_EXECGRP_ARCHITECTURE_64BIT = "64"; //$NON-NLS-1$

	/** ExecGroup architecture property - 32bit (display representation) */
	public static final String DISPLAY_VALUE_EXECGRP_ARCHITECTURE_32BIT = MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.execgroup.arch.32bit");	//$NON-NLS-1$

	/** ExecGroup architecture property - 64bit (display representation) */
	public static final String DISPLAY_VALUE_EXECGRP_ARCHITECTURE_64BIT = MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.execgroup.arch.64bit");	//$NON-NLS-1$

	
	/** Multicast protocol property - PTL (internal representation). */
	public static final String INTERNAL_VALUE_MULTICAST_PROTOCOL_PTL = "PTL"; //$NON-NLS-1$

	/** Multicast protocol property - PGM/IP (internal representation). */
	public static final String INTERNAL_VALUE_MULTICAST_PROTOCOL_PGMIP = "PGM/IP"; //$NON-NLS-1$

	/** Multicast protocol property - UDP encapsulated PGM (internal representation). */
	public static final String INTERNAL_VALUE_MULTICAST_PROTOCOL_PGMUDP = "UDP encapsulated PGM"; //$NON-NLS-1$

	/** Multicast protocol property - PTL (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_PROTOCOL_PTL = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.protocol.ptl"); //$NON-NLS-1$

	/** Multicast protocol property - PGM/IP (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_PROTOCOL_PGMIP = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.protocol.pgmip"); //$NON-NLS-1$

	/** Multicast protocol property - UDP encapsulated PGM (display representation) */
	public static final String DISPLAY_VALUE_MULTICAST_PROTOCOL_PGMUDP = MBDAUIMessages.getInstance().getString("Property.multicast.display.value.protocol.pgmudp"); //$NON-NLS-1$

	/** Message used to tell users what to do in this editor. */
	public static final String DOMAIN_CONNECTION_EDITOR_CONTENT = MBDAUIMessages.getInstance().getString("DomainConnectionEditor.content"); //$NON-NLS-1$

	/** Tag name of the Configuration Manager element. */
	public static final String CONFIGMGR_TAG_NAME = "configmgr"; //$NON-NLS-1$
	
	/** Error message used to tell the user that the content of a field is invalid. */
	public static final String DOMAIN_CONNECTION_EDITOR_INVALID_INPUT = MBDAUIMessages.getInstance().getString("DomainConnectionEditor.InvalidInput"); //$NON-NLS-1$

	/** The name of the default header color. */
	public static final String DOMAIN_CONNECTION_EDITOR_DEFAULT_HEADER_COLOR = "__default__header__";	//$NON-NLS-1$

	/** The name of the border color. */
	public static final String DOMAIN_CONNECTION_EDITOR_COLOR_BORDER = "__border";	//$NON-NLS-1$

	/** The name of the composite separator color. */
	public static final String DOMAIN_CONNECTION_EDITOR_COLOR_COMPOSITE_SEPARATOR = "__compSep";	//$NON-NLS-1$

	/** The title of the confirm dialog to disconnect from a connection */
	public static final String DOMAIN_CONNECTION_EDITOR_CONFIRM_DISCONNECT_TITLE = MBDAUIMessages.getInstance().getString("DomainConnectionEditor.confirm.disconnect.title"); //$NON-NLS-1$
	
	/** The message of the confirm dialog to disconnect from a connection */
	public static final String DOMAIN_CONNECTION_EDITOR_CONFIRM_DISCONNECT_MESSAGE = "DomainConnectionEditor.confirm.disconnect.message"; //$NON-NLS-1$
	
	/** The title of the message displayed when saving fails because the file is deleted */
	public static final String DELETED_FILE_ERROR_TITLE = MBDAUIMessages.getInstance().getString("DomainConnectionEditor.error.deleted.save.title"); //$NON-NLS-1$
	
	/** The text of the message displayed when saving fails because the file is deleted */
	public static final String DELETED_FILE_ERROR_MESSAGE = MBDAUIMessages.getInstance().getString("DomainConnectionEditor.error.deleted.save.message"); //$NON-NLS-1$
	
	/** The identifier of the 'Show empty projects' property. */
	public static final String SHOW_EMPTY_PROJECTS_PREFERENCE_ID = "SHOW_EMPTY_PROJECTS"; //$NON-NLS-1$

	/** The default value of the 'Show empty projects' property: <b>True</b>. */
	public static final boolean DEFAULT_SHOW_EMPTY_PROJECTS = true;

	/** The label of the 'Show empty projects' property. */
	public static final String SHOW_EMPTY_PROJECTS_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.showemptyprojects.label"); //$NON-NLS-1$

	/** The identifier of the 'Warn when deleting an alert' property. */
	public static final String WARN_DELETE_ALERTS_PREFERENCE_ID = "WARN_DELETE_ALERTS"; //$NON-NLS-1$

	/** The default value of the 'Warn when deleting an alert' property: <b>True</b>. */
	public static final boolean DEFAULT_WARN_DELETE_ALERTS = true;

	/** The label of the 'Warn when deleting an alert' property. */
	public static final String WARN_DELETE_ALERTS_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.warndeletealerts.label"); //$NON-NLS-1$

	/** The identifier of the 'Show ACL restricted objects' property. */
	public static final String SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_ID = "SHOW_ACL_RESTRICTED_OBJECTS"; //$NON-NLS-1$

	/** The default value of the 'Show ACL restricted objects' property: <b>True</b>. */
	public static final boolean DEFAULT_SHOW_ACL_RESTRICTED_OBJECTS = true;

	/** The label of the 'Show ACL restricted objects' property. */
	public static final String SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.showaclrestrictedobjects.label"); //$NON-NLS-1$

	
	/** Topology deployment property ID */
	public static final String MBDA_TOPOLOGY_DEPLOY_PREF_ID = "MBDA_TOPOLOGY_DEPLOY";
	
	/** Topology deployment property label */
	public static final String MBDA_TOPOLOGY_DEPLOY_PREF_LBL = MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topodeploy.label");
	
	// The NEVER deployment option name ID and label
	public static final String MBDA_TOPOLOGY_DEPLOY_NEVER_ID = "NEVER";
	
	// The PROMPT deployment option name ID and label
	public static final String MBDA_TOPOLOGY_DEPLOY_PROMPT_ID = "PROMPT";
	
	// The DELTA deployment option name ID and label
	public static final String MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_ID = "DELTA";
	
	// The COMPLETE deployment option name ID and label
	public static final String MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_ID = "COMPLETE";
	
	// The available topology deployment option names
	public static final String[] MBDA_TOPOLOGY_DEPLOY_NAMES = {
		MBDA_TOPOLOGY_DEPLOY_NEVER_ID,
		MBDA_TOPOLOGY_DEPLOY_PROMPT_ID,
		MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_ID,
		MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_ID
	};
	
	/**
	 * This field has a double underscore in its name, and it is referenced by that exact spelling
	 * in the labels array below. This label sits at index 0 of MBDA_TOPOLOGY_DEPLOY_LABELS,
	 * matching NEVER at index 0 of MBDA_TOPOLOGY_DEPLOY_NAMES.
	 */
	public static final String MBDA_TOPOLOGY_DEPLOY_NEVER__LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topodeploy.never");
	
	/**
	 * Index 1 of the labels array, paired with PROMPT at index 1 of the names array. PROMPT is
	 * also the default topology deploy option.
	 */
	public static final String MBDA_TOPOLOGY_DEPLOY_PROMPT_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topodeploy.prompt");
	
	/**
	 * Index 2 of the labels array, paired with DELTA at index 2 of the names array.
	 */
	public static final String MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topodeploy.delta");
	
	/**
	 * Index 3 of the labels array, paired with COMPLETE at index 3 of the names array. The names
	 * and labels arrays must stay the same length and order, or a selection will store the wrong
	 * ID.
	 */
	public static final String MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topodeploy.complete");

	// The available topology deployment option values
	public static final String[] MBDA_TOPOLOGY_DEPLOY_LABELS = {
		MBDA_TOPOLOGY_DEPLOY_NEVER__LBL,
		MBDA_TOPOLOGY_DEPLOY_PROMPT_LBL,
		MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_LBL,
		MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_LBL
	};
	
	// The default topology deployment option
	public static final String MBDA_DEFAULT_TOPOLOGY_DEPLOY =
		MBDA_TOPOLOGY_DEPLOY_PROMPT_ID;
	
	/** Topic deployment property ID */
	public static final String MBDA_TOPIC_DEPLOY_PREF_ID = "MBDA_TOPIC_DEPLOY";
	
	/** Topic deployment property label */
	public static final String MBDA_TOPIC_DEPLOY_PREF_LBL = MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topicdeploy.label");
	
	// The NEVER deployment option name ID and label
	public static final String MBDA_TOPIC_DEPLOY_NEVER_ID = "NEVER";
	
	// The PROMPT deployment option name ID and label
	public static final String MBDA_TOPIC_DEPLOY_PROMPT_ID = "PROMPT";
	
	// The DELTA deployment option name ID and label
	public static final String MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_ID = "DELTA";
	
	// The COMPLETE deployment option name ID and label
	public static final String MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_ID = "COMPLETE";
	
	// The available topic deployment option names
	public static final String[] MBDA_TOPIC_DEPLOY_NAMES = {
		MBDA_TOPIC_DEPLOY_NEVER_ID,
		MBDA_TOPIC_DEPLOY_PROMPT_ID,
		MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_ID,
		MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_ID
	};
	
	/**
	 * This is the topic counterpart of the topology NEVER label, with the same double underscore
	 * in its name. It sits at index 0 of MBDA_TOPIC_DEPLOY_LABELS. The topic IDs are the same
	 * strings as the topology IDs, so the two preferences store identical values.
	 */
	public static final String MBDA_TOPIC_DEPLOY_NEVER__LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topicdeploy.never");
	
	/**
	 * Index 1 of the topic labels array, paired with PROMPT, which is also the default topic
	 * deploy option.
	 */
	public static final String MBDA_TOPIC_DEPLOY_PROMPT_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topicdeploy.prompt");
	
	/**
	 * Index 2 of the topic labels array, paired with DELTA.
	 */
	public static final String MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topicdeploy.delta");
	
	/**
	 * Index 3 of the topic labels array, paired with COMPLETE. As with topology, the names and
	 * labels arrays must stay aligned position by position.
	 */
	public static final String MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.topicdeploy.complete");
	// The available topic deployment option values
	public static final String[] MBDA_TOPIC_DEPLOY_LABELS = {
		MBDA_TOPIC_DEPLOY_NEVER__LBL,
		MBDA_TOPIC_DEPLOY_PROMPT_LBL,
		MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_LBL,
		MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_LBL
	};

	// The default topic deployment option
	public static final String MBDA_DEFAULT_TOPIC_DEPLOY =
		MBDA_TOPIC_DEPLOY_PROMPT_ID;
	
	/** Process architecture property ID */
	public static final String MBDA_EG_PROCESS_ARCHITECTURE_ID = "MBDA_PROCESS_ARCHITECTURE";
	
	/** Process architecture property label */
	public static final String MBDA_EG_PROCESS_ARCHITECTURE_PREF_LBL = MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.execgroup.arch.label");
	
	// The available process architecture option names
	public static final String[] MBDA_EG_PROCESS_ARCHITECTURE_NAMES = {
		INTERNAL_VALUE_EXECGRP_ARCHITECTURE_32BIT,
		INTERNAL_VALUE_EXECGRP_ARCHITECTURE_64BIT,
	};
	
	// The 32bit process architecture label
	public static final String MBDA_EG_PROCESS_ARCHITECTURE_32BIT_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.execgroup.arch.32bit");
	
	// The 64bit process architecture label
	public static final String MBDA_EG_PROCESS_ARCHITECTURE_64BIT_LBL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.execgroup.arch.64bit");
	
	// The available process architecture option values
	public static final String[] MBDA_EG_PROCESS_ARCHITECTURE_LABELS = {
		MBDA_EG_PROCESS_ARCHITECTURE_32BIT_LBL,
		MBDA_EG_PROCESS_ARCHITECTURE_64BIT_LBL,
	};

	// The default process architecture option
	public static final String MBDA_DEFAULT_EG_PROCESS_ARCHITECTURE = INTERNAL_VALUE_EXECGRP_ARCHITECTURE_32BIT;
	
	/** Label of the custom cipher suites list */
	public static final String MBDA_SSL_CUSTOM_CIPHER_SUITES_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.SSLcustom.cipher.suites.label");
	
	/** SSL cipher suite 'Add' label*/
	public static final String MBDA_SSL_ADD_DOT_LABEL = MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.add.label");
	
	/** SSL cipher suite 'Edit...' label*/
	public static final String MBDA_SSL_EDIT_DOT_LABEL = MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.edit.label");
	
	/** SSL cipher suite 'Remove' label*/
	public static final String MBDA_SSL_REMOVE_LABEL = MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.remove.label");
	
	/** SSL cipher suite description label*/
	public static final String MBDA_SSL_DESCRIPTION_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.description.label");
	
	/** SSL cipher suite 'Add' dialog label*/
	public static final String MBDA_SSL_CIPHER_SUITE_ADD_DIALOG_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.Add.Dialog.label");
	
	/** SSL cipher suite 'Edit' dialog label*/
	public static final String MBDA_SSL_CIPHER_SUITE_EDIT_DIALOG_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.Edit.Dialog.label");
	
	/** SSL cipher suite dialog name label*/
	public static final String MBDA_SSL_CIPHER_SUITE_DIALOG_NAME =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.Dialog.Name.label");
	
	/** SSL cipher suite dialog 'Empty' error */
	public static final String MBDA_SSL_CIPHER_SUITE_EMPTY_ERROR =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.Dialog.Empty.error");

	/** SSL cipher suite dialog label for duplicate names */
	public static final String MBDA_SSL_CIPHER_SUITE_DUP_ERROR =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.SSLpage.Dialog.duplicate.error");

	/** The identifier of the 'MBDA API Trace type' property. */
	public static final String MBDA_TRACE_TYPE_PREFERENCE_ID = "MBDA_TRACE_TYPE"; //$NON-NLS-1$

	/** The label of the 'MBDA API Trace type' property. */
	public static final String MBDA_TRACE_TYPE_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracetype.label"); //$NON-NLS-1$

	/** The identifier of the 'MBDA API Trace level' property. */
	public static final String MBDA_TRACE_LEVEL_PREFERENCE_ID = "MBDA_TRACE_LEVEL"; //$NON-NLS-1$

	/** The label of the 'MBDA API Trace level' property. */
	public static final String MBDA_TRACE_LEVEL_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.label"); //$NON-NLS-1$

	/** The identifier of the 'MBDA API Trace file name' property. */
	public static final String MBDA_TRACE_FILE_PREFERENCE_ID = "MBDA_TRACE_FILE"; //$NON-NLS-1$

	/** The label of the 'MBDA API Trace file name' property. */
	public static final String MBDA_TRACE_FILE_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracefile.label"); //$NON-NLS-1$	

	/** The identifier of the 'MBDA API Trace line indent' property. */
	public static final String MBDA_TRACE_INDENT_PREFERENCE_ID = "MBDA_TRACE_INDENT"; //$NON-NLS-1$

	/** The label of the 'MBDA API Trace line indent' property. */
	public static final String MBDA_TRACE_INDENT_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatraceindent.label"); //$NON-NLS-1$	

	/* IDs of the possible values of the 'trace level' property */
	public static final String MBDA_TRACE_LEVEL_CONFIG_ID = "CONFIG "; //$NON-NLS-1$
	/**
	 * The trace level IDs are padded with trailing spaces to seven characters, the length of
	 * "WARNING". For example, "INFO" gets three spaces and "SEVERE" gets one. The spaces are part
	 * of the stored preference value, so trimming these IDs, or comparing against unpadded text,
	 * will not match values already saved.
	 */
	public static final String MBDA_TRACE_LEVEL_INFO_ID = "INFO   "; //$NON-NLS-1$
	/**
	 * This one is exactly seven characters, so it carries no padding. It sets the width the other
	 * level IDs are padded to.
	 */
	public static final String MBDA_TRACE_LEVEL_WARNING_ID = "WARNING"; //$NON-NLS-1$
	/**
	 * SEVERE is padded with one trailing space. DEFAULT_MBDA_TRACE_LEVEL refers to this ID, so the
	 * default stored value includes that space.
	 */
	public static final String MBDA_TRACE_LEVEL_SEVERE_ID = "SEVERE "; //$NON-NLS-1$
	/**
	 * FINER is padded with two trailing spaces. It is not listed in MBDA_TRACE_LEVEL_NAMES, so the
	 * preference choices built from that array never offer it.
	 */
	public static final String MBDA_TRACE_LEVEL_FINER_ID = "FINER  "; //$NON-NLS-1$
	/**
	 * FINEST is padded with one trailing space. Like FINER, it is absent from
	 * MBDA_TRACE_LEVEL_NAMES and the matching labels array, which hold only INFO, WARNING and
	 * SEVERE at indexes 0 to 2.
	 */
	public static final String MBDA_TRACE_LEVEL_FINEST_ID = "FINEST "; //$NON-NLS-1$

	/** Available preference values for the trace level property. */
	public static final String[] MBDA_TRACE_LEVEL_NAMES = {
		MBDA_TRACE_LEVEL_INFO_ID,
		MBDA_TRACE_LEVEL_WARNING_ID,
		MBDA_TRACE_LEVEL_SEVERE_ID,
	};
	
	/** Text of the config trace level */
	public static final String MBDA_TRACE_LEVEL_CONFIG_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.config"); //$NON-NLS-1$

	/** Text of the info trace level */
	public static final String MBDA_TRACE_LEVEL_INFO_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.info"); //$NON-NLS-1$

	/** Text of the warning trace level */
	public static final String MBDA_TRACE_LEVEL_WARNING_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.warning"); //$NON-NLS-1$

	/** Text of the severe trace level */
	public static final String MBDA_TRACE_LEVEL_SEVERE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.severe"); //$NON-NLS-1$

	/** Text of the finer trace level */
	public static final String MBDA_TRACE_LEVEL_FINER_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.finer"); //$NON-NLS-1$

	/** Text of the finest trace level */
	public static final String MBDA_TRACE_LEVEL_FINEST_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracelevel.finest"); //$NON-NLS-1$


	/** Trace level labels */
	public static final String[] MBDA_TRACE_LEVEL_LABELS = {
		MBDA_TRACE_LEVEL_INFO_LABEL,
		MBDA_TRACE_LEVEL_WARNING_LABEL,
		MBDA_TRACE_LEVEL_SEVERE_LABEL
	};

	/* IDs of the values of the trace type */
	public static final String MBDA_TRACE_TYPE_NONE_ID = "NONE"; //$NON-NLS-1$
	/**
	 * Trace type IDs are unpadded, unlike the trace level IDs. This one is at index 1 of
	 * MBDA_TRACE_TYPE_NAMES and is paired with the file label at the same index in
	 * MBDA_TRACE_TYPE_LABELS.
	 */
	public static final String MBDA_TRACE_TYPE_FILE_ID = "FILE"; //$NON-NLS-1$
	/**
	 * Index 2 of the trace type names, paired with the console label at index 2.
	 */
	public static final String MBDA_TRACE_TYPE_CONSOLE_ID = "CONSOLE"; //$NON-NLS-1$
	/**
	 * Index 3 of the trace type names, paired with the log label at index 3. NONE at index 0 is
	 * the default trace type.
	 */
	public static final String MBDA_TRACE_TYPE_LOG_ID = "LOG"; //$NON-NLS-1$

	/* Text of the values of the trace type */
	public static final String MBDA_TRACE_TYPE_NONE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracetype.none"); //$NON-NLS-1$
	/**
	 * Index 1 of MBDA_TRACE_TYPE_LABELS. Its position must match FILE in the names array.
	 */
	public static final String MBDA_TRACE_TYPE_FILE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracetype.file"); //$NON-NLS-1$
	/**
	 * This label is looked up with the CMP page's console key, so it shows the same text as
	 * PREF_TRACE_CMP_API_CONSOLE_LABEL. Changing that catalogue entry changes both preference
	 * pages. It sits at index 2.
	 */
	public static final String MBDA_TRACE_TYPE_CONSOLE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.console"); //$NON-NLS-1$
	/**
	 * This label reuses the CMP page's eclipse key, so it shares its text with
	 * PREF_TRACE_CMP_API_ECLIPSE_LABEL. It sits at index 3, paired with the LOG ID.
	 */
	public static final String MBDA_TRACE_TYPE_LOG_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.eclipse"); //$NON-NLS-1$
	
	/** Available preference values for the trace type property */
	public static final String[] MBDA_TRACE_TYPE_NAMES = {
		MBDA_TRACE_TYPE_NONE_ID,
		MBDA_TRACE_TYPE_FILE_ID,
		MBDA_TRACE_TYPE_CONSOLE_ID,
		MBDA_TRACE_TYPE_LOG_ID,
	};

	/** Trace type labels */
	public static final String[] MBDA_TRACE_TYPE_LABELS = {
		MBDA_TRACE_TYPE_NONE_LABEL,
		MBDA_TRACE_TYPE_FILE_LABEL,
		MBDA_TRACE_TYPE_CONSOLE_LABEL,
		MBDA_TRACE_TYPE_LOG_LABEL,
	};
	
	/** The default MBDA trace file */
	public static final String DEFAULT_MBDA_TRACE_FILE = "mbda.log";   //$NON-NLS-1$

	/** The default MBDA trace level */
	public static final String DEFAULT_MBDA_TRACE_LEVEL = MBDA_TRACE_LEVEL_SEVERE_ID;

	/** The default MBDA trace type */
	public static final String DEFAULT_MBDA_TRACE_TYPE = MBDA_TRACE_TYPE_NONE_ID;

	/** The default MBDA line indent */
	public static final int DEFAULT_MBDA_TRACE_INDENT = 4;

	/** The error message associated to an invalid value entered for the trace line indent */   
	public static final String MBDA_TRACE_INDENT_ERROR_MSG =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatraceindent.errmsg"); //$NON-NLS-1$

	/** The error message associated to an invalid value entered for the trace file name */   
	public static final String MBDA_TRACE_FILE_ERROR_MSG =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.basicpage.mbdatracefile.errmsg"); //$NON-NLS-1$

	/** Maximum number of retries before an error is reported. */
	public static final String PREF_CMP_RETRY_MAX = "CMP_MAX_RETRY"; //$NON-NLS-1$

	/** Maximum number of retries label. */
	public static final String PREF_CMP_RETRY_MAX_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.connectiongroup.retry"); //$NON-NLS-1$

	/** Maximum time to wait for a connection establishment. */
	public static final String PREF_CMP_TIMEOUT = "CMP_TIMEOUT"; //$NON-NLS-1$

	/** Maximum time to wait for a connection establishment label. */
	public static final String PREF_CMP_TIMEOUT_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.connectiongroup.timeout"); //$NON-NLS-1$

	/** Increment of the waiting time before a new connection is established. */
	public static final String PREF_CMP_INCREASE = "CMP_INCREASE"; //$NON-NLS-1$

	/** Increment of the waiting time before a new connection is established label. */
	public static final String PREF_CMP_INCREASE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.connectiongroup.increase"); //$NON-NLS-1$

	/** Error message displayed when a field does not contain a numeric value. */
	public static final String PREF_ERROR_NUMERIC_FIELD_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.connectiongroup.error.numeric.field.label"); //$NON-NLS-1$

	/** Error message displayed when a field does not contain a non zero numeric value. */
	public static final String PREF_ERROR_NUMERIC_FIELD_NON_ZERO_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.connectiongroup.error.numeric.field.non.zero.label"); //$NON-NLS-1$

	/** Flag controlling MQ trace options. */
	public static final String PREF_TRACE_MQ_CLIENT_TYPE = "TRACE_MQ_CLIENT_TYPE"; //$NON-NLS-1$

	/** Flag controlling MQ trace file name. */
	public static final String PREF_TRACE_MQ_CLIENT_FILE = "TRACE_MQ_CLIENT_FILE"; //$NON-NLS-1$

	/** Label of the field containing the MQ trace types. */
	public static final String PREF_TRACE_MQ_CLIENT_TYPE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.mqclient.type"); //$NON-NLS-1$

	/** Text of the 'No trace' value. */
	public static final String PREF_TRACE_MQ_CLIENT_NONE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.mqclient.none"); //$NON-NLS-1$

	/** Text of the 'File trace' value. */
	public static final String PREF_TRACE_MQ_CLIENT_FILE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.mqclient.file"); //$NON-NLS-1$

	/** Flag controlling CMP API trace type. */
	public static final String PREF_TRACE_CMP_API_TYPE = "TRACE_CMP_API_TYPE"; //$NON-NLS-1$

	/** Flag controlling CMP API file names:
	 * one file for error messages that flags an API call as 'unsuccessful' */
	public static final String PREF_TRACE_CMP_API_FILE_ERRORS = "TRACE_CMP_API_FILE_ERRORS"; //$NON-NLS-1$

	/** Flag controlling CMP API file names: one file for all CMP API calls and all fields. */
	public static final String PREF_TRACE_CMP_API_FILE_ALL = "TRACE_CMP_API_FILE_ALL"; //$NON-NLS-1$

	/** Label of the field containing the CMP API trace types. */
	public static final String PREF_TRACE_CMP_API_TYPE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.type"); //$NON-NLS-1$

	/** Text of the 'No trace'' value. */
	public static final String PREF_TRACE_CMP_API_NONE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.none"); //$NON-NLS-1$

	/** Text of the 'Console trace'' value. */
	public static final String PREF_TRACE_CMP_API_CONSOLE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.console"); //$NON-NLS-1$

	/** Text of the 'File trace for errors' value. */
	public static final String PREF_TRACE_CMP_API_FILE_ERRORS_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.file.errors"); //$NON-NLS-1$

	/** Text of the 'File trace for all' value. */
	public static final String PREF_TRACE_CMP_API_FILE_ALL_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.file.all"); //$NON-NLS-1$

	/** Text of the 'Eclipse trace' value. */
	public static final String PREF_TRACE_CMP_API_ECLIPSE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.cmppage.trace.cmpapi.eclipse"); //$NON-NLS-1$

	/** Text of the button label launching the file dialog. */
	public static final String BROWSE_FILE_DIALOG_BUTTON_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.filedialog.browse"); //$NON-NLS-1$

	/** Identifier of the 'Maximum refresh waiting time' preference. */
	public static final String PREF_MAX_REFRESH_WAITING_TIME = "PREF_MAX_REFRESH_WAITING_TIME"; //$NON-NLS-1$

	/** The identifier of the 'Warning when deleting a log event' property. */
	public static final String WARN_DELETE_LOGEVENTS_PREFERENCE_ID = "WARN_DELETE_LOGEVENTS"; //$NON-NLS-1$

	/** The default value of the 'Warning when deleting a log event' property: <b>True</b>. */
	public static final boolean DEFAULT_WARN_DELETE_LOGEVENTS = true;

	/** The label of the 'Warning when deleting a log event' property. */
	public static final String WARN_DELETE_LOGEVENTS_PREFERENCE_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.evtlogpage.warndeletelogevents.label"); //$NON-NLS-1$	

	/** The identifier of the 'Warning log event color' property. */
	public static final String WARNING_EVT_COLOR_PREF_ID = "WARNING_EVT_COLOR";	//$NON-NLS-1$
	/** The label of the 'Warning log event color' property. */
	public static final String WARNING_EVT_COLOR_PREF_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.evtlogpage.warningevt.label");	//$NON-NLS-1$

	/** The identifier of the 'Info log event color' property. */
	public static final String INFO_EVT_COLOR_PREF_ID = "INFO_EVT_COLOR";	//$NON-NLS-1$

	/** The label of the 'Info log event color' property. */
	public static final String INFO_EVT_COLOR_PREF_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.evtlogpage.infoevt.label");		//$NON-NLS-1$

	/** The identifier of the 'Error log event color' property. */
	public static final String ERROR_EVT_COLOR_PREF_ID = "ERROR_EVT_COLOR";	//$NON-NLS-1$

	/** The label of the 'Error log event color' property. */
	public static final String ERROR_EVT_COLOR_PREF_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.evtlogpage.errorevt.label");		//$NON-NLS-1$

	/** The identifier of the 'Event text font' property. */
	public static final String FONT_EVT_TEXT_PREF_ID = "FONT_EVT_TEXT"; //$NON-NLS-1$

	/** The label of the 'Event text font' property. */
	public static final String FONT_EVT_TEXT_PREF_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.preference.evtlogpage.fontevt.label");		//$NON-NLS-1$

	/** The title of the dialog asking for how to deploy a topology. */
	public static final String MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_TITLE =
		MBDAUIMessages.getInstance().getString("Admin.console.topology.deploy.prompt.dialog.title"); //$NON-NLS-1$

	/** The message of the dialog asking for how to deploy a topology. */
	public static final String MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_MESSAGE =
		"Admin.console.topology.deploy.prompt.dialog.message"; //$NON-NLS-1$

	/** The title of the dialog asking for how to deploy a topic. */
	public static final String MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_TITLE =
		MBDAUIMessages.getInstance().getString("Admin.console.topic.deploy.prompt.dialog.title"); //$NON-NLS-1$

	/** The message of the dialog asking for how to deploy a topic. */
	public static final String MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_MESSAGE =
		"Admin.console.topic.deploy.prompt.dialog.message"; //$NON-NLS-1$

	/** The text of the button selecting a deployment with the delta option. */
	public static final String MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.deploy.prompt.dialog.delta.option"); //$NON-NLS-1$

	/** The text of the button selecting a deployment with the complete option. */
	public static final String MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.deploy.prompt.dialog.complete.option"); //$NON-NLS-1$

	/** The text of the button selecting no deployment. */
	public static final String MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_LABEL =
		MBDAUIMessages.getInstance().getString("Admin.console.deploy.prompt.dialog.none.option"); //$NON-NLS-1$

	/** The prompt dialog return code associated to a delta deployment. */
	public static final int MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_RETURN_CODE = 0;

	/** The prompt dialog return code associated to a complete deployment. */
	public static final int MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_RETURN_CODE = 1;

	/** The prompt dialog return code associated to no deployment. */
	public static final int MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_RETURN_CODE = 2;
}
