/*
 * Reuses the inherited Omnibus log parsing unchanged, overriding only the parser name and the
 * component identity, which is built from a fixed product prefix plus getVersion().
 */
package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * 
 * A Parser configured to parse IBM Tivoli Network Manager IP backend logs.
 */
public class ITNMIPBackendLogParser extends TivoliOmnibusLogParser {
	
	public void setConfiguration(Hashtable table) throws LogParserException {
		super.setConfiguration(table);
	}
	
	protected void setSourceDetail(){
		component = new StringBuffer("IBM Tivoli Network Manager ").append(getVersion()).toString();
		componentType = "IBM Tivoli Network Manager";
	}

	public String getName(){
		return "IBM Tivoli Network Manager IP Backend Log";
	}
}
