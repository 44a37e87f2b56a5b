package com.ibm.etools.msg.wsdl.generator.jms;

import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

/**
 * This class represents specific JMS providers specification non-compliant Generic URL.<P>
 * These are very similar to JNDI. However, since the JMS specification does not specify vendor names, the vendor specific components of the name must be known, thus, an additional namespace for implemenation specific extensions is used.<BR>
 * These URI's will need client binding or configuration to be used.</P>
 */

public class JMSAddressProviderSpecific extends JMSAddressProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp - All Rights Reserved.";

	/**
	 * Hides the superclass field, so the inherited getJmsVenderURL returns null. Use
	 * getJmsVendorURL instead.
	 */
	private String fJmsVenderURL;

	private String fServerName;
	private String fPort;
	private String fQueueManagerName;
	private String fQueueName;

	/**
	 * @param companyDomainName
	 * @param baseName
	 */
	public JMSAddressProviderSpecific(final String companyDomainName, final String baseName) {
		super(companyDomainName, baseName);
	}

	/**
	 * This method returns the vendor/namespace for the implemenation protocol.
	 * @return  String
	 */
	public String getJmsVendorURL() {
		return fJmsVenderURL;
	}

	@Override
	public void setDefaults() {

		// These defaults replace any queue manager or queue name set before this call. The port is
		// left alone, so it stays null unless set.
		fQueueManagerName = "qmgr";
		fQueueName = "queue";

		this.fJmsVenderURL = "http://ibm.com/ns/mqseries"; //$NON-NLS-1$

		// The server name is the domain taken from the target namespace.
		setServerName(MSGURIToPackageGeneratorHelper.getDomainFromNamespaceURI(getTargetNamespace()));

	}

	/**
	 * This method sets the vendor/namespace for the implemenation protocol.
	 * @param string
	 */
	public void setJmsVenderURL(String string) {
		fJmsVenderURL = string;
	}

	/**
	 * This method returns the implemenation specific portion of a jmsdestinationurl media type extensibility element.<BR>The form of the string is:<br>
	 * mq://"serverName":"port"/"queueManagerName"#"queueName"<P>
	 * The port part is left out when no port is set.</P>
	 * @return String
	 */
	public String getJmsImplSpecURL() {

		StringBuffer url = new StringBuffer();

		url.append("mq://"); //$NON-NLS-1$
		url.append(getServerName());

		String port = ""; //$NON-NLS-1$
		if (getPort() != null) {
			port = ":" + getPort(); //$NON-NLS-1$
		}

		url.append(port).append("/"); //$NON-NLS-1$
		url.append(getQueueManagerName());
		url.append("#"); //$NON-NLS-1$
		url.append(getQueueName());

		return (url.toString());
	}

	/**
	 * This method returns the port that the provider lives on
	 * @return String
	 */
	public String getPort() {
		return fPort;
	}

	/**
	 * This method returns the name of the Queue Manager to use
	 * @return String
	 */
	public String getQueueManagerName() {
		return fQueueManagerName;
	}

	/**
	 * This method returns the Name of the Queue
	 * @return String
	 */
	public String getQueueName() {
		return fQueueName;
	}

	/**
	 * This method returns the provider's Server name
	 * @return String
	 */
	public String getServerName() {
		return fServerName;
	}

	/**
	 * This method sets the port that the provider lives on
	 * @param string
	 */
	public void setPort(String string) {
		fPort = string;
	}

	/**
	 * This method sets the name of the Queue Manager to use
	 * @param string
	 */
	public void setQueueManagerName(String string) {
		fQueueManagerName = string;
	}

	/**
	 * This method sets the Name of the Queue
	 * @param string
	 */
	public void setQueueName(String string) {
		fQueueName = string;
	}

	/**
	 * This method sets the provider's Server name
	 * @param string
	 */
	public void setServerName(String string) {
		fServerName = string;
	}

}
