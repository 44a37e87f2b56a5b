package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.xsd.XSDSchema;

/**
 * Common state of the XSD generators: the schema being read and the map of global element name to
 * the element and attribute paths found below it.
 */
public class GenerateDataDefinitionBaseForXsd {

	protected XSDSchema fXsdSchema;
	private HashMap<String, ArrayList<String>> fGlobalElemMap = new HashMap<String, ArrayList<String>>();
	private boolean fDebug = false;

	public GenerateDataDefinitionBaseForXsd(XSDSchema xsdSchema) {
		fXsdSchema = xsdSchema;
	}

	protected void debug(String str) {
		if (fDebug) {
			System.out.println(str);
		}
	}

	public HashMap<String, ArrayList<String>> getGlobalElementMap() {
		return fGlobalElemMap;
	}

	public void setGlobalElementMap(HashMap<String, ArrayList<String>> globalElemMap) {
		fGlobalElemMap = globalElemMap;
	}
}
