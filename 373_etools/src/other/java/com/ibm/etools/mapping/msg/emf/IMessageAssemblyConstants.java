/*
 * Holds string constants for building message assemblies: the headers plug-in identifier, the
 * platform URI of its schema file, the assembly target namespace, the names of the two assembly
 * groups, the appinfo source that marks a message body, and property names.
 */
package com.ibm.etools.mapping.msg.emf;

public interface IMessageAssemblyConstants {
	
	public static final String ASSEMBLY_PLUGIN_ID = "com.ibm.etools.mft.msg.headers";
	
	public static final String SCHEMA_DEFINITION_FILE = "platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd";
		
	public static final String ASSEMBLY_TARGET_NAMESPACE = "";
	
	public static final String GROUP_HEADERS_AND_MESSAGE_NAME = "ComIbmHeadersAndMessage";

	public static final String GROUP_PROPERTY_AND_MESSAGE_NAME = "ComIbmPropertyAndMessage";

	public static final String MESSAGEBODY_APPINFO_SOURCE = "ComIbmMessageBody";

	public static final String PROPERTIES = "Properties";
	
	public static final String MESSAGE_SET = "MessageSet";
	
	public static final String MESSAGE_TYPE = "MessageType";
	
	public static final String MESSAGE_FORMAT = "MessageFormat";
}
