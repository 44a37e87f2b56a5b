/*
 * Provides one shared instance of the appinfo helper, built on first request with no schema, and
 * adds debug output. It can dump a node tree to standard output, printing each node's name,
 * namespace, prefix and value, plus the attributes of element nodes. printWBIMBAppInfo reports
 * when an element has no annotation, and otherwise collects the matching appinfo entries through
 * the inherited lookups.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XSDAppInfoUtil extends XSDAppInfoHelper {
	/**
	 * Stays null until getInstance first runs.
	 */
	private static XSDAppInfoUtil fInstance = null;

	protected XSDAppInfoUtil(XSDSchema xsdSchema) {
		super(xsdSchema);
	}

	protected XSDAppInfoUtil() {
		super(null);
	}

	/**
	 * Return the singleton instance of this class
	 */
	public static XSDAppInfoUtil getInstance() {
		// The first call creates the instance through the no-schema constructor, and every later
		// call returns that same object.
		if (fInstance == null)
			fInstance = new XSDAppInfoUtil();

		return fInstance;
	}

	public void printWBIMBAppInfo(XSDElementDeclaration element) {
		List wbimbappinfo = this.getAppInfo(element, "WMQI_APPINFO"); //$NON-NLS-1$
		// The inherited getAppInfo returns null when the element has no annotation.
		if (wbimbappinfo == null) {
			System.out.println("App Info : Null"); //$NON-NLS-1$
			return;
		}

		List wbimbappchild = getAllElements(wbimbappinfo, "WMQI_APPINFO"); //$NON-NLS-1$

	}

	protected void printAppInfo(Node appinfo) {

		if (appinfo == null) {
			System.out.println("Supplied Node is Null"); //$NON-NLS-1$
			return;
		}
		System.out.println("Node Name: " + appinfo.getNodeName() + "  nsURI: " + appinfo.getNamespaceURI() //$NON-NLS-3$
				+ "  nsPrefix: " + appinfo.getPrefix() //$NON-NLS-3$
				+ "  value: " + appinfo.getNodeValue()); //$NON-NLS-1$
		printAttrs(appinfo);
		// Walks depth-first, so each child's whole subtree is printed before its next sibling.
		Node child = appinfo.getFirstChild();
		while (child != null) {

			printAppInfo(child);

			child = child.getNextSibling();
		}

	}

	protected void printAttrs(Node appinfo) {
		// Only elements carry attributes, so text and other node kinds print nothing here.
		if (!(appinfo instanceof Element)) {
			return;
		}
		// Get the map of attributes
		NamedNodeMap amap = ((Element) appinfo).getAttributes();

		for (int i = 0; i < amap.getLength(); i++) {
			// Get the attribute itself from the map
			Node item = amap.item(i);
			if (item instanceof Attr) {
				Attr a = (Attr) item;
				// Get the attribute name and value from it
				String name = a.getName();
				String value = a.getValue();
				System.out.println("     attrName: " + name + "  attrValue: " + value); //$NON-NLS-2$
			}
		}
	}

}
