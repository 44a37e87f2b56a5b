package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.wsdl.util.WSDLUtil;

/**
 * This class represents JMS providers in general. It provides a set of properties and methods to allow access to similar information. Different providers will requires different information. Also different styles of destination may be used. So, there are differences between WebSphere MQ and BEA Weblogic using JNDI destinations and WebSphere MQ using specification specific destinations.
 */

public abstract class JMSAddressProvider {

	/**
	 * Public constant; nothing in these files reads it.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";

	/**
	 * Set once in the constructor and never changed, so every default derived from it is fixed at
	 * construction.
	 */
	private String fTargetNamespace;

	/**
	 * Package-private so that subclasses in this package can assign these fields directly.
	 * Subclasses that declare private fields of the same name hide them, and the getters here then
	 * return null unless overridden.
	 */
	String fDestStyle;
	String fInitCtxFact;
	String fJndiConnFactName;
	String fJndiDestName;
	String fJmsVenderURL;
	String fJmsProvDestName;

/**
 *  Convstructor.  companyDomainName can be only the root domain, root and second leveld domains.  Even root and second level and third level domains is ok if there are no subdomains.  For example, ibm>com>lotus, can not include a msg domain or anything below it.<BR>
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProvider(final String companyDomainName, final String baseName) {
		super();

		// Both arguments are needed to build the target namespace, so null is rejected before the
		// call rather than handed on.
		if ((companyDomainName == null) || (baseName == null)) {
			throw new IllegalArgumentException();
		}

		fTargetNamespace = WSDLUtil.getTargetNamespaceFromCompanyDomainName(companyDomainName, baseName);
	}

	/**
	 * Subclasses fill their own fields here. It is not called from the constructor, so callers
	 * must invoke it to get any default values.
	 */
	public abstract void setDefaults();

/**
 * This method returns the target namespace derived from the company domain name and base name.
 * @return String
 */
	public String getTargetNamespace() {
		return fTargetNamespace;
	}

/**
 * This method returns the style of destination includes, i.e. 'jndi','queue', 'topic', etc.
 * @return String
 */
	public String getDestStyle() {
		return fDestStyle;
	}

	public String getInitCtxFact() {
		return fInitCtxFact;
	}

/**
 * This method returns the JMS Provider Destination Name
 * @return String
 */
	public String getJmsProvDestName() {
		return fJmsProvDestName;
	}

/**
 * This method returns the vendors specific URL that identifies JMS, such as 'http://ibm.com/ns/mqseries'
 * @return String
 */
	public String getJmsVenderURL() {
		return fJmsVenderURL;
	}

/**
 * This method returns the JNDI Connection Factory Name
 * @return String
 */
	public String getJndiConnFactName() {
		return fJndiConnFactName;
	}

/**
 * This method returns the JNDI destination name
 * @return String
 */
	public String getJndiDestName() {
		return fJndiDestName;
	}
}
