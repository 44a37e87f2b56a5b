/*
 * Shares one ColorCollector through getInstance. collect builds a ColorType from the attribute
 * list's document helper and hands it to the inherited collect.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.util.ColorType;

import org.w3c.dom.NodeList;

public class ColorCollector extends AttributeCollector {
	private static ColorCollector collector = new ColorCollector();

	public void collect(NodeList attributes) {
		ColorType icon = new ColorType(createDocumentUtil(attributes));
		collect(icon);
	}
	public static  ColorCollector getInstance() {
		return collector;
	}
}
