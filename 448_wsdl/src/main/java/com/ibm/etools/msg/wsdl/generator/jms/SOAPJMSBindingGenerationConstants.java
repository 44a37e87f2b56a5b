/*
 * Constants for generating SOAP over JMS bindings: display names of JMS providers, the initial
 * context factory class usually paired with each, defaults for the provider, destination style,
 * destination and connection factory, and the separators and prefixes used in JMS URIs. As
 * interface fields, each one is implicitly public, static and final. The address providers in this
 * package read DESTINATION_STYLE_VALUES by index, and index 1, "queue", is the style they set by
 * default.
 */
package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.wsdl.IWSDLMsgModelNLMessages;

public interface SOAPJMSBindingGenerationConstants {

	// JMS Providers support lists
	public final String JMS_PROVIDER_ACTIVEMQ = "ActiveMQ"; //$NON-NLS-1$
	public final String JMS_PROVIDER_WEBLOGIC = "BEA Weblogic"; //$NON-NLS-1$
	public final String JMS_PROVIDER_FIORANOMQ = "FioranoMQ"; //$NON-NLS-1$
	public final String JMS_PROVIDER_IBMMQ = "WebSphere MQ"; //$NON-NLS-1$
	/**
	 * Unlike the literal names around it, this name and the generic LDAP, file and user-defined
	 * names come from the localized message class. Their text can therefore differ by locale, so
	 * compare them by value rather than against a fixed string.
	 */
	public final String JMS_PROVIDER_IBMSIB = IWSDLMsgModelNLMessages.WSDLGen_WizardPage_JMS_Provider_name_websphere_client;
	public final String JMS_PROVIDER_JBOSS = "JBoss"; //$NON-NLS-1$
	public final String JMS_PROVIDER_JONAS = "JOnAS"; //$NON-NLS-1$
	public final String JMS_PROVIDER_JORAM = "Joram"; //$NON-NLS-1$
	public final String JMS_PROVIDER_OPENJMS = "OpenJMS"; //$NON-NLS-1$
	public final String JMS_PROVIDER_ORACLEOEMS = "Oracle OEMS"; //$NON-NLS-1$
	public final String JMS_PROVIDER_SEEBEYOND = "SeeBeyond"; //$NON-NLS-1$
	public final String JMS_PROVIDER_SONICMQ = "SonicMQ"; //$NON-NLS-1$
	public final String JMS_PROVIDER_SWIFTMQ = "SwiftMQ"; //$NON-NLS-1$
	public final String JMS_PROVIDER_TIBCOEMS = "Tibco EMS"; //$NON-NLS-1$
	public final String JMS_PROVIDER_LDAP = IWSDLMsgModelNLMessages.WSDLGen_WizardPage_JMS_Provider_name_generic_ldap;	
	public final String JMS_PROVIDER_FILE = IWSDLMsgModelNLMessages.WSDLGen_WizardPage_JMS_Provider_name_generic_file;
	public final String JMS_PROVIDER_USER_DEFINED = IWSDLMsgModelNLMessages.WSDLGen_WizardPage_JMS_Provider_name_user_defined;

	// typical or default JNDI values
	public final String JNDI_ActiveMQ = "org.apache.activemq.jndi.ActiveMQInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_BEA_WebLogic = "weblogic.jndi.WLInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_FioranoMQ = "fiorano.jms.runtime.naming.FioranoInitialContextFactory"; //$NON-NLS-1$
	/**
	 * Same class name as JNDI_Generic_File, just as JNDI_SonicMQ equals JNDI_Generic_LDAP. A
	 * factory class name alone cannot tell which provider it came from.
	 */
	public final String JNDI_IBM_MQ = "com.sun.jndi.fscontext.RefFSContextFactory"; //$NON-NLS-1$
	public final String JNDI_IBM_SIBC = "com.ibm.websphere.naming.WsnInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_JBoss = "org.jnp.interfaces.NamingContextFactory"; //$NON-NLS-1$
	public final String JNDI_JOnAS = "org.objectweb.carol.jndi.spi.MultiOrbInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_Joram = "fr.dyade.aaa.jndi2.client.NamingContextFactory"; //$NON-NLS-1$
	public final String JNDI_OpenJMS = "org.exolab.jms.jndi.InitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_Oracle_OEMS = "com.evermind.server.ApplicationClientInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_SeeBeyond = "com.stc.is.naming.NamingContextFactory"; //$NON-NLS-1$
	public final String JNDI_SonicMQ = "com.sun.jndi.ldap.LdapCtxFactory"; //$NON-NLS-1$
	public final String JNDI_SwiftMQ = "com.swiftmq.jndi.InitialContextFactoryImpl"; //$NON-NLS-1$
	public final String JNDI_Tibco_EMS = "com.tibco.tibjms.naming.TibjmsInitialContextFactory"; //$NON-NLS-1$
	public final String JNDI_Generic_File = "com.sun.jndi.fscontext.RefFSContextFactory"; //$NON-NLS-1$
  public final String JNDI_Generic_LDAP = "com.sun.jndi.ldap.LdapCtxFactory"; //$NON-NLS-1$

	// JMS Defaults
	public final String DESTINATION_STYLE_DEFAULT = "jndi"; //$NON-NLS-1$
	/**
	 * Aliases the WebSphere MQ display name, so renaming that constant also changes the default
	 * provider.
	 */
	public final String JMS_PROVIDER_DEFAULT = JMS_PROVIDER_IBMMQ;
	public final String DESTINATION_NAME_DEFAULT = ""; //$NON-NLS-1$
	public final String CONNECTION_FACTORY_DEFAULT = ""; //$NON-NLS-1$

	// style values
	public final String[] DESTINATION_STYLE_VALUES = new String[] {"jndi", "queue"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Joins one key=value pair to the next. For example, priority=4 and timeToLive=1000 become
	 * "priority=4&timeToLive=1000".
	 */
	public final String JMS_URI_PROPERTIES_SEPARATOR = "&"; //$NON-NLS-1$

	/**
	 * The deprecated "jms:/" form begins with this prefix too. A prefix test on "jms:" alone
	 * accepts both forms, so test the longer one first when they must be told apart.
	 */
	public final String JMS_URI_PROTOCOL = "jms:"; //$NON-NLS-1$

	// protocol prefix of the deprecated "jms:/" form of JMS URIs
	public final String DEPRECATED_JMS_URI_PROTOCOL = JMS_URI_PROTOCOL + "/"; //$NON-NLS-1$

	public final String KEY_VALUE_SEPARATOR = "="; //$NON-NLS-1$

	/**
	 * Five characters long, so substring(5) of a key that starts with it gives the rest of the
	 * name.
	 */
	public final String JNDI_PARAMETER_PREFIX = "jndi-"; //$NON-NLS-1$
	
}
