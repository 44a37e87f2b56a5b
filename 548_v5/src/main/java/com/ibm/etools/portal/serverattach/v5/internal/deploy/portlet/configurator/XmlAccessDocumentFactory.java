/*
 * Builds the export, reset and setup request documents and the response parser that portal
 * configuration uses.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import java.util.List;

public interface XmlAccessDocumentFactory{
	public WpsFullExportXml createFullExportXml ();
	public WpsResetXml createResetXml(List oidList);
	public WpsSetupXml createSetupXml ();
	public WpsResponseParser createResponseParser (String userId);
}
