package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

/**
 * Each implementation supplies matching setup, delete and locate document builders for one portal
 * version.
 */
public interface XmlAccessDocumentFactory {
	/**
	 * Creates a WpsSetupXml object  
	 * @return Returns a WpsSetupXml object
	 */
	public WpsSetupXml createSetupXml();

	/**
	 * Creates a WpsDeleteXml object
	 * @return Returns a WpsDeleteXml object
	 */
	public WpsDeleteXml createDeleteXml();
	
	/**
	 * Creates a WpsLocateXml object
	 * @return Returns a WpsLocateXml object
	 */
	public WpsLocateXml createLocateXml();
}
