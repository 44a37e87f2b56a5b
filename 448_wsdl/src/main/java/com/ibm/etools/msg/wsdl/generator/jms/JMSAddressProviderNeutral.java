package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import org.eclipse.core.runtime.IPath;

/**
 * This class represents specific JMS providers specification compliant Generic URL.  This class can stand alone. A JMS URI with Implemenation Specific elements does not, it must be paired with a Neutral JMS URI.*<P>
 * A specification conformant URL is sufficient to establish connections. These are very similar to JNDI connections. However, since the JMS specification does not specify vendor names, the vendor specific components of the name will not be known unless some additional information is added as additional Extensibility Elements in WSDL.  It is recommended but not required to include the additional implementation specific information.*<P>
 * A specification conformant JMS URI has the form jms:queue://qname or jms:topic://tname, and JMS URI has the form jnid://... where ... depends on the JMS implementation.</P> This class deals with the specification conformant URI with 'jms:'.
 */

public class JMSAddressProviderNeutral extends JMSAddressProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";

	/**
	 * These private fields hide the package-private fields of the same names in the superclass.
	 * Only getters overridden here see the values set by this class.
	 */
	private String fDestStyle;
	private String fJmsVenderURL;
	private String fInitCtxFact;
	private String fJmsProvDestName;
/**
 * Convstructor.  companyDomainName can be only the root domain, root and second leveld domains.  Even root and second level and third level domains is ok if there are no subdomains.  For example, ibm>com>lotus, can not include a msg domain or anything below it.<BR>
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProviderNeutral(final String companyDomainName, final String baseName) {
		super(companyDomainName, baseName);
	}

	@Override
	public void setDefaults() {

		// Index 1 of DESTINATION_STYLE_VALUES is "queue". This stores into the hiding field only;
		// getDestStyle returns the constant directly and does not read it.
		setDestStyle(SOAPJMSBindingGenerationConstants.DESTINATION_STYLE_VALUES[1]);

		// destination name is the namespace path followed by "aQueue"
		IPath path = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(getTargetNamespace());

		// For example, a namespace path "com/acme/orders" becomes "com/acme/orders/aQueue".
		path = path.append("aQueue");

		setJmsProvDestName(path.toString());

		// Writes the hiding field. The inherited getJmsVenderURL still returns the superclass
		// field, so only getJmsVendorURL sees this value.
		setJmsVenderURL("http://ibm.com/ns/mqseries");

	}

/**
 * Returns the JMS style: 'topic' or 'queue'.
 * @return String
 */
	@Override
	public String getDestStyle() {
		// Always "queue", whatever was stored through setDestStyle.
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

	@Override
	public String getJmsProvDestName() {
		return fJmsProvDestName;
	}

	/**
	 * Spelled "Vendor", unlike the inherited "Vender" getter. This is the one that returns the
	 * value set in this class.
	 */
	public String getJmsVendorURL() {
		return fJmsVenderURL;
	}

	private void setDestStyle(String destStyle) {
		fDestStyle = destStyle;
	}

/**
 * Sets the initial context factory class path.
 * @param initCtxFact
 */
	public void setInitCtxFact(String initCtxFact) {
		fInitCtxFact = initCtxFact;
	}

	public void setJmsProvDestName(String string) {
		fJmsProvDestName = string;
	}

	public void setJmsVenderURL(String string) {
		fJmsVenderURL = string;
	}

}
