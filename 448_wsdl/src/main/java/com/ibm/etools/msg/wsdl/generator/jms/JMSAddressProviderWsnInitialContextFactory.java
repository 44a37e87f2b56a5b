package com.ibm.etools.msg.wsdl.generator.jms;

/**
 * These types of URIs are targeted for providers that use WsnInitialContextFactory type JNDI specifications for the Initial Context.  This is an example: <BR>
 * 	Java.naming.factory.initial=com.ibm.websphere.naming.WsnInitialContextFactory <BR>
 * Each context has these values: Host Name, Port Number, Target Context and JNDI Provider URL.
 */

public class JMSAddressProviderWsnInitialContextFactory extends JMSAddressProvider {

	String fHostName;
	String fPortNumber;
	String fTargetContext;
	String fJNDIProviderURL;

/**
 * Constructor
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProviderWsnInitialContextFactory(final String companyDomainName, final String baseName, String destStyle, String initCtx, String connFactName, String jndiDestName, String jmsProvDestName, String hostName, String portNumber, String targetContext, String jNDIProviderURL) {
		// The superclass rejects a null domain or base name. All other values are stored as given,
		// with no check.
		super(companyDomainName, baseName);
		fDestStyle = destStyle;
		fInitCtxFact = initCtx;
		fJndiConnFactName = connFactName;
		fJndiDestName = jndiDestName;
		fJmsProvDestName = jmsProvDestName;
		fHostName = hostName;
		fPortNumber = portNumber;
		fTargetContext = targetContext;
		fJNDIProviderURL = jNDIProviderURL;
	}

	/**
	 * Empty on purpose: all values come from the constructor.
	 */
	@Override
	public void setDefaults() {

	}

/**
 * This method returns the host name of the WebSphere endpoint
 * @return String
 */
	public String getHostName() {
		return fHostName;
	}

/**
 * This method returns the JNDI provider URL that contains the URL of the Endpoint
 * @return String
 */
	public String getJNDIProviderURL() {
		return fJNDIProviderURL;
	}

/**
 * This method returns the Port number of the Endpoint
 * @return String
 */
	public String getPortNumber() {
		return fPortNumber;
	}

/**
 * This method returns the Target Context of the Endpoint
 * @return String
 */
	public String getTargetContext() {
		return fTargetContext;
	}

}
