/*
 * Keeps one process-wide map from namespace URI to prefix and turns a namespace plus local name
 * into a prefixed name. getInstance creates the single instance on its first call, so every caller
 * shares the same map until setNSURIToNSPrefixMap or initNSURIToNSPrefixMap replaces it.
 */
package com.ibm.etools.mft.esql.lineage.data.source;

import java.util.HashMap;

import org.eclipse.xsd.XSDFeature;

public class GenerateDataDefinitionHelper
{

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

	// Map <nsURI> --> <nsPrefix>
	private HashMap<String, String> fNSURIToNSPrefixMap = new HashMap<String, String>();	

	private static GenerateDataDefinitionHelper fInstance = null;
	
	protected GenerateDataDefinitionHelper() {
	}

	public static GenerateDataDefinitionHelper getInstance() {
		if(fInstance == null) {
         fInstance = new GenerateDataDefinitionHelper();
      }
      return fInstance;
	}

	public HashMap<String, String> getNSURIToNSPrefixMap() {
		return fNSURIToNSPrefixMap;
	}

	public void setNSURIToNSPrefixMap(HashMap<String, String> map) {
		fNSURIToNSPrefixMap = map;
	}

	/**
	 * Drops all registered prefixes by starting a fresh map; any reference obtained earlier from
	 * getNSURIToNSPrefixMap still points at the old map.
	 */
	public void initNSURIToNSPrefixMap() {
		fNSURIToNSPrefixMap = new HashMap<String, String>();
	}

	// Register the prefix of a namespace URI
	public void addNSURIToNSPrefix (String uri, String prefix) {
		// A later call with the same URI overwrites the earlier prefix.
		getNSURIToNSPrefixMap().put(uri, prefix);			
	}	

	/**
	 * Returns name unchanged when the URI is null, blank or has no registered prefix; otherwise
	 * returns prefix:name. For example, a URI mapped to ns1 with the name Order gives ns1:Order.
	 */
	public String getNSPrefixedName (String uri, String name) {
		String nsPrefixedName = name;
		
		//if the uri is null or empty, return the name as it is.
		if (uri == null || uri.trim().isEmpty())
			return nsPrefixedName;
		
		String prefix = getNSPrefix(uri);
		nsPrefixedName = (prefix == null) ? name : prefix + ":" + name;
		return nsPrefixedName; 
	}

	public String getNSPrefixedName (XSDFeature xsdFeature) {
		return getNSPrefixedName (xsdFeature.getTargetNamespace(), xsdFeature.getName());
	}

	public  String getNSPrefix(String uri) {
		String result = (String)getNSURIToNSPrefixMap().get(uri);
		return result;
	}
}
