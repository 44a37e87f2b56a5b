package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

/**
 * Class used to determine the WPS version to use for the XmlAccess request.
 */
public class WpsXmlAccessDocumentFactory implements XmlAccessDocumentFactory {

    /** WPS Version */
	protected static int version = 0;

	/**
	 * Class Constructor
	 */
	protected WpsXmlAccessDocumentFactory() {
	}

	/**
	 * Gets a new instance of the WpsXmlAccessDocumentFactory
	 * @return Returns a WpsXmlAccessDocumentFactory
	 */
	public static WpsXmlAccessDocumentFactory newInstance() {
		// Every call returns a new factory, but the version it uses is static and shared by all
		// instances.
		return new WpsXmlAccessDocumentFactory();
	}

	/**
	 * Sets the WPS version to use.
	 * @param version
	 */
	public static void setWpsVersion(int version) {
		// This writes a static field, so the version set here applies to every factory in the
		// class loader.
		WpsXmlAccessDocumentFactory.version = version;
	}
    
	/**
	 * Creates a WpsSetupXml object specific to the WPS version
	 * @return Returns a WpsSetupXml object
	 */
	public WpsSetupXml createSetupXml() {
		// The stored version is never read here, so a Wps50 object is returned whatever version
		// was set.
		return new Wps50SetupXml();
	}

	/**
	 * Creates a WpsDeleteXml object specific to the WPS version
	 * @return Returns a WpsDeleteXml object
	 */
	public WpsDeleteXml createDeleteXml() {
		return new Wps50DeleteXml();
	}

	/**
	 * Creates a WpsLocateXml object specific to the WPS version
	 * @return Returns a WpsLocateXml object
	 */
	public WpsLocateXml createLocateXml() {
		return new Wps50LocateXml();
	}

}
