package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import org.eclipse.swt.graphics.Image;

/**
 * <p>This interface captures the set of constants used by the
 * MBDA UI's properties section.</p>
 */
public interface IPropertiesConstants extends IAdminConsoleConstants, ICMPModelConstants {

	/**
	 * Fields of an interface are implicitly public, static and final, so every class implementing
	 * this interface inherits this string as a member. Because it is a compile-time constant,
	 * reading it does not initialize the interface. Reading any of the fields built from
	 * MBDAUIMessages.getString or AdminConsolePlugin.getDefault() does initialize it, which runs
	 * all of those calls together.
	 */
	final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Property keys in this block are plain literals marked NON-NLS, so they are never translated.
	 * Code that stores a property under one of these names must look it up with the same literal;
	 * changing the text breaks that lookup.
	 */
	String PROPERTY_SOURCE = "source"; //$NON-NLS-1$

	/**
	 * The target counterpart of PROPERTY_SOURCE. Keep the two names distinct, or the two ends
	 * would read and write the same property.
	 */
	String PROPERTY_TARGET = "target"; //$NON-NLS-1$

	/**
	 * The trailing space after the NON-NLS marker is outside the literal and does not change the
	 * key.
	 */
	String PROPERTY_BENDPOINT = "bendpoint"; //$NON-NLS-1$ 

	/**
	 * This is a separate key from PROPERTY_SOURCE, so an element can hold both the source and the
	 * source terminal at once.
	 */
	String PROPERTY_SOURCE_TERMINAL = "sourceTerminal"; //$NON-NLS-1$

	/**
	 * The target counterpart of PROPERTY_SOURCE_TERMINAL. It has the same casing pattern, and both
	 * must stay distinct from each other and from the source and target keys.
	 */
	String PROPERTY_TARGET_TERMINAL = "targetTerminal"; //$NON-NLS-1$

	/**
	 * This is a generic key. Because it is a compile-time constant, implementing classes that use
	 * it have the literal inlined. If the text changes, those classes must be recompiled to pick
	 * up the new value.
	 */
	String PROPERTY_VALUE = "value"; //$NON-NLS-1$

	/**
	 * This is the base name for input anchors and is paired with OUTPUT_ANCHOR_BASENAME. The two
	 * must differ, or input and output anchors built from them could not be told apart by name.
	 */
	String INPUT_ANCHOR_BASENAME = "IN"; //$NON-NLS-1$

	/**
	 * This is the base name for output anchors. Like the input base name it is not translated, so
	 * it stays the same in every locale.
	 */
	String OUTPUT_ANCHOR_BASENAME = "OUT"; //$NON-NLS-1$

	/** The property id for backgrounds */
	public static final String PROPERTY_BACKGRND_ID = "com.ibm.etools.mft.admin.background"; //$NON-NLS-1$

	/** The property id for scales */
	public static final String PROPERTY_SCALE_FACTOR = "scale_factor"; //$NON-NLS-1$

	/** The connection parameters property id */
	public static final String CONNECTION_PROPERTY_ID = "connection"; //$NON-NLS-1$

	/** The info parameters property id */
	public static final String INFO_PROPERTY_ID = "info"; //$NON-NLS-1$

	/** The queue manager parameters property id */
	public static final String QUEUE_MGR_PROPERTY_ID = "queueManager"; //$NON-NLS-1$

	/** The port property id */
	public static final String PORT_PROPERTY_ID = "listenerPort"; //$NON-NLS-1$

	/** The host property id */
	public static final String HOST_PROPERTY_ID = "host"; //$NON-NLS-1$

	/** The security exit property id */
	public static final String SECURITY_EXIT_CLASS_PROPERTY_ID = "securityExit"; //$NON-NLS-1$

	/** The security exit jar file property id */
	public static final String SECURITY_EXIT_JAR_PROPERTY_ID = "securityExitJar"; //$NON-NLS-1$	

	/** The .jar file extension */
	public static final String JAR_FILE_EXTENSION = ".jar"; //$NON-NLS-1$

	/** The selection pattern for JAR files */
	public static final String ALL_JAR_FILES_PATTERN = "*.jar"; //$NON-NLS-1$	

	/** The label for the queue manager property */
	static final String QUEUE_MGR_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.queue"); //$NON-NLS-1$

	/** The label for the port property*/
	static final String PORT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.port"); //$NON-NLS-1$					

	/** The label for the hostname property*/
	static final String HOST_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.host"); //$NON-NLS-1$

	/** The label for the security exit property*/
	static final String SECURITY_EXIT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.securityexit");//$NON-NLS-1$	

	/** The label for the security exit class property*/
	static final String SECURITY_EXIT_CLASS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.securityexit.class");//$NON-NLS-1$

	/** The label of the security exit jar property */
	static final String SECURITY_EXIT_JAR_PROPERTY_LABEL = MBDAUIMessages.getString("Property.domainfolder.securityexit.jarlocation");//$NON-NLS-1$	

	/** The label of the config manager connection checkbox */
	static final String CONFIG_MANAGER_CONNECTION_CB_LABEL = MBDAUIMessages.getString("Property.domainfolder.configmanagerconnection");//$NON-NLS-1$

	/** The connection category label */
	static final String CONNECTION_CATEGORY_LABEL = MBDAUIMessages.getString("Property.category.connection");//$NON-NLS-1$

	/** The info category label */
	static final String INFO_CATEGORY_LABEL = MBDAUIMessages.getString("Property.category.info");//$NON-NLS-1$

	/** The description property id */
	public static final String DESCRIPTION_PROPERTY_ID = "description"; //$NON-NLS-1$

	/** The name property id */
	public static final String NAME_PROPERTY_ID = "name"; //$NON-NLS-1$

	/** The UUID property id */
	public static final String UUID_PROPERTY_ID = "uuid"; //$NON-NLS-1$	

	/** The short description id */
	public static final String SHORT_DESCRIPTION_PROPERTY_ID = "description.short"; //$NON-NLS-1$

	/** The long description id */
	public static final String LONG_DESCRIPTION_PROPERTY_ID = "description.long"; //$NON-NLS-1$		

	/** The label for the name property*/
	static final String NAME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.name"); //$NON-NLS-1$

	/** The label for the short description property*/
	static final String SHORT_DESCRIPTION_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.shortdesc"); //$NON-NLS-1$	

	/** The label for the long description property */
	static final String LONG_DESCRIPTION_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.longdesc"); //$NON-NLS-1$	

	/** The description category label */
	static final String DESCRIPTION_CATEGORY_LABEL = MBDAUIMessages.getString("Property.category.description"); //$NON-NLS-1$	

	/** The category label for the access property */
	static final String RESTRICTED_ACCESS_ELEMENT_LABEL = "Restricted.Access.Element"; //$NON-NLS-1$		

	/** The property id for the router */
	public static final String ROUTER_PROPERTY_ID = "connectionRouter"; //$NON-NLS-1$

	/** The property id for the background toggle */
	public static final String SHOW_BACKROUND_PROPERTY_ID = "showBackground"; //$NON-NLS-1$	

	/** The router property label for a category  */
	static final String ROUTER_TOPOLOGY_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topology.router"); //$NON-NLS-1$	

	/** the label used for the "Show Background" topology property */
	static final String SHOW_BACKROUND_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topology.show.background.label"); //$NON-NLS-1$

	/** the label used to describe the Broker's Topology Configuration */
	static final String TOPOLOGY_CONFIGURATION_LABEL = MBDAUIMessages.getString("Property.topology.configuration"); //$NON-NLS-1$	

	/** the label used to describe the Broker's Background */
	static final String TOPOLOGY_BACKGROUND_LABEL = MBDAUIMessages.getString("Property.topology.background.label"); //$NON-NLS-1$

	/** the label used to describe the Broker's Topology Scale */
	static final String TOPOLOGY_SCALE_LABEL = MBDAUIMessages.getString("Property.topology.scale.label"); //$NON-NLS-1$

	/** The property dialog title */
	final static String PROPERTY_DIALOG_TITLE = MBDAUIMessages.getString("Property.dialog.title");//$NON-NLS-1$	

	/** The message key used when there are no properties */
	final static String PROPERTY_DIALOG_MESSAGE_NO_PROPERTIES = "Property.dialog.message.noproperties";//$NON-NLS-1$

	/** The message key used when there are properties */
	final static String PROPERTY_DIALOG_MESSAGE_PROPERTIES = "Property.dialog.message.properties";//$NON-NLS-1$

	// Supported property page ids
	/** The domain properties page */
	final static String DOMAIN_PROPERTIES_PAGE_ID = "Domain.property.page";//$NON-NLS-1$	

	/** the domain page title */
	final static String DOMAIN_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Domain.property.page.title"); //$NON-NLS-1$	

	/** The broker topology properties page */
	final static String BROKER_TOPOLOGY_PROPERTIES_PAGE_ID = "BrokerTopology.property.page";//$NON-NLS-1$	

	/** the broker topology page title */
	final static String BROKER_TOPOLOGY_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("BrokerTopology.property.page.title"); //$NON-NLS-1$	

	/** The broker properties page */
	final static String BROKER_PROPERTIES_PAGE_ID = "Broker.property.page";//$NON-NLS-1$	

	/** the broker page title */
	final static String BROKER_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Broker.property.page.title"); //$NON-NLS-1$		

	/** The broker multicast properties page */
	final static String BROKER_MULTICAST_PROPERTIES_PAGE_ID = "Broker.multicast.property.page";//$NON-NLS-1$	

	/** the broker multicast page title */
	final static String BROKER_MULTICAST_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Broker.multicast.property.page.title"); //$NON-NLS-1$	

	/** The broker advanced properties page */
	final static String BROKER_ADVANCED_PROPERTIES_PAGE_ID = "Broker.advanced.property.page";//$NON-NLS-1$	

	/** the broker advanced page title */
	final static String BROKER_ADVANCED_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Broker.advanced.property.page.title"); //$NON-NLS-1$		

	/** The topic properties page */
	final static String TOPIC_PROPERTIES_PAGE_ID = "Topic.property.page"; //$NON-NLS-1$

	/** the topic page title */
	final static String TOPIC_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Topic.property.page.title"); //$NON-NLS-1$	

	/** The topic multicast properties page */
	final static String TOPIC_MULTICAST_PROPERTIES_PAGE_ID = "Topic.multicast.property.page";//$NON-NLS-1$	

	/** the topic multicast page title */
	final static String TOPIC_MULTICAST_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("Topic.multicast.property.page.title"); //$NON-NLS-1$			

	/** The description properties page */
	final static String DESCRIPTION_PROPERTIES_PAGE_ID = "MBDAElementDescription.property.page"; //$NON-NLS-1$

	/** the description page title */
	final static String DESCRIPTION_PROPERTIES_PAGE_TITLE = MBDAUIMessages.getString("MBDAElementDescription.property.page.title"); //$NON-NLS-1$		

	/** The security exit properties page */
	final static String SECURITY_EXIT_PROPERTIES_PAGE_ID = "Security.exit.property.page";//$NON-NLS-1$				

	/** the security exit page title */
	final static String SECURITY_EXIT_PROPERTIES_PAGE_TITLE = SECURITY_EXIT_PROPERTY_LABEL;

	/** The warning key used in the property page when a property was changed on the server */
	final static String PROPERTY_NODE_CHANGED_ON_SERVER_WARNING = "Property.node.changed.on.server.warning";	//$NON-NLS-1$

	/** The warning key used when the element is deleted on the server */
	final static String NODE_DELETED_ON_SERVER_WARNING = "Node.deleted.on.server.warning";	//$NON-NLS-1$	

	// Error messages for property pages.

	/** This message is displayed on the domain property page when the queue manager name is invalid */
	final static String QUEUE_MANAGER_MANDATORY_ERROR = MBDAUIMessages.getString("PropertyDialog.error.QueueManagerNameMandatory");//$NON-NLS-1$	

	/** This message is displayed on the domain property page when the security exit is invalid */
	final static String SECURITY_EXIT_NOT_VALID_ERROR = MBDAUIMessages.getString("PropertyDialog.error.SecurityExitNotValid");//$NON-NLS-1$		

	/** This message is displayed when the queue manager name is already used */
	final static String QUEUE_MANAGER_ALREADY_USED_ERROR = MBDAUIMessages.getString("PropertyDialog.error.QueueManagerNameAlreadyUsed");//$NON-NLS-1$		

	/** This message is displayed when the broker name is invalid */
	final static String BROKER_NAME_MANDATORY_ERROR = MBDAUIMessages.getString("PropertyDialog.error.BrokerNameMandatory");//$NON-NLS-1$	

	/** This message is displayed when the broker name is already used */
	final static String BROKER_NAME_ALREADY_USED_ERROR = MBDAUIMessages.getString("PropertyDialog.error.BrokerNameAlreadyUsed");//$NON-NLS-1$					

	/** This message is displayed when the collective name is invalid */
	final static String COLLECTIVE_NAME_MANDATORY_ERROR = MBDAUIMessages.getString("PropertyDialog.error.CollectiveNameMandatory");//$NON-NLS-1$	

	/** This message is displayed when the collective name is already used */
	final static String COLLECTIVE_NAME_ALREADY_USED_ERROR = MBDAUIMessages.getString("PropertyDialog.error.CollectiveNameAlreadyUsed");//$NON-NLS-1$						

	/** This message is displayed on the domain property page when the host name is invalid */
	final static String HOST_NAME_MANDATORY_ERROR = MBDAUIMessages.getString("PropertyDialog.error.HostNameMandatory");//$NON-NLS-1$	

	/** This message is displayed when a file without the .gif extension is used */
	final static String NOT_GIF_FILE_EXTENSION_ERROR = MBDAUIMessages.getString("PropertyDialog.error.NotGifFileExtensionError");//$NON-NLS-1$

	/** This message is displayed when an invalid extension is used for the background */
	final static String INVALID_BACKGROUND_FILE_EXTENSION_ERROR = MBDAUIMessages.getString("PropertyDialog.error.InvalidBackgroundFileExtensionError");//$NON-NLS-1$

	/** This message is displayed when a port property is not a valid number */
	final static String PORT_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.PortNotValidNumberError");//$NON-NLS-1$

	/** This message is displayed when an invalid number is used
	 * for the number of additional instances */
	final static String ADDITIONAL_INSTANCES_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AdditionalInstancesNotValidNumberError");//$NON-NLS-1$

	/** This message is displayed when an invalid number is used
	 * for the commit count */
	final static String COMMIT_COUNT_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.CommitCountNotValidNumberError");//$NON-NLS-1$	

	/** This message is displayed when an invalid number is used
	 * for the commit interval */
	final static String COMMIT_INTERVAL_NOT_VALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.CommitIntervalNotValidNumberError");//$NON-NLS-1$		

	/** This message is displayed when the config manager cannot be reached */
	final static String CONFIG_MANAGER_UNREACHABLE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.ConfigManagerUnreachable");//$NON-NLS-1$

	/** The message key used if the user clicks OK with
	 * invalid values on the current page*/
	final static String PROPERTY_DIALOG_INVALID_PAGE_WARNING_MSG = "PropertyDialog.warning.invalidvalues";//$NON-NLS-1$

	/** The title key used if the user clicks OK
	 * with invalid values on the current page */
	final static String INVALID_PAGE_TITLE = "PropertyDialog.warning.title";//$NON-NLS-1$

	/**
	 * This message is displayed when 
	 * an invalid letter is found in the authentication protocol. 
	 */
	final static String AUTH_PROTOCOL_INVALID_LETTER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AuthProtocolInvalidLetterError");//$NON-NLS-1$	

	/**
	 * This message is displayed when 
	 * an invalid number of letters is used for the authentication protocol. 
	 */
	final static String AUTH_PROTOCOL_INVALID_LENGTH_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AuthProtocolInvalidLengthError");//$NON-NLS-1$	

	/**
	 * This message is displayed when 
	 * a letter is found twice in the authentication protocol
	 */
	final static String AUTH_PROTOCOL_DUPLICATE_LETTER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AuthProtocolDuplicateLetterError");//$NON-NLS-1$	

	/**
	 * This message is displayed in the broker multicast page when 
	 * an invalid range occurs in the address range.
	 */
	final static String ADDRESS_RANGE_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AddressRangeInvalidRange");//$NON-NLS-1$		

	/**
	 * This message is displayed in the broker multicast page when 
	 * an invalid maximal value is specified in the address range
	 */
	final static String ADDRESS_RANGE_MAX_INVALID_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AddressRangeMaxInvalid");//$NON-NLS-1$			

	/**
	 * This message is displayed in the broker multicast page when 
	 * the value specified in the data port field is not valid.
	 */
	final static String DATAPORT_INVALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.DataPortInvalidNumberError");//$NON-NLS-1$			

	/**
	 * This message is displayed in the broker multicast page when 
	 * the packet size is not in the valid range
	 */
	final static String PACKET_SIZE_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.PacketSizeInvalidRange");//$NON-NLS-1$			

	/**
	 * This message is displayed in the broker multicast page when 
	 * the HBT timeout value specified is invalid
	 */
	final static String HBT_TIMEOUT_INVALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.HbtTimeoutInvalidNumberError");//$NON-NLS-1$			

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Multicast TTL value specified is not in the valid range
	 */
	final static String MULTICAST_TTL_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.MulticastTTLInvalidRange");//$NON-NLS-1$				

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Key age value specified is invalid
	 */
	final static String MAX_KEY_AGE_NOT_INVALID_NUMBER_ERROR = MBDAUIMessages.getString("PropertyDialog.error.MaxKeyAgeInvalidNumberError");//$NON-NLS-1$					

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Transmission Rate value specified is not in the valid range
	 */
	final static String TRANS_RATE_LIMIT_VALUE_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.TransRateLimitValueInvalidRange");//$NON-NLS-1$				

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Back Off Time value specified is not in the valid range
	 */
	final static String BACKOFF_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.BackOffTimeInvalidRange");//$NON-NLS-1$					

	/**
	 * This message is displayed in the broker multicast page when 
	 * the NACK Check Period value specified is not in the valid range
	 */
	final static String NACK_CHECK_PERIOD_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.NACKCheckPeriodInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the broker multicast page when 
	 * the packet buffers specified is not in the valid range
	 */
	final static String PACKET_BUFFER_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.PacketBufferInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Socket Buffer Size value is not in the valid range
	 */
	final static String SOCKET_BUFFER_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.SocketBufferInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the broker multicast page when 
	 * the History Cleaning Time value is not in the valid range
	 */
	final static String HISTO_CLEAN_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.CleaningTimeInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Min History Size value is not in the valid range
	 */
	final static String MIN_HISTO_SIZE_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.HistorySizeInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the broker multicast page when 
	 * the Accumulation Time value is not in the valid range
	 */
	final static String NACK_ACCUM_TIME_INVALID_RANGE_ERROR = MBDAUIMessages.getString("PropertyDialog.error.AccumulationTimeInvalidRange");//$NON-NLS-1$						

	/**
	 * This message is displayed in the topic multicast page when 
	 * the topic multicast is enabled and no Multicast Group Address is specified
	 */
	final static String GROUP_ADDRESS_MANDATORY_ERROR = MBDAUIMessages.getString("PropertyDialog.error.GroupAddressMandatory");//$NON-NLS-1$							

	/**
	 * This message is displayed if there is already a domain with the same connection parameters
	 */
	final static String DOMAIN_CONNECTION_PRMS_ALREADY_USED_ERROR = MBDAUIMessages.getString("PropertyDialog.error.DomainConnectionParametersAlreadyUsed");//$NON-NLS-1$

	/**
	 * This message is displayed in the topic multicast page when 
	 * the topic multicast has a parent with different Encrypted parameter
	 */
	final static String TOPIC_MULTICAST_ENCRYPT_PARENT_INVALID_ERROR = MBDAUIMessages.getString("PropertyDialog.error.EncryptedParentInvalidError");//$NON-NLS-1$

	/**
	 * This message is displayed in the topic multicast page when 
	 * the topic multicast has a parent with different reliability than this topic
	 */
	final static String TOPIC_MULTICAST_RELIABLE_PARENT_INVALID_ERROR = MBDAUIMessages.getString("PropertyDialog.error.ReliableParentInvalidError");//$NON-NLS-1$	

	/**
	 * The message key used in the topic multicast page when 
	 * the topic multicast has a child with Unencrypted multicast publish
	 */	
	final static String TOPIC_MULTICAST_UNENCRYPTED_CHILD_INVALID_ERROR = "PropertyDialog.error.UnencryptedChildInvalidError";//$NON-NLS-1$

	/**
	 * The message key used in the topic multicast page when 
	 * the topic multicast has a child with unreliable publish
	 */	
	final static String TOPIC_MULTICAST_UNRELIABLE_CHILD_INVALID_ERROR = "PropertyDialog.error.UnreliableChildInvalidError";//$NON-NLS-1$	

	/** The queue manager name of this broker */
	final static String BROKER_QMGR_NAME_PROPERTY_ID = "broker.qmgr";		//$NON-NLS-1$

	/** The label for the queue manager name of the broker */
	final static String BROKER_QMGR_NAME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.queuemgrname"); //$NON-NLS-1$
	
	/** The message shown when the queue manager name of the broker is missing */
	final static String BROKER_QMGR_NAME_PROPERTY_MISSING = MBDAUIMessages.getString("Property.node.queuemgrname.missing"); //$NON-NLS-1$	

	/** Temporary topic level of protection name*/
	final static String BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_ID = "broker.temptopicqop";		//$NON-NLS-1$

	/** The label for the temporary topic level of protection of the Broker*/
	final static String BROKER_TEMP_TOPIC_QOP_NAME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.qop.label"); //$NON-NLS-1$

	/** The location of the SSL Key Ring file */
	final static String BROKER_SSLKEYRINGFILE_PROPERTY_ID = "broker.sslkeyring";		//$NON-NLS-1$

	/** The label for the location of the SSL Key Ring file */
	final static String BROKER_SSLKEYRINGFILE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.sslkeyringfile.label"); //$NON-NLS-1$

	/** The error message for the SSL Key Ring file */
	final static String BROKER_SSLKEYRINGFILE_PATH_INVALID = MBDAUIMessages.getString("PropertyDialog.error.sslKeyRingfile.errmsg"); //$NON-NLS-1$

	/** The location of the SSL Password file */
	final static String BROKER_SSLPASSWORDFILE_PROPERTY_ID = "broker.sslpassword";		//$NON-NLS-1$

	/** The label for the location of the SSL Password file */
	final static String BROKER_SSLPASSWORDFILE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.sslpasswordfile.label"); //$NON-NLS-1$

	/** The error message for the SSL Password file */
	final static String BROKER_SSLPASSWORDFILE_PATH_INVALID = MBDAUIMessages.getString("PropertyDialog.error.sslPasswordfile.errmsg"); //$NON-NLS-1$	

	/** The ID for the inter broker host */
	final static String BROKER_INTERBRK_HOST_PROPERTY_ID = "broker.interbrokerhost";		//$NON-NLS-1$

	/** The label for the inter broker host */
	final static String BROKER_INTERBRK_HOST_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.inter.host.label");//$NON-NLS-1$

	/** The ID for the inter broker port */
	final static String BROKER_INTERBRK_PORT_PROPERTY_ID = "broker.interbrokerport";		//$NON-NLS-1$

	/** The Label for the inter broker port */
	final static String BROKER_INTERBRK_PORT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.inter.port.label");//$NON-NLS-1$

	/** The default value for the inter broker port */
	final static String BROKER_INTERBRK_PORT_DEFAULT_VALUE = "1507";		//$NON-NLS-1$	

	/** The ID for the system level of protection */
	final static String BROKER_SYS_QOP_PROPERTY_ID = "broker.sysqop";		//$NON-NLS-1$

	/** The label for the system level of protection */
	final static String BROKER_SYS_QOP_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.sys.qop.label"); //$NON-NLS-1$

	/** The ID for the isys level of protection */
	final static String BROKER_ISYS_QOP_PROPERTY_ID = "broker.isysqop";		//$NON-NLS-1$

	/** The label for the isys level of protection */
	final static String BROKER_ISYS_QOP_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.isys.qop.label"); //$NON-NLS-1$	

	/** The ID for the authentication protocols for the broker */
	final static String BROKER_AUTH_PROTOCOL_PROPERTY_ID = "broker.authprotocols";		//$NON-NLS-1$	

	/** The label for the authentication protocols for the broker */
	final static String BROKER_AUTH_PROTOCOL_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.auth.protocol.label"); //$NON-NLS-1$

	/** The letters of the supported authentication protocols */
	final static String BROKER_AUTH_PROTOCOL_TYPES = "PMRS"; //$NON-NLS-1$	

	/** The ID for the multicast enablement toggle */
	final static String BROKER_MULTICAST_ENABLED_PROPERTY_ID = "broker.multicast.enable"; //$NON-NLS-1$

	/** The label for the multicast enablement toggle */
	final static String BROKER_MULTICAST_ENABLED_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.enabled.label"); //$NON-NLS-1$

	/** The ID for the multicast address range property */
	final static String BROKER_MULTICAST_ADRANGE_PROPERTY_ID = "broker.multicast.addressrange"; //$NON-NLS-1$

	/** The label for the multicast address range property */
	final static String BROKER_MULTICAST_ADRANGE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.adrange.label"); //$NON-NLS-1$	

	/** The ID for the minimum address  */
	final static String BROKER_MULTICAST_MIN_ADDRESS_PROPERTY_ID = "broker.multicast.minaddress"; //$NON-NLS-1$

	/** The label for the minimum address */
	final static String BROKER_MULTICAST_MIN_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.minaddress.label"); //$NON-NLS-1$	

	/** The default  internal value for the minimum address */
	final static String BROKER_MULTICAST_MIN_ADDRESS_DEFAULT_VALUE = "224.0.0.0"; //$NON-NLS-1$

	/** The ID for the maximum address  */
	final static String BROKER_MULTICAST_MAX_ADDRESS_PROPERTY_ID = "broker.multicast.maxaddress"; //$NON-NLS-1$

	/** The label for the maximum address */
	final static String BROKER_MULTICAST_MAX_ADDRESS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.maxaddress.label"); //$NON-NLS-1$		

	/** The default internal value for the maximum address */
	final static String BROKER_MULTICAST_MAX_ADDRESS_DEFAULT_VALUE = "239.255.255.255"; //$NON-NLS-1$

	/** The ID for the port for data packets  */
	final static String BROKER_MULTICAST_DATAPORT_PROPERTY_ID = "broker.multicast.dataport"; //$NON-NLS-1$

	/** The label for the port for data packets */
	final static String BROKER_MULTICAST_DATAPORT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.dataport.label"); //$NON-NLS-1$

	/** The default internal value for the port for data packets  */
	final static String BROKER_MULTICAST_DATAPORT_DEFAULT_VALUE = "34343"; //$NON-NLS-1$	

	/** The ID for the packet size  */
	final static String BROKER_MULTICAST_PACKET_SIZE_PROPERTY_ID = "broker.multicast.packetsize"; //$NON-NLS-1$

	/** The label for the packet size */
	final static String BROKER_MULTICAST_PACKET_SIZE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.packetsize.label"); //$NON-NLS-1$

	/** The default internal value for the packet size */
	final static String BROKER_MULTICAST_PACKET_SIZE_DEFAULT_VALUE = "7000"; //$NON-NLS-1$		

	/** The ID for the heartbeat timeout */
	final static String BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_ID = "broker.multicast.hbtimeout"; //$NON-NLS-1$

	/** The label for the heartbeat timeout */
	final static String BROKER_MULTICAST_HBT_TIMEOUT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.hbttimeout.label"); //$NON-NLS-1$

	/** The default  internal value for the heartbeat timeout */
	final static String BROKER_MULTICAST_HBT_TIMEOUT_DEFAULT_VALUE = "20"; //$NON-NLS-1$		

	/** The ID for the multicast TTL */
	final static String BROKER_MULTICAST_TTL_PROPERTY_ID = "broker.multicast.ttl"; //$NON-NLS-1$

	/** The label for the multicast TTL */
	final static String BROKER_MULTICAST_TTL_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.ttl.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast TTL */
	final static String BROKER_MULTICAST_TTL_DEFAULT_VALUE = "1"; //$NON-NLS-1$

	/** The ID for the multicast Interface */
	final static String BROKER_MULTICAST_INTERFACE_PROPERTY_ID = "broker.multicast.interface"; //$NON-NLS-1$

	/** The label for the multicast Interface */
	final static String BROKER_MULTICAST_INTERFACE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.interface.label"); //$NON-NLS-1$	

	/** The default value for the multicast Interface */
	final static String BROKER_MULTICAST_INTERFACE_DEFAULT_VALUE = "None"; //$NON-NLS-1$

	/** The ID for the multicast QoS */
	final static String BROKER_MULTICAST_QOS_PROPERTY_ID = "broker.multicast.qos"; //$NON-NLS-1$

	/** The label for the multicast QoS */
	final static String BROKER_MULTICAST_QOS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.qos.label"); //$NON-NLS-1$

	/** The ID for the multicast security */
	final static String BROKER_MULTICAST_SECURITY_PROPERTY_ID = "broker.multicast.security"; //$NON-NLS-1$

	/** The label for the multicast security */
	final static String BROKER_MULTICAST_SECURITY_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.security.label"); //$NON-NLS-1$	

	/** The ID for the multicast overlapping topic */
	final static String BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_ID = "broker.multicast.overlappingtopic"; //$NON-NLS-1$

	/** The label for the multicast overlapping topic */
	final static String BROKER_MULTICAST_OVERLAP_TOPIC_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.overlaptopic.label"); //$NON-NLS-1$		

	/** The ID for the multicast maximum key age */
	final static String BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_ID = "broker.multicast.maxkeyage"; //$NON-NLS-1$

	/** The label for the multicast maximum key age */
	final static String BROKER_MULTICAST_MAX_KEY_AGE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.maxkeyage.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast maximum key age */
	final static String BROKER_MULTICAST_MAX_KEY_AGE_DEFAULT_VALUE = "360"; //$NON-NLS-1$

	/** The internal id value for multicast transmission rate limit */
	final static String BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_ID = "broker.multicast.limittransrate"; //$NON-NLS-1$

	/** The label for the multicast transmission rate limit */
	final static String BROKER_MULTICAST_TRANSRATE_LIMIT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.transrate.limit.label"); //$NON-NLS-1$

	/** The ID for the multicast transmission rate limit kbps*/
	final static String BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_ID = "broker.multicast.transratelimitkbp"; //$NON-NLS-1$

	/** The label for the multicast transmission rate limit kbps*/
	final static String BROKER_MULTICAST_TRANSRATE_LIMIT_KBP_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.transrate.limit.kbp.label"); //$NON-NLS-1$	

	/** The ID for the multicast backoff time */
	final static String BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_ID = "broker.multicast.backofftime"; //$NON-NLS-1$

	/** The label for the multicast backoff time*/
	final static String BROKER_MULTICAST_BACKOFF_TIME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.backofftime.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast backoff time*/
	final static String BROKER_MULTICAST_BACKOFF_TIME_DEFAULT_VALUE = "100"; //$NON-NLS-1$	

	/** The ID for the multicast nack check period*/
	final static String BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_ID = "broker.multicast.nackcheckperiod"; //$NON-NLS-1$

	/** The label for the multicast nack check period*/
	final static String BROKER_MULTICAST_NACK_CHECK_PERIOD_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.checkperiod.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast nack check period */
	final static String BROKER_MULTICAST_NACK_CHECK_PERIOD_DEFAULT_VALUE = "300"; //$NON-NLS-1$

	/** The ID for the multicast packet buffer */
	final static String BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_ID = "broker.multicast.packetbuffers"; //$NON-NLS-1$

	/** The label for the multicast packet buffer*/
	final static String BROKER_MULTICAST_PACKET_BUFFER_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.packetbuffer.label"); //$NON-NLS-1$

	/** The default internal value for the multicast packet buffer */
	final static String BROKER_MULTICAST_PACKET_BUFFER_DEFAULT_VALUE = "500"; //$NON-NLS-1$

	/** The ID for the multicast socket buffer size*/
	final static String BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_ID = "broker.multicast.socketbuffersize"; //$NON-NLS-1$

	/** The label for the multicast socket buffer */
	final static String BROKER_MULTICAST_SOCKET_BUFFER_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.socketbuffer.label"); //$NON-NLS-1$

	/** The default internal value for the multicast socket buffer  */
	final static String BROKER_MULTICAST_SOCKET_BUFFER_DEFAULT_VALUE = "3000"; //$NON-NLS-1$	

	/** The ID for the multicast history cleaning time */
	final static String BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_ID = "broker.multicast.historycleaningtime"; //$NON-NLS-1$

	/** The label for the multicast history cleaning time*/
	final static String BROKER_MULTICAST_HISTO_CLEAN_TIME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.cleantime.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast history cleaning time*/
	final static String BROKER_MULTICAST_HISTO_CLEAN_TIME_DEFAULT_VALUE = "7"; //$NON-NLS-1$

	/** The ID for the multicast minimum history size*/
	final static String BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_ID = "broker.multicast.minimalhistorysize"; //$NON-NLS-1$

	/** The label for the multicast minimum history size */
	final static String BROKER_MULTICAST_MIN_HISTO_SIZE_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.histosize.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast minimum history size */
	final static String BROKER_MULTICAST_MIN_HISTO_SIZE_DEFAULT_VALUE = "60000"; //$NON-NLS-1$	

	/** The ID for the multicast nack accumulation time*/
	final static String BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_ID = "broker.multicast.nackaccumulationtime"; //$NON-NLS-1$

	/** The label for the multicast nack accumulation time*/
	final static String BROKER_MULTICAST_NACK_ACCUM_TIME_PROPERTY_LABEL = MBDAUIMessages.getString("Property.broker.multicast.acumtime.label"); //$NON-NLS-1$	

	/** The default internal value for the multicast nack accumulation time*/
	final static String BROKER_MULTICAST_NACK_ACCUM_TIME_DEFAULT_VALUE = "500"; //$NON-NLS-1$	

	/** The ID of the additional instances property */
	final static String ADDITIONAL_INSTANCES_PROPERTY_ID = "messageflow.additionalinstances";		//$NON-NLS-1$

	/** The label for the additional instances property */
	final static String ADDITIONAL_INSTANCES_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.additionalinstances"); //$NON-NLS-1$	

	/** The ID of the commit count property */
	final static String COMMIT_COUNT_PROPERTY_ID = "messageflow.commitcount";		//$NON-NLS-1$

	/** The label for the commit count property */
	final static String COMMIT_COUNT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.commitcount"); //$NON-NLS-1$

	/** The ID of the commit interval property */
	final static String COMMIT_INTERVAL_PROPERTY_ID = "messageflow.commitinterval";		//$NON-NLS-1$

	/** The label for the commit interval property*/
	final static String COMMIT_INTERVAL_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.commitinterval"); //$NON-NLS-1$	

	/** The ID of the coordinated transaction property */
	final static String COORDINATED_TRANSACTION_PROPERTY_ID = "messageflow.coordinatedtransaction";		//$NON-NLS-1$

	/** The label for the coordinated transaction property */
	final static String COORDINATED_TRANSACTION_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.coordinatedtransaction"); //$NON-NLS-1$		

	/** The ID of the Level of Protection property */
	final static String QOP_PROPERTY_ID = "topic.qop";		//$NON-NLS-1$

	/** The label for the Level of Protection property */
	final static String QOP_PROPERTY_LABEL = MBDAUIMessages.getString("Admin.console.editor.topics.qop"); //$NON-NLS-1$

	/** The ID of the multicast topic toggle property */
	final static String TOPIC_MULTICAST_ENABLED_PROPERTY_ID = "topic.multicast.enable"; //$NON-NLS-1$

	/** The label for the multicast topic toggle property */
	final static String TOPIC_MULTICAST_ENABLED_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topic.multicast.enabled.label"); //$NON-NLS-1$	

	/** The ID of the multicast group address property */
	final static String TOPIC_MULTICAST_GROUPADDRESS_PROPERTY_ID = "topic.multicast.groupaddress"; //$NON-NLS-1$

	/** The label for the multicast group address property */
	final static String TOPIC_MULTICAST_GROUPADDRESS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topic.multicast.groupad.label"); //$NON-NLS-1$	

	/** The ID of the multicast encrypted topic toggle property */
	final static String TOPIC_MULTICAST_ENCRYPTED_PROPERTY_ID = "topic.multicast.encrypted"; //$NON-NLS-1$

	/** The label for the multicast encrypted topic toggle property */
	final static String TOPIC_MULTICAST_ENCRYPTED_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topic.multicast.encrypted.label"); //$NON-NLS-1$	

	/** The ID of the multicast QoS property */
	final static String TOPIC_MULTICAST_QOS_PROPERTY_ID = "topic.multicast.qos"; //$NON-NLS-1$

	/** The label for the multicast QoS property */
	final static String TOPIC_MULTICAST_QOS_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topic.multicast.qos.label");	 //$NON-NLS-1$	

	/** The ID of the multicast automatic address property */
	final static String TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_ID = "MULTICAST_AUTOMATIC_ADDRESS"; //$NON-NLS-1$

	/** The label for the multicast automatic address property */
	final static String TOPIC_MULTICAST_AUTOMATIC_ADR_PROPERTY_LABEL = MBDAUIMessages.getString("Property.topic.multicast.automaticadr.label");	 //$NON-NLS-1$	

	/** the internal value for the multicast automatic address property */
	final static String TOPIC_MULTICAST_AUTOMATIC_ADR_INTERNAL_VALUE = "Automatic"; //$NON-NLS-1$	

	/** The warning image */
	final static Image WARNING_IMAGE = AdminConsolePlugin.getDefault().getIconImage("full/obj16/warning_obj"); //$NON-NLS-1$	

	/** The key of the location property */
	public static final String LOCATION_PROPERTY_ID = "location";//$NON-NLS-1$

	/** The key of the x coordinate property */
	public static final String X_PROPERTY_ID = "x";//$NON-NLS-1$

	/** The key of the y coordinate property */
	public static final String Y_PROPERTY_ID = "y";//$NON-NLS-1$

	/** The key of the size property */
	public static final String SIZE_PROPERTY_ID = "size";//$NON-NLS-1$

	/** The key of the width property */
	public static final String WIDTH_PROPERTY_ID = "width";//$NON-NLS-1$

	/** The key of the height property */
	public static final String HEIGHT_PROPERTY_ID = "height";//$NON-NLS-1$

	/** The key of the color property of this element */
	public static final String COLOR_PROPERTY_ID = "color";//$NON-NLS-1$

	/** The label used to identify the x coordinate property */
	static final String X_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.x"); //$NON-NLS-1$

	/** The label used to identify the y coordinate property */
	static final String Y_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.y"); //$NON-NLS-1$

	/** The label used to describe the Width property */
	static final String WIDTH_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.width"); //$NON-NLS-1$

	/** The label used to describe the height property */
	static final String HEIGHT_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.height"); //$NON-NLS-1$	

	/** The label used to describe the color property */
	static final String COLOR_PROPERTY_LABEL = MBDAUIMessages.getString("Property.node.color"); //$NON-NLS-1$

	/** The graphical category label */
	static final String GRAPHICAL_CATEGORY_LABEL = MBDAUIMessages.getString("Property.category.graphical");  //$NON-NLS-1$	

	//////////////////////////////// Router Settings

	/** Internal value used to identify the manual router  */
	static final Integer ROUTER_MANUAL = new Integer(0);

	/** Internal value used to identify the manhattan router */
	static final Integer ROUTER_MANHATTAN = new Integer(1);

	/** The string value of the manual router  */
	static final String TOPOLOGY_MANUAL_PROPERTY_STR =  MBDAUIMessages.getString("Property.topology.manual"); //$NON-NLS-1$	

	/** The string value of the manhattan router */
	static final String TOPOLOGY_MANHATTAN_PROPERTY_STR = MBDAUIMessages.getString("Property.topology.manhattan"); //$NON-NLS-1$		

	/** The array of color constants */
	static final String[] icColorNameTable =
		new String[] {
			IAdminConsoleConstants.COLOR_RED,
			IAdminConsoleConstants.COLOR_BLUE,
			IAdminConsoleConstants.COLOR_GREEN,
			IAdminConsoleConstants.COLOR_ORANGE,
			IAdminConsoleConstants.COLOR_DARK_BLUE,
			IAdminConsoleConstants.COLOR_DARK_GREEN,
			IAdminConsoleConstants.COLOR_YELLOW,
			IAdminConsoleConstants.COLOR_CYAN,
			IAdminConsoleConstants.COLOR_LIGHT_BLUE,
			IAdminConsoleConstants.COLOR_LIGHT_GREY,
			IAdminConsoleConstants.COLOR_GREY,
			IAdminConsoleConstants.COLOR_BLACK};

	/** The string to display for a positive boolean */
	public final static String YES_STRING = "yes";		//$NON-NLS-1$

	/** the string to display for a negative boolean */
	public final static String NO_STRING  = "no";		//$NON-NLS-1$		

	/** String for plus sign */
	public final static String PLUS = "+";				//$NON-NLS-1$	

	/** The .gif file extension */
	public static final String GIF_FILE_EXTENSION = ".gif"; //$NON-NLS-1$

	/** The selection pattern for .gif files */
	public static final String ALL_GIF_FILES_PATTERN = "*.gif"; //$NON-NLS-1$

	/** The .jpg file extension */
	public static final String JPG_FILE_EXTENSION = ".jpg"; //$NON-NLS-1$

	/** The selection pattern for .jpg files */
	public static final String ALL_JPG_FILES_PATTERN = "*.jpg"; //$NON-NLS-1$	

	/** The multicast internal value for reliable QoS */
	public final static String INTERNAL_VALUE_MULTICAST_QOS_RELIABLE = "true";	//$NON-NLS-1$		

	/** The multicast internal value for unreliable QoS */
	public final static String INTERNAL_VALUE_MULTICAST_QOS_UNRELIABLE = "false";	//$NON-NLS-1$			

	/** The multicast reliable QoS value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_QOS_RELIABLE = 
		MBDAUIMessages.getString("Property.multicast.display.value.qos.reliable"); //$NON-NLS-1$	

	/** The multicast unreliable QoS value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_QOS_UNRELIABLE =
		MBDAUIMessages.getString("Property.multicast.display.value.qos.unreliable"); //$NON-NLS-1$		

	/** The multicast internal value for secure  QoS */
	public final static String INTERNAL_VALUE_MULTICAST_SECURITY_SECURE = "true";	//$NON-NLS-1$   		

	/** The multicast internal value for unsecure  QoS */
	public final static String INTERNAL_VALUE_MULTICAST_SECURITY_UNSECURE = "false";	//$NON-NLS-1$    			

	/** The multicast secure QoS value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_SECURITY_SECURE = 
		MBDAUIMessages.getString("Property.multicast.display.value.security.secure"); //$NON-NLS-1$	

	/** The multicast unsecure QoS value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_SECURITY_UNSECURE =
		MBDAUIMessages.getString("Property.multicast.display.value.security.unsecure"); //$NON-NLS-1$		

	/** The multicast internal value for behaviour when accepting an overlapping topic */
	public final static String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_ACCEPT = "0";	//$NON-NLS-1$  			

	/** The multicast internal value for behaviour when rejecting an overlapping topic */
	public final static String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_REJECT = "1";	//$NON-NLS-1$   			

	/** The multicast internal value for behaviour when reverting with overlapping topics */
	public final static String INTERNAL_VALUE_MULTICAST_OVERLAP_TOPIC_REVERT = "2";	//$NON-NLS-1$   	

	/** The multicast accept overlapping topic value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_ACCEPT = 
		MBDAUIMessages.getString("Property.multicast.display.value.overlap.topic.accept"); //$NON-NLS-1$				

	/** The multicast reject overlapping topic value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REJECT = 
		MBDAUIMessages.getString("Property.multicast.display.value.overlap.topic.reject"); //$NON-NLS-1$				

	/** The multicast revert overlapping topic value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REVERT = 
		MBDAUIMessages.getString("Property.multicast.display.value.overlap.topic.revert");			 //$NON-NLS-1$		

	/** The multicast internal value for disabled transmission rate limit */
	public final static String INTERNAL_VALUE_MULTICAST_TRL_DISABLED = "Disabled";	//$NON-NLS-1$   		

	/** The multicast internal value for static transmission rate limit */
	public final static String INTERNAL_VALUE_MULTICAST_TRL_STATIC = "Static";	//$NON-NLS-1$   			

	/** The multicast internal value for dynamic transmission rate limit */
	public final static String INTERNAL_VALUE_MULTICAST_TRL_DYNAMIC = "Dynamic";	//$NON-NLS-1$   		

	/** The multicast disabled transmission rate limit value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_TRL_DISABLED = 
		MBDAUIMessages.getString("Property.multicast.display.value.trl.disabled"); //$NON-NLS-1$				

	/** The multicast static transmission rate limit value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_TRL_STATIC = 
		MBDAUIMessages.getString("Property.multicast.display.value.trl.static"); //$NON-NLS-1$				

	/** The multicast dynamic transmission rate limit value ready to be displayed */
	public final static String DISPLAY_VALUE_MULTICAST_TRL_DYNAMIC = 
		MBDAUIMessages.getString("Property.multicast.display.value.trl.dynamic");			 //$NON-NLS-1$		

	/** The internal value for the Topic toggle when multicast is enabled */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_ENABLE = "true";  //$NON-NLS-1$

	/** The internal value for the Topic toggle when multicast is disabled */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_DISABLE = "false";  //$NON-NLS-1$

	/** The internal value for the Topic toggle when multicast is inherited from parent */
	public static final String INTERNAL_VALUE_TOPIC_MULTICASTENABLED_INHERIT = "inherit";  //$NON-NLS-1$

	/** The multicast enabled topic value ready to be displayed */
	public final static String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE = 
		MBDAUIMessages.getString("Property.multicast.display.value.enabled.topic.enable"); //$NON-NLS-1$				

	/** The multicast disabled topic value ready to be displayed */
	public final static String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE = 
		MBDAUIMessages.getString("Property.multicast.display.value.enabled.topic.disable"); //$NON-NLS-1$	

	/** The multicast inherited topic value ready to be displayed */
	public final static String DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT = 
		MBDAUIMessages.getString("Property.multicast.display.value.enabled.topic.inherit");			 //$NON-NLS-1$			

	/** The Domain Connection Editor content */
	static final String DOMAIN_CONNECTION_EDITOR_CONTENT = MBDAUIMessages.getString("DomainConnectionEditor.content");	//$NON-NLS-1$			

	/** The tag name for a config mgr node */
	static final String CONFIGMGR_TAG_NAME = "configmgr";	//$NON-NLS-1$

	/** the invalid input warning */
	static final String DOMAIN_CONNECTION_EDITOR_INVALID_INPUT = MBDAUIMessages.getString("DomainConnectionEditor.InvalidInput");	//$NON-NLS-1$

	/** default header color */
	static final String DOMAIN_CONNECTION_EDITOR_DEFAULT_HEADER_COLOR = "__default__header__";//$NON-NLS-1$

	/** default border color */
	static final String DOMAIN_CONNECTION_EDITOR_COLOR_BORDER = "__border";//$NON-NLS-1$

	/** default composite separator color */
	static final String DOMAIN_CONNECTION_EDITOR_COLOR_COMPOSITE_SEPARATOR= "__compSep";//$NON-NLS-1$

	/** The Domain Connection Editor Confirm Disconnect title */
	static final String DOMAIN_CONNECTION_EDITOR_CONFIRM_DISCONNECT_TITLE = 
		MBDAUIMessages.getString("DomainConnectionEditor.confirm.disconnect.title");	//$NON-NLS-1$					

	/** The Domain Connection Editor Confirm Disconnect message key */
	static final String DOMAIN_CONNECTION_EDITOR_CONFIRM_DISCONNECT_MESSAGE = "DomainConnectionEditor.confirm.disconnect.message";	//$NON-NLS-1$					

	/** The Domain Connection Editor error title when the file was deleted */
	public static final String DELETED_FILE_ERROR_TITLE = MBDAUIMessages.getString("DomainConnectionEditor.error.deleted.save.title");	//$NON-NLS-1$					

	/** The Domain Connection Editor error message when the file was deleted */
	public static final String DELETED_FILE_ERROR_MESSAGE = MBDAUIMessages.getString("DomainConnectionEditor.error.deleted.save.message");	//$NON-NLS-1$

	// Preference Constants

	/** The show empty projects preference ID */
	final static String SHOW_EMPTY_PROJECTS_PREFERENCE_ID								= "SHOW_EMPTY_PROJECTS";		//$NON-NLS-1$

	/** The string to display for the show empty projects label in the preferences page */
	final static String SHOW_EMPTY_PROJECTS_PREFERENCE_LABEL							= MBDAUIMessages.getString("Admin.console.preference.basicpage.showemptyprojects.label");		//$NON-NLS-1$

	/** The value that will be used if nothing else is selected */
	final static boolean DEFAULT_SHOW_EMPTY_PROJECTS									= true;

	/** The warn delete alerts preference ID */
	final static String WARN_DELETE_ALERTS_PREFERENCE_ID								= "WARN_DELETE_ALERTS";		//$NON-NLS-1$

	/** The string to display for the warn delete alerts label in the preferences page */
	final static String WARN_DELETE_ALERTS_PREFERENCE_LABEL							= MBDAUIMessages.getString("Admin.console.preference.basicpage.warndeletealerts.label");		//$NON-NLS-1$

	/** The value that will be used if nothing else is selected */
	final static boolean DEFAULT_WARN_DELETE_ALERTS										= true;	

	/** The show ACL Restricted objects preference ID */
	final static String SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_ID						= "SHOW_ACL_RESTRICTED_OBJECTS";		//$NON-NLS-1$	

	/** The string to display for the show ACL Restricted objects label in the preferences page */
	final static String SHOW_ACL_RESTRICTED_OBJECTS_PREFERENCE_LABEL					= MBDAUIMessages.getString("Admin.console.preference.basicpage.showaclrestrictedobjects.label");		//$NON-NLS-1$	

	/** The value that will be used if nothing else is selected */
	final static boolean DEFAULT_SHOW_ACL_RESTRICTED_OBJECTS							= true;		

	/** The topology deploy preference id */
	final static String MBDA_TOPOLOGY_DEPLOY_PREF_ID									= "MBDA_TOPOLOGY_DEPLOY";		//$NON-NLS-1$

	/** The string to display for the topology deploy preference label in the preferences page */
	final static String MBDA_TOPOLOGY_DEPLOY_PREF_LBL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.topodeploy.label");		//$NON-NLS-1$	

	/** Never deploy topology automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_NEVER_ID									= "NEVER";		//$NON-NLS-1$

	/** Always prompt when submitting a topology */
	final static String MBDA_TOPOLOGY_DEPLOY_PROMPT_ID									= "PROMPT";		//$NON-NLS-1$

	/** Always deploy the topology delta automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_ID							= "DELTA";		//$NON-NLS-1$

	/** Always deploy the topology complete automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_ID		= "COMPLETE";		//$NON-NLS-1$

	/** The list of names for the deploy options */
	static final String[] MBDA_TOPOLOGY_DEPLOY_NAMES									= {MBDA_TOPOLOGY_DEPLOY_NEVER_ID,MBDA_TOPOLOGY_DEPLOY_PROMPT_ID,MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_ID,MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_ID};

	/** Never deploy topology automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_NEVER__LBL				= MBDAUIMessages.getString("Admin.console.preference.basicpage.topodeploy.never");		//$NON-NLS-1$

	/** Always prompt when submitting a topology */
	final static String MBDA_TOPOLOGY_DEPLOY_PROMPT_LBL				= MBDAUIMessages.getString("Admin.console.preference.basicpage.topodeploy.prompt");		//$NON-NLS-1$

	/** Always deploy the topology delta automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_LBL		= MBDAUIMessages.getString("Admin.console.preference.basicpage.topodeploy.delta");		//$NON-NLS-1$

	/** Always deploy the topology complete automatically when topology changes */
	final static String MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_LBL	= MBDAUIMessages.getString("Admin.console.preference.basicpage.topodeploy.complete");		//$NON-NLS-1$	

	/** The list of labels for the deploy options */
	static final String[] MBDA_TOPOLOGY_DEPLOY_LABELS									= {MBDA_TOPOLOGY_DEPLOY_NEVER__LBL,MBDA_TOPOLOGY_DEPLOY_PROMPT_LBL,MBDA_TOPOLOGY_DEPLOY_ALWAYS_DELTA_LBL, MBDA_TOPOLOGY_DEPLOY_ALWAYS_COMPLETE_LBL};

	/** The value that will be used if nothing else is selected */
	final static String MBDA_DEFAULT_TOPOLOGY_DEPLOY									= MBDA_TOPOLOGY_DEPLOY_PROMPT_ID;

	/** The topic deploy preference id */
	final static String MBDA_TOPIC_DEPLOY_PREF_ID										= "MBDA_TOPIC_DEPLOY";		//$NON-NLS-1$

	/** The string to display for the topic deploy preference label in the preferences page */
	final static String MBDA_TOPIC_DEPLOY_PREF_LBL										= MBDAUIMessages.getString("Admin.console.preference.basicpage.topicdeploy.label");		//$NON-NLS-1$	

	/** Never deploy topic automatically when topic changes */
	final static String MBDA_TOPIC_DEPLOY_NEVER_ID										= "NEVER";		//$NON-NLS-1$

	/** Always prompt when submitting a topic */
	final static String MBDA_TOPIC_DEPLOY_PROMPT_ID									= "PROMPT";		//$NON-NLS-1$

	/** Always deploy the topic delta automatically when topics change */
	final static String MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_ID								= "DELTA";		//$NON-NLS-1$

	/** Always deploy the topic complete automatically when topics change */
	final static String MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_ID	= "COMPLETE";		//$NON-NLS-1$

	/** The list of names for the deploy options */
	static final String[] MBDA_TOPIC_DEPLOY_NAMES										= {MBDA_TOPIC_DEPLOY_NEVER_ID,MBDA_TOPIC_DEPLOY_PROMPT_ID,MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_ID,MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_ID};

	/** Never deploy topic automatically when topic changes */
	final static String MBDA_TOPIC_DEPLOY_NEVER__LBL				= MBDAUIMessages.getString("Admin.console.preference.basicpage.topicdeploy.never");		//$NON-NLS-1$

	/** Always prompt when submitting a topic */
	final static String MBDA_TOPIC_DEPLOY_PROMPT_LBL				= MBDAUIMessages.getString("Admin.console.preference.basicpage.topicdeploy.prompt");		//$NON-NLS-1$

	/** Always deploy the topic delta automatically when topics change */
	final static String MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_LBL			= MBDAUIMessages.getString("Admin.console.preference.basicpage.topicdeploy.delta");		//$NON-NLS-1$

	/** Always deploy the topic complete automatically when topics change */
	final static String MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_LBL		= MBDAUIMessages.getString("Admin.console.preference.basicpage.topicdeploy.complete");		//$NON-NLS-1$	

	/** The list of labels for the deploy options */
	static final String[] MBDA_TOPIC_DEPLOY_LABELS										= {MBDA_TOPIC_DEPLOY_NEVER__LBL,MBDA_TOPIC_DEPLOY_PROMPT_LBL,MBDA_TOPIC_DEPLOY_ALWAYS_DELTA_LBL, MBDA_TOPIC_DEPLOY_ALWAYS_COMPLETE_LBL};

	/** The value that will be used if nothing else is selected */
	final static String MBDA_DEFAULT_TOPIC_DEPLOY										= MBDA_TOPIC_DEPLOY_PROMPT_ID;

	/** The preference ID for the MBDA trace type */
	final static String MBDA_TRACE_TYPE_PREFERENCE_ID									= "MBDA_TRACE_TYPE"; //$NON-NLS-1$ 

	/** The preference label for the MBDA trace type */
	final static String MBDA_TRACE_TYPE_PREFERENCE_LABEL								= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracetype.label"); //$NON-NLS-1$

	/** The preference ID for the MBDA trace level */
	final static String MBDA_TRACE_LEVEL_PREFERENCE_ID									= "MBDA_TRACE_LEVEL"; //$NON-NLS-1$	

	/** The preference label for the MBDA trace level */
	final static String MBDA_TRACE_LEVEL_PREFERENCE_LABEL								= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.label"); //$NON-NLS-1$	

	/** The preference ID for the MBDA trace file */
	final static String MBDA_TRACE_FILE_PREFERENCE_ID									= "MBDA_TRACE_FILE"; //$NON-NLS-1$		

	/** The preference label for the MBDA trace file */
	final static String MBDA_TRACE_FILE_PREFERENCE_LABEL							= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracefile.label"); //$NON-NLS-1$

	/** The preference ID for the MBDA trace indent */
	final static String MBDA_TRACE_INDENT_PREFERENCE_ID									= "MBDA_TRACE_INDENT"; //$NON-NLS-1$		

	/** The preference label for the MBDA trace indent level */
	final static String MBDA_TRACE_INDENT_PREFERENCE_LABEL							= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatraceindent.label"); //$NON-NLS-1$	

	// The options (for severity) for trace inside MBDA and UI. 
	/** Level CONFIG */
	final static String MBDA_TRACE_LEVEL_CONFIG_ID										= "CONFIG "; //$NON-NLS-1$	
	/** Level INFO */
	final static String MBDA_TRACE_LEVEL_INFO_ID										= "INFO   "; //$NON-NLS-1$	
	/** Level WARNING */
	final static String MBDA_TRACE_LEVEL_WARNING_ID										= "WARNING"; //$NON-NLS-1$
	/** Level SEVERE */
	final static String MBDA_TRACE_LEVEL_SEVERE_ID										= "SEVERE "; //$NON-NLS-1$	
	/** Level FINER */
	final static String MBDA_TRACE_LEVEL_FINER_ID										= "FINER  "; //$NON-NLS-1$	
	/** Level FINEST */
	final static String MBDA_TRACE_LEVEL_FINEST_ID										= "FINEST "; //$NON-NLS-1$	

	/** List of internal values for MBDA trace levels */
	final static String[] MBDA_TRACE_LEVEL_NAMES										= {MBDA_TRACE_LEVEL_INFO_ID,MBDA_TRACE_LEVEL_WARNING_ID,MBDA_TRACE_LEVEL_SEVERE_ID};

	// External values
	/** Level CONFIG */
	final static String MBDA_TRACE_LEVEL_CONFIG_LABEL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.config"); //$NON-NLS-1$	
	/** Level INFO */
	final static String MBDA_TRACE_LEVEL_INFO_LABEL										= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.info"); //$NON-NLS-1$	
	/** Level WARNING */
	final static String MBDA_TRACE_LEVEL_WARNING_LABEL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.warning"); //$NON-NLS-1$
	/** Level SEVERE */
	final static String MBDA_TRACE_LEVEL_SEVERE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.severe"); //$NON-NLS-1$	
	/** Level FINER */
	final static String MBDA_TRACE_LEVEL_FINER_LABEL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.finer"); //$NON-NLS-1$	
	/** Level FINEST */
	final static String MBDA_TRACE_LEVEL_FINEST_LABEL									= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracelevel.finest"); //$NON-NLS-1$	

	/** The List of external values that are displayed */
	final static String[] MBDA_TRACE_LEVEL_LABELS										= {MBDA_TRACE_LEVEL_INFO_LABEL,MBDA_TRACE_LEVEL_WARNING_LABEL,MBDA_TRACE_LEVEL_SEVERE_LABEL};

	/** No trace */
	final static String MBDA_TRACE_TYPE_NONE_ID												= "NONE"; //$NON-NLS-1$	
	/** Traces are placed in a file */
	final static String MBDA_TRACE_TYPE_FILE_ID												= "FILE"; //$NON-NLS-1$		
	/** Traces are placed in the console */
	final static String MBDA_TRACE_TYPE_CONSOLE_ID										= "CONSOLE"; //$NON-NLS-1$	
	/** Traces are placed in the log */
	final static String MBDA_TRACE_TYPE_LOG_ID												= "LOG"; //$NON-NLS-1$	

	/** The list of names that will be used internally */
	static final String[] MBDA_TRACE_TYPE_NAMES											= {MBDA_TRACE_TYPE_NONE_ID,MBDA_TRACE_TYPE_FILE_ID,MBDA_TRACE_TYPE_CONSOLE_ID,MBDA_TRACE_TYPE_LOG_ID};

	// External values
	/** No trace */
	final static String MBDA_TRACE_TYPE_NONE_LABEL										= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracetype.none"); //$NON-NLS-1$	
	/** Traces are placed in a file */
	final static String MBDA_TRACE_TYPE_FILE_LABEL										= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracetype.file"); //$NON-NLS-1$		
	/** Traces are placed in the console */
	final static String MBDA_TRACE_TYPE_CONSOLE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.console");	   //$NON-NLS-1$
	/** Traces are placed in the Eclipse log */
	final static String MBDA_TRACE_TYPE_LOG_LABEL										= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.eclipse");	   //$NON-NLS-1$


	/** The list of names that will be displayed */
	final static String[] MBDA_TRACE_TYPE_LABELS										= {MBDA_TRACE_TYPE_NONE_LABEL,MBDA_TRACE_TYPE_FILE_LABEL,MBDA_TRACE_TYPE_CONSOLE_LABEL,MBDA_TRACE_TYPE_LOG_LABEL};

	/** the default MBDA trace file */
	final static String DEFAULT_MBDA_TRACE_FILE												= "mbda.log"; //$NON-NLS-1$	

	/** the default MBDA trace level */
	final static String DEFAULT_MBDA_TRACE_LEVEL											= MBDA_TRACE_LEVEL_SEVERE_ID;

	/** the default MBDA trace type */
	final static String DEFAULT_MBDA_TRACE_TYPE												= MBDA_TRACE_TYPE_NONE_ID;

	/** the default MBDA trace indent level. This will be the amount of spaces for the indent */
	final static int DEFAULT_MBDA_TRACE_INDENT											= 4;

	/* The error message for an invalid MBDA trace indent */
	final static String MBDA_TRACE_INDENT_ERROR_MSG										= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatraceindent.errmsg"); //$NON-NLS-1$	

	/* The error message for an invalid MBDA trace file */
	final static String MBDA_TRACE_FILE_ERROR_MSG										= MBDAUIMessages.getString("Admin.console.preference.basicpage.mbdatracefile.errmsg"); //$NON-NLS-1$

	// CMPAPI labels

	/** The retry on a CMPAPI call field preference ID */
	final static String PREF_CMP_RETRY_MAX												= "CMP_MAX_RETRY";		//$NON-NLS-1$

	/** The retry on a CMPAPI call field preference Label */
	final static String PREF_CMP_RETRY_MAX_LABEL										= MBDAUIMessages.getString("Admin.console.preference.cmppage.connectiongroup.retry");		//$NON-NLS-1$	

	/** The CMPAPI timeout preference ID */
	final static String PREF_CMP_TIMEOUT												= "CMP_TIMEOUT";		//$NON-NLS-1$

	/** The CMPAPI timeout preference Label */
	final static String PREF_CMP_TIMEOUT_LABEL											= MBDAUIMessages.getString("Admin.console.preference.cmppage.connectiongroup.timeout");		//$NON-NLS-1$		

	/** The CMPAPI increase preference ID */
	final static String PREF_CMP_INCREASE												= "CMP_INCREASE";		//$NON-NLS-1$

	/** The CMPAPI increase value preference Label */
	final static String PREF_CMP_INCREASE_LABEL											= MBDAUIMessages.getString("Admin.console.preference.cmppage.connectiongroup.increase");		//$NON-NLS-1$	

	/** The error label shown when the CMPAPI value was not an integer */
	final static String PREF_ERROR_NUMERIC_FIELD_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.connectiongroup.error.numeric.field.label");		//$NON-NLS-1$		

	/** the error label shown when the CMPAPI value was not positive and non zero */
	final static String PREF_ERROR_NUMERIC_FIELD_NON_ZERO_LABEL							= MBDAUIMessages.getString("Admin.console.preference.cmppage.connectiongroup.error.numeric.field.non.zero.label");		//$NON-NLS-1$	

	/** The preference ID of the MQ client trace type */
	final static String PREF_TRACE_MQ_CLIENT_TYPE										= "TRACE_MQ_CLIENT_TYPE"; //$NON-NLS-1$

	/** The preference ID of the MQ client trace file */
	final static String PREF_TRACE_MQ_CLIENT_FILE										= "TRACE_MQ_CLIENT_FILE"; //$NON-NLS-1$		

	/** The label for the MQ client trace type preference */
	final static String PREF_TRACE_MQ_CLIENT_TYPE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.mqclient.type");		//$NON-NLS-1$	

	/**  The None trace type for the MQ client */
	final static String PREF_TRACE_MQ_CLIENT_NONE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.mqclient.none");		//$NON-NLS-1$	

	/**    The File trace type for the MQ client*/
	final static String PREF_TRACE_MQ_CLIENT_FILE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.mqclient.file");		//$NON-NLS-1$	

	/** The preference ID of the CMPAPI trace type */
	final static String PREF_TRACE_CMP_API_TYPE											= "TRACE_CMP_API_TYPE"; //$NON-NLS-1$	

	/** The preference ID of the CMPAPI trace to a Log File (specifying Errors only) */
	final static String PREF_TRACE_CMP_API_FILE_ERRORS										= "TRACE_CMP_API_FILE_ERRORS"; //$NON-NLS-1$	

	/** The preference ID of the CMPAPI trace to a Log File (specifying all errors and api calls) */
	final static String PREF_TRACE_CMP_API_FILE_ALL											= "TRACE_CMP_API_FILE_ALL"; //$NON-NLS-1$	

	/** The label for the CMPAPI trace type */
	final static String PREF_TRACE_CMP_API_TYPE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.type");		//$NON-NLS-1$	

	/**  The None trace type for the CMPAPI */
	final static String PREF_TRACE_CMP_API_NONE_LABEL									= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.none");		//$NON-NLS-1$	

	/** The console trace type for the CMPAPI */
	final static String PREF_TRACE_CMP_API_CONSOLE_LABEL								= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.console");		//$NON-NLS-1$	

	/** The file trace type for the CMPAPI (error traces) */
	final static String PREF_TRACE_CMP_API_FILE_ERRORS_LABEL								= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.file.errors");		//$NON-NLS-1$

	/** The file trace type for the CMPAPI (all traces) */
	final static String PREF_TRACE_CMP_API_FILE_ALL_LABEL								= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.file.all");		//$NON-NLS-1$		

	/** The eclipse log file trace type */
	final static String PREF_TRACE_CMP_API_ECLIPSE_LABEL								= MBDAUIMessages.getString("Admin.console.preference.cmppage.trace.cmpapi.eclipse");		//$NON-NLS-1$	

	/** The label for the browse button next to a file selector */
	final static String BROWSE_FILE_DIALOG_BUTTON_LABEL									= MBDAUIMessages.getString("Admin.console.filedialog.browse"); //$NON-NLS-1$

	// Event log settings

	/** The preference ID for the warn delete log events field */
	final static String WARN_DELETE_LOGEVENTS_PREFERENCE_ID								= "WARN_DELETE_LOGEVENTS";	//$NON-NLS-1$

	/**  The preference label for the warn delete log events field */
	final static String WARN_DELETE_LOGEVENTS_PREFERENCE_LABEL							= MBDAUIMessages.getString("Admin.console.preference.evtlogpage.warndeletelogevents.label");	//$NON-NLS-1$

	/** A toggle that defaults to display a message upon deleting log events */
	final static boolean DEFAULT_WARN_DELETE_LOGEVENTS									= true;	

	/** The color preference ID for warning events */
	final static String WARNING_EVT_COLOR_PREF_ID										= "WARNING_EVT_COLOR";	//$NON-NLS-1$	

	/** The color preference label for warning events */
	final static String WARNING_EVT_COLOR_PREF_LABEL								= MBDAUIMessages.getString("Admin.console.preference.evtlogpage.warningevt.label");	//$NON-NLS-1$	

	/** The color preference ID for info events */
	final static String INFO_EVT_COLOR_PREF_ID											= "INFO_EVT_COLOR";	//$NON-NLS-1$	

	/** The color preference label for info events */
	final static String INFO_EVT_COLOR_PREF_LABEL										= MBDAUIMessages.getString("Admin.console.preference.evtlogpage.infoevt.label");	//$NON-NLS-1$	

	/** The color preference ID for error events */
	final static String ERROR_EVT_COLOR_PREF_ID											= "ERROR_EVT_COLOR";	//$NON-NLS-1$	

	/** The color preference label for error events */
	final static String ERROR_EVT_COLOR_PREF_LABEL										= MBDAUIMessages.getString("Admin.console.preference.evtlogpage.errorevt.label");	//$NON-NLS-1$	

	/** The font preference id for event text */
	final static String FONT_EVT_TEXT_PREF_ID											= "FONT_EVT_TEXT";	//$NON-NLS-1$	

	/** The font preference label for event text */
	final static String FONT_EVT_TEXT_PREF_LABEL										= MBDAUIMessages.getString("Admin.console.preference.evtlogpage.fontevt.label");	//$NON-NLS-1$	

	/** The topology deploy prompt dialog title */
	final static String MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_TITLE = 
		MBDAUIMessages.getString("Admin.console.topology.deploy.prompt.dialog.title");		//$NON-NLS-1$	

	/** The topology deploy prompt dialog message key */
	final static String MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_MESSAGE =  "Admin.console.topology.deploy.prompt.dialog.message";	//$NON-NLS-1$	

	/** The topic deploy prompt dialog title */
	final static String MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_TITLE =
		MBDAUIMessages.getString("Admin.console.topic.deploy.prompt.dialog.title");		//$NON-NLS-1$	

	/** The topic deploy prompt dialog message key */
	final static String MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_MESSAGE =  "Admin.console.topic.deploy.prompt.dialog.message";	//$NON-NLS-1$	

	/** The label for the deploy delta button */
	final static String MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_LABEL = 
		MBDAUIMessages.getString("Admin.console.deploy.prompt.dialog.delta.option");		//$NON-NLS-1$	

	/** The label for the deploy complete button */
	final static String MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_LABEL = 
		MBDAUIMessages.getString("Admin.console.deploy.prompt.dialog.complete.option");		//$NON-NLS-1$	

	/** The label for the deploy none button */
	final static String MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_LABEL = 
		MBDAUIMessages.getString("Admin.console.deploy.prompt.dialog.none.option");		//$NON-NLS-1$		

	/** The return code for the deploy delta button */
	final static int MBDA_PROMPT_DIALOG_DEPLOY_DELTA_OPTION_RETURN_CODE = 0;	

	/** The return code for the deploy complete button */
	final static int MBDA_PROMPT_DIALOG_DEPLOY_COMPLETE_OPTION_RETURN_CODE = 1;	

	/** The return code for the deploy none button */
	final static int MBDA_PROMPT_DIALOG_DEPLOY_NONE_OPTION_RETURN_CODE = 2;		
}
