package com.ibm.etools.msg.wsdl.generator.jms;

/**
 * These types of URIs are targeted for providers that use LDAP type JNDI specifications for the Initial Context.  This is an example: <BR>
 * 	Java.naming.factory.initial=com.sun.jndi.ldap.LdapCtxFactory<BR>
 * Each LDAP context has three values: host name, LDAP context name and JNDI Provider URL.  These are used to identify the context in which queues and topics are contained.  In addition the connection factory name can ge given as well.
 */

public class JMSAddressProviderLdapCtxFactory extends JMSAddressProvider {

	String fHostName;
	String fLDAPContextName;
	String fJNDIProviderUrl;

/**
 * Constructor
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProviderLdapCtxFactory(final String companyDomainName, final String baseName, String destStyle, String initCtx, String connFactName, String jndiDestName, String jmsProvDestName, String hostName, String ldapContextName, String jNDIProviderUrl) {
		// The superclass constructor rejects a null domain or base name before any field here is
		// set.
		super(companyDomainName, baseName);
		fDestStyle = destStyle;
		fInitCtxFact = initCtx;
		fJndiConnFactName = connFactName;
		fJndiDestName = jndiDestName;
		fJmsProvDestName = jmsProvDestName;
		fHostName = hostName;
		fLDAPContextName = ldapContextName;
		fJNDIProviderUrl = jNDIProviderUrl;
	}

	/**
	 * Empty on purpose: every value comes through the constructor, and there is nothing to
	 * default.
	 */
	@Override
	public void setDefaults() {

	}

/**
 * This method returns the host name that the LDAP server is on
 * @return String
 */
	public String getHostName() {
		return fHostName;
	}

/**
 * This method returns the JNDI provider URL
 * @return String
 */
	public String getJNDIProviderUrl() {
		return fJNDIProviderUrl;
	}

/**
 * This method returns the LDAP context name that contains the JNDI objects.
 * @return String
 */
	public String getLDAPContextName() {
		return fLDAPContextName;
	}

}
