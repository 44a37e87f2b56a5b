package com.ibm.etools.msg.wsdl.generator.jms;

/**
 * These types of URIs are targeted for providers that use file system type JNDI specifications for the Initial Context.  This is an example: <BR>
 * 	Java.naming.factory.initial=com.sun.jndi.fscontext.RefFSContextFactory<BR>
 * Each RefFS context has four values id: FileName, drive letter, path and JNDI Provider URL.  These are used to identify the context in which queues and topics are contained.  In addition the connection factory name can ge given as well.
 */

public class JMSAddressProviderRefFSContextFactory extends JMSAddressProvider {

	String fFileName;
	String fDriverLetter;
	String fPath;
	String fJNDIProviderURL;

/**
 * Constructor
 * @param companyDomainName
 * @param baseName
 */
	public JMSAddressProviderRefFSContextFactory(final String companyDomainName, final String baseName, String destStyle, String initCtx, String connFactName, String jndiDestName, String jmsProvDestName, String fileName, String driverLetter, String path, String jNDIProviderURL) {
		// The superclass rejects a null domain or base name. The other arguments may be null and
		// are stored as given.
		super(companyDomainName, baseName);
		fDestStyle = destStyle;
		fInitCtxFact = initCtx;
		fJndiConnFactName = connFactName;
		fJndiDestName = jndiDestName;
		fJmsProvDestName = jmsProvDestName;
		fFileName = fileName;
		fDriverLetter = driverLetter;
		fPath = path;
		fJNDIProviderURL = jNDIProviderURL;
	}

	/**
	 * Empty on purpose: all values come from the constructor.
	 */
	@Override
	public void setDefaults() {

	}

/**
 * This method returns the drive letter of the file system
 * @return String
 */
	public String getDriverLetter() {
		return fDriverLetter;
	}

/**
 * This method returns the file name in the FileContext that contains the JNDI objects.
 * @return String
 */
	public String getFileName() {
		return fFileName;
	}

/**
 * This method returns the JNDI provider URL that contains the URL of the FileContext
 * @return String
 */
	public String getJNDIProviderURL() {
		return fJNDIProviderURL;
	}

/**
 * This method returns the file path that contains the JNDI objects.
 * @return String
 */
	public String getPath() {
		return fPath;
	}

}
