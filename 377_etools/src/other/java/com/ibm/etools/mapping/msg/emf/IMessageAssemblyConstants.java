package com.ibm.etools.mapping.msg.emf;

/**
 * Defines constants used by messaging assembly.<br>
 * 
 */
public interface IMessageAssemblyConstants {
		
	/**
	 * The ID of the plugin that contains the message assembly schema.
	 */
	public static final String ASSEMBLY_PLUGIN_ID="com.ibm.etools.mft.msg.headers";
	
	/**
	 * The location of the message assembly schema.
	 */
	public static final String SCHEMA_DEFINITION_FILE = "platform:/plugin/" + ASSEMBLY_PLUGIN_ID + "/MessageHeaders.xsd";

	/**
	 * The target namespace where all definitions in the message assembly schema belong to.
	 */
	public static final String ASSEMBLY_TARGET_NAMESPACE ="";
	
	/**
	 * The base name for the message assembly database entry.
	 */
	public static final String ASSEMBLY_BASE_NAME = "ComIbmMessageAssembly";
	
	/**
	 * The group name for all kind of headers that message assembly allows.
	 */
	public static final String ASSEMBLY_HEADER_GROUP="ComIbmAssemblyHeaders";
	
	/**
	 * The group name for all WebSphere MQ headers that message assembly allows.
	 */
	public static final String HEADER_GROUP_MQ = "ComIbmMQMessageHeaders";
	/**
	 * The group name for all HTTP headers.
	 */
	public static final String HEADER_GROUP_HTTP = "ComIbmHTTPMessageHeaders";
	/**
	 * The name of the Properties element.
	 */
	public static final String HEADER_PROPERTIES = "Properties";
	/**
	 * The name of the LocalEnvironment element.
	 */
	public static final String HEADER_LOCAL_ENVIRONMENT="LocalEnvironment";
	
	/**
	 * The name of message set, stored as properties on MRMessage.
	 */
	public static final String MESSAGE_SET = "MessageSet";
	
	/**
	 * The message type, stored as properties on MRMessage.
	 */
	public static final String MESSAGE_TYPE = "MessageType";
	
	/**
	 * The message format, stored as properties on MRMessage.
	 */
	public static final String MESSAGE_FORMAT = "MessageFormat";
	


}
