package com.ibm.etools.mapping.msg.emf;

/**
 * This interface defines the constants used for message assemblies.
 */
public interface IMessageAssemblyConstants {
	
	/**
	 * The target namespace is the empty string, so assembly definitions sit in no namespace.
	 */
	public final static String ASSEMBLY_TARGET_NAMESPACE = ""; //$NON-NLS-1$

	public final static String ASSEMBLY_BASE_NAME = "ComIbmMessageAssembly"; //$NON-NLS-1$
	
	public final static String MESSAGE_SET = "MessageSet"; //$NON-NLS-1$

	public final static String MESSAGE_TYPE = "MessageType"; //$NON-NLS-1$

	public final static String MESSAGE_FORMAT = "MessageFormat"; //$NON-NLS-1$
	
	/**
	 * Lookup location of the assembly schema bundled with this package.
	 */
	public final static String ASSEMBLY_SCHEMA_JAR_URI = "jar:file://!com/ibm/etools/mapping/msg/emf/MessageAssembly.xsd"; //$NON-NLS-1$
}
