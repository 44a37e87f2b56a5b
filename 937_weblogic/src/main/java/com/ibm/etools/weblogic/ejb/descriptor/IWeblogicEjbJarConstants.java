/*
 * Element names, DOCTYPE identifiers and default text values for the bean deployment descriptor.
 * WeblogicEJBJarDescriptor, WeblogicEjbJarElement and WeblogicEntBeanElement implement this
 * interface so that they can use these names unqualified. The descriptor finds each bean by the
 * trimmed text of its ejb-name child, and new bean elements are built from these names in a fixed
 * child order.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

public interface IWeblogicEjbJarConstants {
	// document
	// docType
	public static final String FILE_NAME = "weblogic-ejb-jar.xml";
	/**
	 * Public identifier that goes with the system identifier on the next line to form the DOCTYPE.
	 */
	public static final String WEBLOGIC_EJB_JAR_61_PUBLIC = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN"; //$NON-NLS-1$ 
	public static final String WEBLOGIC_EJB_JAR_61_DTD = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$
	
	/**
	 * Public identifier that goes with the system identifier on the next line to form the DOCTYPE.
	 */
	public static final String WEBLOGIC_EJB_JAR_70_PUBLIC = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN"; //$NON-NLS-1$ 
	public static final String WEBLOGIC_EJB_JAR_70_DTD = "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$
	
	
	// top level
	public static final String WEBLOGIC_EJB_JAR = "weblogic-ejb-jar";//$NON-NLS-1$
	public static final String WEBLOGIC_ENT_BEAN = "weblogic-enterprise-bean";//$NON-NLS-1$
	
	// children and attributes.
	public static final String EJB_NAME = "ejb-name";//$NON-NLS-1$
	/**
	 * Filled with the bean's home interface name; the descriptor's createJNDIName puts it before
	 * any existing local-jndi-name.
	 */
	public static final String JNDI_NAME = "jndi-name";//$NON-NLS-1$
	/**
	 * Filled with the bean's local home interface name; createLocalJNDIName creates it if it is
	 * missing and overwrites its text.
	 */
	public static final String LOCAL_JNDI_NAME = "local-jndi-name";//$NON-NLS-1$
	
	public static final String ENTITY_DESCRIPTOR = "entity-descriptor";//$NON-NLS-1$
	public static final String POOL = "pool";//$NON-NLS-1$
	public static final String ENTITY_CACHE = "entity-cache";//$NON-NLS-1$
	public static final String ENTITY_CLUSTERING = "entity-clustering";//$NON-NLS-1$
	public static final String TRANSACTION_DESCRIPTOR = "transaction-descriptor";//$NON-NLS-1$
	public static final String PERSISTENCE = "persistence";//$NON-NLS-1$
	public static final String PERSISTENCE_USE = "persistence-use";//$NON-NLS-1$
	public static final String PERSISTENCE_TYPE = "persistence-type";//$NON-NLS-1$
	// attributes for type
	public static final String TYPE_IDENTIFIER = "type-identifier";//$NON-NLS-1$
	public static final String TYPE_VERSION = "type-version";//$NON-NLS-1$
	public static final String TYPE_STORAGE = "type-storage";//$NON-NLS-1$
	
	/**
	 * A stateful descriptor gets a cache child and a clustering child, and a stateless one gets
	 * pool and clustering. setSessionType renames one kind into the other and rebuilds these
	 * children.
	 */
	public static final String STATELESS_SESSION_DESCRIPTOR = "stateless-session-descriptor";//$NON-NLS-1$
	public static final String STATELESS_CLUSTERING = "stateless-clustering";//$NON-NLS-1$
	public static final String STATEFUL_SESSION_DESCRIPTOR = "stateful-session-descriptor";//$NON-NLS-1$
	public static final String STATEFUL_SESSION_CACHE = "stateful-session-cache";//$NON-NLS-1$
	public static final String STATEFUL_SESSION_CLUSTERING = "stateful-session-clustering";//$NON-NLS-1$
	
	
	/**
	 * A message-driven descriptor holds a pool followed by a destination-jndi-name.
	 */
	public static final String MESSAGE_DRIVEN_DESCRIPTOR = "message-driven-descriptor";//$NON-NLS-1$
	public static final String DESTINATION_JNDI_NAME = "destination-jndi-name";//$NON-NLS-1$
	
	//defaults contents
	public static final String DEFAULT_TYPE_ID_VAL = "WebLogic_CMP_RDBMS";//$NON-NLS-1$
	
	public static final String TYPE_VER_6 = "6.0";//$NON-NLS-1$
	public static final String TYPE_VER_51 = "5.1.0";//$NON-NLS-1$ 
	
	/**
	 * Path inside the archive of the file named by IWeblogicCmpRdbmsConstants.FILE_NAME.
	 */
	public static final String DEFAULT_TYPE_STORAGE_VAL = "META-INF/weblogic-cmp-rdbms-jar.xml";//$NON-NLS-1$
	
	/**
	 * createMessageDriven writes this text into the destination-jndi-name of each new
	 * message-driven descriptor.
	 */
	public static final String DEFAULT_DESTINATION_JNDI_VAL = "ToBeDefined";//$NON-NLS-1$
	
}
