package com.ibm.etools.mft.xpath.internal.util;

import java.util.HashMap;
import java.util.List;

/**
 * Plain holder for the results of scanning an XPath expression. The fields are public and mutable.
 */
public class ScanXPathResult {
	
	//this dictionary contains {variable,node names after variable}.
	public HashMap<String,List<String>> nameOfNodesAfterVariables = new HashMap();
	
	//this dictionary contains {node, namespace}
	public HashMap<String,String> namespacesOfNodes = new HashMap();
}
