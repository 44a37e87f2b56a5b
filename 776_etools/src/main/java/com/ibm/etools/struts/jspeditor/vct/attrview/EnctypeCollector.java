/*
 * Shared eager singleton whose `NodeList` collect does nothing, so only inherited data collection
 * fills tables.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview;

import org.w3c.dom.NodeList;

public class EnctypeCollector extends AttributeCollector {
	private static EnctypeCollector collector = new EnctypeCollector();
	
	public static EnctypeCollector getInstance() {
		return collector;
	}
	
	public void collect(NodeList nl) {
	}
}
