/*
 * Shares one eagerly created instance through getInstance. For a node list, it wraps the result of
 * the inherited createDocumentUtil in a TargetType and passes that to the inherited collect
 * overload.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.util.TargetType;

import org.w3c.dom.NodeList;

/**
 * Collects all possible targets
 */
public class TargetCollector extends AttributeCollector {

	private static TargetCollector collector = new TargetCollector();
	
	
	public void collect(NodeList nodes) {
		
		collect(new TargetType(createDocumentUtil(nodes)));
	}

	public static TargetCollector getInstance() {
		return collector;
	}

}
