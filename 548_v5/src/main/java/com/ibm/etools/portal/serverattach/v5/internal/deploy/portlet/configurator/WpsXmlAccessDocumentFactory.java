/*
 * Chooses the document and parser classes for the configured server version. A static version
 * shared by all instances picks the 5.0 classes for 2 and the 5.1 classes for 3. It starts at 0,
 * so every create method returns null until setWpsVersion is called, and callers treat that null
 * as failure.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import java.util.List;

public class WpsXmlAccessDocumentFactory implements XmlAccessDocumentFactory{
	protected static int wpsversion=0;

	protected WpsXmlAccessDocumentFactory(){
	}

	public static WpsXmlAccessDocumentFactory newInstance (){
		return new WpsXmlAccessDocumentFactory();
	}

	public static void setWpsVersion(int version){
		wpsversion=version;
	}
	
	public WpsFullExportXml createFullExportXml (){
		if(wpsversion==2) return new Wps50FullExportXml();
		else if(wpsversion==3) return new Wps51FullExportXml();
		return null;
	}

	public WpsResetXml createResetXml(List oidList){
		if(wpsversion==2) return new Wps50ResetXml(oidList);
		else if(wpsversion==3) return new Wps51ResetXml(oidList);
		return null;
	}

	public WpsSetupXml createSetupXml (){
		if(wpsversion==2) return new Wps50SetupXml();
		else if(wpsversion==3) return new Wps51SetupXml();
		return null;
	}

	public WpsResponseParser createResponseParser (String userId){
		if(wpsversion==2) return new Wps50ResponseParser(userId);
		else if(wpsversion==3) return new Wps51ResponseParser(userId);
		return null;
	}
}
