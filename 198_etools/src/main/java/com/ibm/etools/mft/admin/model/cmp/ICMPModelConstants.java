/*
 * Collects the shared vocabulary of the admin model as interface fields, which are implicitly
 * public, static and final: property keys, object type names, run states, command and action
 * names, mode flags, defaults and localized command labels. Most values are string or numeric
 * literals, which the compiler copies into every class that reads them, so changing one means
 * rebuilding those classes too. The rest are computed once, when the interface is first
 * initialized: type names from the ConfigurationObjectType enum, trace file paths under the
 * platform location, and texts from the message bundle. Those computed values then stay fixed for
 * as long as the interface stays loaded.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigurationObjectType;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * A class that implements this interface can use these names unqualified, while other code must
 * qualify them with the interface name. The explicit final modifiers change nothing, because
 * interface fields are final anyway.
 */
public interface ICMPModelConstants {
	
	// Common Copyright
	final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Property keys are plain strings, and most of them follow a dotted owner.attribute form such
     * as broker.qmgr or topic.qop. The first segment therefore groups each key with the keys
     * related to it.
     */
    final String PROPERTY_NAME = "name";
    final String PROPERTY_UUID = "uuid";
    
    final String PROPERTY_LONG_DESCRIPTION = "description.long";
    final String PROPERTY_SHORT_DESCRIPTION = "description.short";

    // PROPERTY KEYS
    final String PROPERTY_BROKER_QMGR_NAME = "broker.qmgr";    
	final String PROPERTY_MESSAGEFLOW_USERTRACE = "messageflow.usertrace";
	final String PROPERTY_MESSAGEFLOW_ADDITIONAL_INSTANCES = "messageflow.additionalinstances";
	final String PROPERTY_MESSAGEFLOW_COMMIT_COUNT = "messageflow.commitcount";
	final String PROPERTY_MESSAGEFLOW_COMMIT_INTERVAL = "messageflow.commitinterval";
	final String PROPERTY_MESSAGEFLOW_COORDINATED_TRANSACTION = "messageflow.coordinatedtransaction";
    final String PROPERTY_RUNSTATE = "object.runstate";
    final String PROPERTY_OBJECT_DEPLOYED = "object.deployed";
    
    final String PROPERTY_TOPIC_QOP = "topic.qop";
    final String PROPERTY_BROKER_TEMP_TOPIC_QOP = "broker.temptopicqop";
    final String PROPERTY_BROKER_SSLKEYRINGFILE = "broker.sslkeyring";
    final String PROPERTY_BROKER_SSLPASSWORDFILE = "broker.sslpassword";
    final String PROPERTY_BROKER_INTERBRK_HOST = "broker.interbrokerhost";
    final String PROPERTY_BROKER_INTERBRK_PORT = "broker.interbrokerport";
    final String PROPERTY_BROKER_SYS_QOP = "broker.sysqop";
    final String PROPERTY_BROKER_ISYS_QOP = "broker.isysqop";
    final String PROPERTY_BROKER_AUTH_PROTOCOL = "broker.authprotocols";
    final String PROPERTY_BROKER_SSLCONNECTORENABLED = "broker.sslconnectorenabled";
    
    final String PROPERTY_BROKER_MULTICAST_ENABLED = "broker.multicast.enable";
    final String PROPERTY_BROKER_MULTICAST_ADDRESS_RANGE = "broker.multicast.addressrange";
    final String PROPERTY_BROKER_MULTICAST_DATAPORT = "broker.multicast.dataport";
    final String PROPERTY_BROKER_MULTICAST_PACKET_SIZE = "broker.multicast.packetsize";
    final String PROPERTY_BROKER_MULTICAST_HEARTBEAT_TIMEOUT = "broker.multicast.hbtimeout";
    final String PROPERTY_BROKER_MULTICAST_TTL = "broker.multicast.ttl";
    final String PROPERTY_BROKER_MULTICAST_NETWORK_INTERFACE = "broker.multicast.interface";
    final String PROPERTY_BROKER_MULTICAST_QOS = "broker.multicast.qos";  
    final String PROPERTY_BROKER_MULTICAST_PROTOCOL_TYPE = "broker.multicast.protocoltype";
    /**
     * These three values are free text containing a slash and spaces, not dotted keys. Any
     * comparison against them has to match the exact text and case.
     */
    final String PROPERTY_BROKER_MULTICAST_PROTOCOL_PTL = "PTL";
    final String PROPERTY_BROKER_MULTICAST_PROTOCOL_PGMIP = "PGM/IP";
    final String PROPERTY_BROKER_MULTICAST_PROTOCOL_PGMUDP = "UDP encapsulated PGM";
    final String PROPERTY_BROKER_MULTICAST_MAX_CLIENT_MEMORY_SIZE = "broker.multicast.maxmemoryallowedkbytes";
    final String PROPERTY_BROKER_MULTICAST_SECURITY = "broker.multicast.security";
    final String PROPERTY_BROKER_MULTICAST_OVERLAP_TOPIC = "broker.multicast.overlappingtopic";
    final String PROPERTY_BROKER_MULTICAST_MAX_KEY_AGE = "broker.multicast.maxkeyage";
    final String PROPERTY_BROKER_MULTICAST_TRANSRATE_LIMIT = "broker.multicast.limittransrate";
    final String PROPERTY_BROKER_MULTICAST_TRANSRATE_LIMIT_KBP = "broker.multicast.transratelimitkbp";
    final String PROPERTY_BROKER_MULTICAST_NACK_BACKOFF_TIME = "broker.multicast.backofftime";
    final String PROPERTY_BROKER_MULTICAST_NACK_CHECK_PERIOD = "broker.multicast.nackcheckperiod"; 
    final String PROPERTY_BROKER_MULTICAST_PACKET_BUFFER_NUMBER = "broker.multicast.packetbuffers";
    final String PROPERTY_BROKER_MULTICAST_SOCKET_BUFFER_SIZE = "broker.multicast.socketbuffersize";
    final String PROPERTY_BROKER_MULTICAST_HISTO_CLEANING_TIME = "broker.multicast.historycleaningtime";
    final String PROPERTY_BROKER_MULTICAST_MIN_HISTORY_SIZE = "broker.multicast.minimalhistorysize";
    final String PROPERTY_BROKER_MULTICAST_NACK_ACCUMUL_TIME = "broker.multicast.nackaccumulationtime";
    
    final String PROPERTY_TOPIC_MULTICAST_ENABLED = "topic.multicast.enable";
    final String PROPERTY_TOPIC_MULTICAST_GROUPADDRESS = "topic.multicast.groupaddress";
    final String PROPERTY_TOPIC_MULTICAST_ENCRYPTED = "topic.multicast.encrypted";    
    final String PROPERTY_TOPIC_MULTICAST_QOS = "topic.multicast.qos";    
    
    final String PROPERTY_TOPIC_DEFAULT_POLICY = "topicroot.defaultpolicy";
    
    final String PROPERTY_DEPLOYED_OBJECT_DEPLOY_TIME = "messageflow.deploytime";
    /**
     * Unlike the dotted keys around them, these two are single capitalized words. String equality
     * is case-sensitive, so "Version" and "version" count as different keys.
     */
    final String PROPERTY_DEPLOYED_OBJECT_VERSION = "Version";
    final String PROPERTY_DEPLOYED_OBJECT_BARNAME = "BAR";
    final String PROPERTY_DEPLOYED_OBJECT_MODIFY_TIME = "messageflow.modifytime";
    
    final String PROPERTY_EXECGRP_PROCESSOR_ARCHITECTURE = "eg.arch";
    final String PROPERTY_DEPLOYED_OBJECT_FILE_EXTENSION = "deployedobject.fileextension";
    final String PROPERTY_DEPLOYED_OBJECT_FULL_NAME = "deployedobject.fullname";
    
    // Suffixes for Multi-IP properties
    final String IPv4 = ".ipv4";
    final String IPv6 = ".ipv6";
    final String MINIMUM = ".minimum";
    final String MAXIMUM = ".maximum";
    
	/**
	 * These eight keys are written out as literals, but each one equals a base key plus suffixes
	 * from above. For example, PROPERTY_BROKER_MULTICAST_IPV4_NETWORK_INTERFACE is
	 * PROPERTY_BROKER_MULTICAST_NETWORK_INTERFACE + IPv4, and
	 * PROPERTY_TOPIC_MULTICAST_IPV6_GROUPADDRESS is PROPERTY_TOPIC_MULTICAST_GROUPADDRESS + IPv6.
	 * Renaming a base key or a suffix does not update these literals, so both spellings must be
	 * kept in step by hand.
	 */
	final String PROPERTY_BROKER_MULTICAST_IPV4_MINIMUM_ADDRESS = "broker.multicast.addressrange.ipv4.minimum";
	final String PROPERTY_BROKER_MULTICAST_IPV4_MAXIMUM_ADDRESS = "broker.multicast.addressrange.ipv4.maximum";
	final String PROPERTY_BROKER_MULTICAST_IPV6_MINIMUM_ADDRESS = "broker.multicast.addressrange.ipv6.minimum";
	final String PROPERTY_BROKER_MULTICAST_IPV6_MAXIMUM_ADDRESS = "broker.multicast.addressrange.ipv6.maximum";
	final String PROPERTY_BROKER_MULTICAST_IPV4_NETWORK_INTERFACE = "broker.multicast.interface.ipv4";
	final String PROPERTY_BROKER_MULTICAST_IPV6_NETWORK_INTERFACE = "broker.multicast.interface.ipv6";
	final String PROPERTY_TOPIC_MULTICAST_IPV4_GROUPADDRESS = "topic.multicast.groupaddress.ipv4";
	final String PROPERTY_TOPIC_MULTICAST_IPV6_GROUPADDRESS = "topic.multicast.groupaddress.ipv6";
   
	final String PROPERTY_MESSAGE_FLOW_KEYWORDS = "messageflow.keywords";

    // UUID delimiter
    final String UUID_DELIMITER = "+";

    // CONFIG TYPES
    final String TYPE_CONFIGMANAGERPROXY = ConfigurationObjectType.configmanager.toString();
    final String TYPE_TOPOLOGY = ConfigurationObjectType.topology.toString();
    final String TYPE_BROKER = ConfigurationObjectType.broker.toString();
    final String TYPE_EXECUTIONGROUP = ConfigurationObjectType.executiongroup.toString();
    final String TYPE_COLLECTIVE = ConfigurationObjectType.collective.toString();
    final String TYPE_SUBSCRIPTIONS = ConfigurationObjectType.subscription.toString();
    final String TYPE_LOG = ConfigurationObjectType.log.toString();
    final String TYPE_MESSAGEFLOW = ConfigurationObjectType.messageflow.toString();
    final String TYPE_TOPIC = ConfigurationObjectType.topic.toString();
    final String TYPE_TOPICROOT = ConfigurationObjectType.topicroot.toString();
    final String TYPE_MESSAGESET = ConfigurationObjectType.messageset.toString();
    final String TYPE_CONNECTION = ConfigurationObjectType.connection.toString();
    final String TYPE_POLICY = ConfigurationObjectType.policy.toString();
    final String TYPE_FLOWDEPENDENCY = ConfigurationObjectType.dependency.toString();    
    
    final String UUID_TOPOLOGY = "PubSubTopology";
    final String UUID_TOPICROOT = "TopicRoot";
    
    // COMMUNICATION MESSAGE KEYS
    final String ATTR_OPERATION_TYPE = "commsmessage.operationtype";
    final String ATTR_CONFIGOBJECT_TYPE = "commsmessage.configobjecttype";

    // DEFAULT DATA
    final int DEFAULT_CORRELID = 0;
    
    final String RUNSTATE_RUNNING = "running";
    final String RUNSTATE_STOPPED = "stopped";
    
    
    final String USERTRACE_NONE = "none";
    final String USERTRACE_NORMAL = "normal";
    final String USERTRACE_DEBUG = "debug";
    
    /**
     * These strings match the output of Boolean.toString, so Boolean.parseBoolean reads them back
     * correctly. TRUE and FALSE further down hold the same text.
     */
    final String IS_DEPLOYED = "true";
    final String IS_NOT_DEPLOYED = "false";

    final String DEPLOY_DELTA = "delta";
    final String DEPLOY_COMPLETE = "complete";
    final String DEPLOY_CANCEL = "cancel";
    
	final String TOPIC_QOP_NONE = "n";
	final String TOPIC_QOP_CHANNELINTEGRITY = "c";
	final String TOPIC_QOP_MESSAGEINTEGRITY = "m";
	final String TOPIC_QOP_ENCRYPTED = "e";
	
	/**
	 * Unlike the two-valued true/false pairs, this setting has a third value, inherit.
	 * Boolean.parseBoolean("inherit") returns false, so that parser cannot tell inherit apart from
	 * disable.
	 */
	final String TOPIC_MULTICASTENABLED_ENABLE = "true";
	final String TOPIC_MULTICASTENABLED_DISABLE = "false";
	final String TOPIC_MULTICASTENABLED_INHERIT = "inherit";
	
    final String TOPIC_PRINCIPAL_PUBLICGROUP = "PublicGroup";
    final String TOPIC_PRINCIPAL_GROUP = "Group";
    final String TOPIC_PRINCIPAL_USER = "User";
    final String TOPIC_PRINCIPAL_ALLOW = "ALLOW";
    final String TOPIC_PRINCIPAL_DENY = "DENY";
    /**
     * TOPIC_PRINCIPAL_INHERIT and TOPIC_PRINCIPAL_PERSISTENT_INHERIT both hold "INHERIT", while
     * TOPIC_MULTICASTENABLED_INHERIT holds lowercase "inherit". Always compare against the
     * constant for the setting at hand, because equals separates these only by case.
     */
    final String TOPIC_PRINCIPAL_INHERIT = "INHERIT";
    
    final String TOPIC_PRINCIPAL_PERSISTENT = "YES";
    final String TOPIC_PRINCIPAL_NOTPERSISTENT = "NO";
    final String TOPIC_PRINCIPAL_PERSISTENT_INHERIT = "INHERIT";
    
	final String TRUE = "true";
	final String FALSE = "false";

	/**
	 * These rate-limit modes are capitalized words, unlike the lowercase true and false used
	 * elsewhere in this interface. Exact, case-sensitive matching applies to them as well.
	 */
	final String MULTICAST_TRANSRATELIMIT_DISABLED = "Disabled"; 
	final String MULTICAST_TRANSRATELIMIT_STATIC = "Static"; 
	final String MULTICAST_TRANSRATELIMIT_DYNAMIC = "Dynamic"; 	
	
    // Specific properties keys
    final String CHILD_TYPE_PROPERTY = "child.type";
    final String CHILD_UUID_PROPERTY = "child.uuid";
    
    final String LOG_ENTRY_DETAIL = "detail";
    final String LOG_ENTRY_MESSAGE = "message";
    final String LOG_ENTRY_SOURCE = "source";
    final String LOG_ENTRY_TIMESTAMP = "timestamp";
    
    /**
     * Alert flags are the digit strings "0" and "1", not booleans. Boolean.parseBoolean returns
     * false for both, so they need a direct string comparison.
     */
    final String ALERT_NOT_ALLOWED = "0";
    final String ALERT_ALLOWED = "1";

    // Subscription properties
    final String TYPE_SUBSCRIPTION = "A_SUBSCRIPTION_TYPE";
    final String SUBSCRIPTION_TOPIC_NAME = "topicName";
    final String SUBSCRIPTION_USER = "user";
    final String SUBSCRIPTION_POINT = "subscriptionPoint";
    final String SUBSCRIPTION_REGISTRATION_DATE = "registrationDate";
    final String SUBSCRIPTION_CLIENT = "client";
    final String SUBSCRIPTION_FILTER = "filter";
    final String SUBSCRIPTION_BROKER = "broker";

    // Properties Delimiter
    final String PROPERTIES_DELIMITER = ";";
    final String PROPERTY_DETAILS_DELIMITER = ":";
    
    // Editor Mode
    final String SYNCHRONOUS_EDITION_MODE = "synchronousEdition";
    final String BUFFERING_EDITION_MODE = "bufferingEdition";
    
    // Forwarding Modes
    final boolean BUFFERING_MODE_ALLOWED = true;
    final boolean BUFFERING_MODE_NOT_ALLOWED = false;
    
    final boolean DIRECTED_TO_CMP = true;
    final boolean DIRECTED_TO_EDITOR = false;
    
    // MBR connection modes
    final int CONNECTION_FAILED = -1;
    final int DISCONNECTION = 0;
    final int CONNECTION_OK = 1;
    
    // INIT constant
    final int INIT_ALL_PROPERTIES = 1;
    final int INIT_ONLY_UUID = 2;
    
    // Trace mode
    final int TRACE_MQ_CLIENT_NONE = 0;
    final int TRACE_MQ_CLIENT_FILE = 1;
    /**
     * The default points at the NONE constant by reference, so changing TRACE_MQ_CLIENT_NONE
     * changes the default as well.
     */
    final int TRACE_MQ_CLIENT_TYPE_DEFAULT = TRACE_MQ_CLIENT_NONE;
    
    /**
     * The location is read once, during interface initialization, and is reused by each trace file
     * default. It must stay declared before those fields, because Java rejects a forward reference
     * by simple name in a field initializer. IPath.append returns a new path, so the three
     * defaults share a directory but not a path object.
     */
    final IPath WORKSPACE_PATH = Platform.getLocation();
    /**
     * toOSString uses the platform's separator. For example, a location of /ws gives
     * /ws/mqtraceclient.log on a Unix-like system.
     */
    final String TRACE_MQ_CLIENT_FILE_DEFAULT = WORKSPACE_PATH.append("mqtraceclient.log").toOSString(); //$NON-NLS-1$
    
    // Trace mode CMP API
    final int TRACE_CMP_API_NONE = 0;
    final int TRACE_CMP_API_CONSOLE = 1;
    final int TRACE_CMP_API_FILE_ERRORS = 2;
    final int TRACE_CMP_API_FILE_ALL = 3;
    final int TRACE_CMP_API_ECLIPSE = 4;
    /**
     * The CMP API trace modes run from 0 to 4, and their default is ECLIPSE (4). By contrast, the
     * MQ client trace default is NONE (0).
     */
    final int TRACE_CMP_API_TYPE_DEFAULT = TRACE_CMP_API_ECLIPSE;
    
    final String TRACE_CMP_API_FILE_ERRORS_DEFAULT = WORKSPACE_PATH.append("cmptraceerror.log").toOSString(); //$NON-NLS-1$
    final String TRACE_CMP_API_FILE_ALL_DEFAULT = WORKSPACE_PATH.append("cmptraceall.log").toOSString();     //$NON-NLS-1$
    
    // Max refresh waiting time
    final long MAX_REFRESH_WAITING_TIME_DEFAULT = 2000;
    
	// CMP API retry defaults
	final String CMP_RETRY_MAX_DEFAULT = "3";
	final String CMP_TIMEOUT_DEFAULT = "1000";
	final String CMP_INCREASE_DEFAULT = "1000";
	
	// CMP API registration modes
	final int REGISTER_DEFAULT = 1;
	final int REGISTER_NONE = 2;
	final int REGISTER_IMMEDIATE = 3;
	
	// Log entry severity
	final int LOG_ENTRY_SEVERITY_I = 0;
	final int LOG_ENTRY_SEVERITY_W = 1;
	final int LOG_ENTRY_SEVERITY_E = 2;
	
	// ExecutionGroup architecture
	final String EXECGROUP_ARCHITECTURE_32BIT = "32";
	final String EXECGROUP_ARCHITECTURE_64BIT = "64";
	/**
	 * The default refers to the 32-bit constant, so editing that constant moves the default with
	 * it. DEFAULT_ZERO holds "0", a separate value that is neither "32" nor "64".
	 */
	final String EXECGROUP_ARCHITECTURE_DEFAULT = EXECGROUP_ARCHITECTURE_32BIT;
	final String EXECGROUP_ARCHITECTURE_DEFAULT_ZERO = "0";

	// ExecutionGroup names
	final String EXECUTION_GROUP_DEFAULT_NAME = MBDAModelMessages.getInstance().getString("cmp.model.executiongroup.defaultname");
	
	//No additional information received
	final String NO_ADDITIONAL_INFORMATION = MBDAModelMessages.getInstance().getString("cmp.model.noAdditionalInformation");

    // COMMAND TYPES
    final String COMMAND_TYPE_CREATE = "create";
    final String COMMAND_TYPE_ADD_CHILD = "add.child";
    final String COMMAND_TYPE_ADD_CHILDREN = "add.children";
    final String COMMAND_TYPE_DELETE = "delete";
    final String COMMAND_TYPE_REMOVE_CHILD = "remove.child";
    final String COMMAND_TYPE_REMOVE_CHILDREN = "remove.children";
    final String COMMAND_TYPE_REMOVE_ALL_CHILDREN = "remove.all.children";
    final String COMMAND_TYPE_LIST = "list";
    final String COMMAND_TYPE_UPDATE = "update";
    final String COMMAND_TYPE_REFRESH = "refresh";
    final String COMMAND_TYPE_UNKNOWN = "unknown";
    
    // Other types of action
    final String CHILDREN_RUNSTATE = "children.runstate";
    final String DEPLOY_BAR = "deploy.bar";
    final String START = "start";
    final String STOP = "stop";
    final String STOP_IMMEDIATE = "stop.immediate";
    final String MESSAGE_SET_ADD = "message.set.add";
    final String MESSAGE_SET_REMOVE = "message.set.remove";

    //Policy properties
    final String POLICY_PRINCIPAL_NAME = "principal";
    final String POLICY_PRINCIPAL_TYPE = "type";
    final String POLICY_PUBLISH = "publish";
    final String POLICY_SUBSCRIBE = "subscribe";
    final String POLICY_PERSISTENT = "persistent";
    
    // Artifact command labels and descriptions
    final String ARTIFACT_COMMAND_CREATE_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.create.label"); //$NON-NLS-1$
    final String ARTIFACT_COMMAND_CREATE_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.create.description");//$NON-NLS-1$
  
    final String ARTIFACT_COMMAND_ADD_CHILD_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.add.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_ADD_CHILD_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.add.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_ADD_CHILDREN_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.add.children.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_ADD_CHILDREN_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.add.children.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_DELETE_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.delete.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_DELETE_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.delete.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_REMOVE_CHILD_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.remove.child.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_REMOVE_CHILD_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.remove.child.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_REMOVE_CHILDREN_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.remove.children.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_REMOVE_CHILDREN_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.remove.children.description");//$NON-NLS-1$
   
    final String ARTIFACT_COMMAND_REMOVE_ALL_CHILDREN_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.remove.all.children.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_REMOVE_ALL_CHILDREN_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.remove.all.children.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_LIST_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.list.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_LIST_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.list.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_UPDATE_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.update.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_UPDATE_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.update.description");//$NON-NLS-1$
    
    final String ARTIFACT_COMMAND_REFRESH_LABEL = MBDAModelMessages.getInstance().getString("artifact.command.refresh.label");//$NON-NLS-1$
    final String ARTIFACT_COMMAND_REFRESH_DESCRIPTION = MBDAModelMessages.getInstance().getString("artifact.command.refresh.description");//$NON-NLS-1$
 
    
    // COMMON FILE EXTENSIONS
    final String DICTIONARY_EXT = "dictionary";
    final String COMPILED_FLOW_EXT = "cmf";
    final String JAR_EXT = "jar";
    final String CLASS_EXT = "class";
    final String JAVA_EXT = "java";
    final String XSLT_EXT = "xslt";
    final String XSL_EXT = "xsl";
    final String XML_EXT = "xml";
    
    // CONFIG MANAGER VERSION
    final int    CONFIG_MANAGER_VERSION_6 = 6;
}
