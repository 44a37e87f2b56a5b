package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import org.eclipse.core.runtime.IPath;

/**
 * This class represents specific JMS providers using JNDI Queue and Topic names. Two are needed.  One is the connection factory name. The other is the Queue or Topic name to be associated with that connection factory.
 */

public class JMSAddressProviderNeutralWithJNDIReference extends JMSAddressProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";

	/**
	 * These fields hide the superclass fields of the same names. Only the overridden getters read
	 * these copies.
	 */
	private String fDestStyle;
	private String fJmsVenderURL;
	private String fInitCtxFact;
	private String fJndiProvURL;
	private String fJndiConnFactName;
	private String fJndiDestName;

/**
 * Constructor.  companyDomainName can be only the root domain, root and second leveld domains.  Even root and second level and third level domains is ok if there are no subdomains.  For example, ibm>com>lotus, can not include a msg domain or anything below it.<BR>
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProviderNeutralWithJNDIReference(final String companyDomainName, final String baseName) {
		super(companyDomainName, baseName);
	}

	@Override
	public void setDefaults() {

		// set defaults
		setDestStyle(SOAPJMSBindingGenerationConstants.DESTINATION_STYLE_VALUES[1]);

		setJmsVenderURL("http://ibm.com/ns/mqseries");
		// The default JNDI provider URL is fixed to localhost on port 2809 and does not depend on
		// the namespace.
		setJndiProvURL("iiop://localhost:2809");

		// connection factory name is the namespace path followed by "aQCF"
		IPath path = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(getTargetNamespace());

		path = path.append("aQCF");

		setJndiConnFactName(path.toString());

		// The path is fetched again because the earlier path already ends in "aQCF". For namespace
		// path "a/b" the results are "a/b/aQCF" and "a/b/aQueue".
		path = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(getTargetNamespace());

		path = path.append("aQueue");
		setJndiDestName(path.toString());

	}

/**
 * Returns the JMS style: 'topic' or 'queue'.
 * @return String
 */
	@Override
	public String getDestStyle() {
		// Always "queue"; the value given to setDestStyle is ignored by this getter.
		return SOAPJMSBindingGenerationConstants.DESTINATION_STYLE_VALUES[1];
	}

/**
 * This method returns the Initial Context Factory class path
 * @return String
 */
	@Override
	public String getInitCtxFact() {
		return fInitCtxFact;
	}

	/**
	 * Returns this class's field. The inherited getJmsVenderURL returns the superclass field,
	 * which this class never sets.
	 */
	public String getJmsVendorURL() {
		return fJmsVenderURL;
	}

/**
 * Sets the queue/topic designator.
 * @param string
 */
	public void setDestStyle(String string) {
		fDestStyle = string;
	}

/**
 * Sets the initial context factory class path
 * @param string
 */
	public void setInitCtxFact(String string) {
		fInitCtxFact = string;
	}

	public void setJmsVenderURL(String string) {
		fJmsVenderURL = string;
	}

	@Override
	public String getJndiConnFactName() {
		return fJndiConnFactName;
	}

	@Override
	public String getJndiDestName() {
		return fJndiDestName;
	}

	public String getJndiProvURL() {
		return fJndiProvURL;
	}

	public void setJndiConnFactName(String string) {
		fJndiConnFactName = string;
	}

	public void setJndiDestName(String string) {
		fJndiDestName = string;
	}

	public void setJndiProvURL(String string) {
		fJndiProvURL = string;
	}

}
