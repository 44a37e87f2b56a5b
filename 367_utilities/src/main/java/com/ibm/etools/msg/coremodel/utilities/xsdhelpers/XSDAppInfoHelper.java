/*
 * Reads and writes appinfo entries inside the XSD annotations of schema components, working
 * directly on their DOM elements. getAppInfo fetches the appinfo elements with a given source from
 * a component's annotation. getFirstElement and getAllElements then search those elements for
 * descendants with a tag, in list order. The advisory readers build on this to return the level88
 * values, the initialValue kind and value attributes, and the declaration named by dependingOn.
 * The create and remove helpers change the annotation's DOM in place, and getOrCreateAppInfo
 * reuses the first matching appinfo before it adds a new one.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XSDAppInfoHelper extends com.ibm.etools.msg.coremodel.resource.mxsd.XSDAnnotationBaseHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public XSDAppInfoHelper(XSDSchema aXSDSchema) {
		super(aXSDSchema);
	}

	/**
	 * Finds the advisory dependingOn appinfo and returns the element declaration it refers to
	 */
	public XSDElementDeclaration getDependingOnElement(XSDElementDeclaration anElement) {
		Element elem = null;
		// A null list means the component has no annotation; an empty list falls through
		// getFirstElement to null.
		List appinfolist = getAppInfo(anElement, "http://www.wsadie.com/appinfo");

		if (appinfolist == null) {
			return null;
		}

		getAdvisoryValidValues(anElement);

		elem = getFirstElement(appinfolist, "dependingOn");

		if (elem == null) {
			return null;
		}

		String xsdelemname = (elem.getFirstChild().getNodeValue());

		// The dependingOn text is used as an EMF URI fragment within the schema's resource;
		// getEObject returns null when no object matches, so an unresolved name also gives null.
		XSDElementDeclaration xde = (XSDElementDeclaration) anElement.getSchema().eResource().getEObject(xsdelemname);

		return xde;
	}

	public List getAdvisoryValidValues(XSDElementDeclaration anElement) {
		List allvaluelist = new ArrayList();
		//
		//		<appinfo source="http://www.wsadie.com/appinfo">
		//		<!-- use enumeration type to export 88 items -->      
		//
		//		<level88>M</level88>
		//		<level88>D</level88>
		//</appinfo>

		List appinfolist = getAppInfo(anElement, "http://www.wsadie.com/appinfo");

		if (appinfolist == null) {
			return null;
		}

		// No appinfo or no level88 entries both give null, not an empty list, so callers must
		// null-check.
		List alllevel88list = getAllElements(appinfolist, "level88");

		if (alllevel88list.isEmpty()) {
			return null;
		}

		String eval = null;

		Element elem = null;
		Iterator iter = alllevel88list.iterator();

		while (iter.hasNext()) {
			elem = (Element) iter.next();
			// Takes the first child node's value; for <level88>M</level88> and
			// <level88>D</level88> the result is ["M", "D"].
			eval = elem.getFirstChild().getNodeValue();
			allvaluelist.add(eval);
		}

		return allvaluelist;
	}

	/**
	 * Returns the kind attribute of the initialValue appinfo element,
	 * or null if there is none.
	 * @param arg
	 * @return string
	 */
	public String getInitialValueKind(XSDElementDeclaration arg) {
		// Null comes only from a missing initialValue element, since DOM getAttribute does not
		// return null for an absent attribute.
		Element elem = getInitialValueElement(arg);
		if (elem == null) {
			return null;
		}
		return elem.getAttribute("kind");
	}

	/**
	 * Returns the value attribute of the initialValue appinfo element,
	 * or null if there is none.
	 * @param arg
	 * @return string
	 */
	public String getInitialValueStringValue(XSDElementDeclaration arg) {
		Element elem = getInitialValueElement(arg);
		if (elem == null) {
			return null;
		}
		return elem.getAttribute("value");
	}

	/*
	 * Returns the first initialValue element of the advisory appinfo.
	 */
	protected Element getInitialValueElement(XSDElementDeclaration anElement) {
		List appinfolist = new ArrayList();
		appinfolist = getAppInfo(anElement, "http://www.wsadie.com/appinfo");

		if (appinfolist == null) {
			return null;
		}

		return getFirstElement(appinfolist, "initialValue");
	}

	protected List getAppInfo(XSDConcreteComponent aComponent, String sourceuri) {
		XSDAnnotation annotation = getAnnotation(aComponent, false);

		if (annotation == null) {
			return null;
		}

		return annotation.getApplicationInformation(sourceuri);
	}

	/**
	 * Asks for the annotation with the create flag set to true, where getAppInfo passes false,
	 * then appends the new appinfo to the annotation's DOM element.
	 */
	protected Element createAppInfo(XSDConcreteComponent aComponent, String sourceuri) {
		XSDAnnotation annotation = getAnnotation(aComponent, true);
		Element appInfo = annotation.createApplicationInformation(sourceuri);
		annotation.getElement().appendChild(appInfo);

		return appInfo;
	}

	protected Element getOrCreateAppInfo(XSDConcreteComponent aComponent) {
		// Uses WMQI_APPINFO as the default source.
		return getOrCreateAppInfo(aComponent, "WMQI_APPINFO");
	}

	protected Element getOrCreateAppInfo(XSDConcreteComponent aComponent, String sourceuri) {
		List appInfoList = getAppInfo(aComponent, sourceuri);

		// No annotation: create one appinfo and return it directly; an empty list gets a new
		// appinfo added so get(0) below returns it.
		if (appInfoList == null) {
			return createAppInfo(aComponent, sourceuri);
		} else if (appInfoList.isEmpty()) {
			appInfoList.add(createAppInfo(aComponent, sourceuri));
		}

		/*
		 * Use the first appinfo found -
		 *  There can be preexisting appinfo elements with
		 *  the same source we are adding, since the
		 *  XSDAnnotation attachment exposes a
		 *  collection for appinfo
		 */
		return (Element) appInfoList.get(0);
	}

	/**
	 * getElementsByTagName matches all descendants in document order, not only direct children.
	 */
	protected Element getFirstChildElement(Element aParentElement, String aChildTag) {
		NodeList list = aParentElement.getElementsByTagName(aChildTag);

		if (list.getLength() > 0) {
			return (Element) list.item(0);
		}

		return null;
	}

	/**
	 * Appinfo elements are tried in list order: if the first has no match and the second has two,
	 * the second's first match is returned.
	 */
	protected Element getFirstElement(List appInfoList, String aTag) {
		Iterator it = appInfoList.iterator();

		while (it.hasNext()) {
			Element appinfo = (Element) it.next();
			printAppInfo(appinfo);

			NodeList list = appinfo.getElementsByTagName(aTag);

			if (list.getLength() > 0) {
				return (Element) list.item(0);
			}
		}
		return null;
	}

	/**
	 * Collects every match from each appinfo in list then document order; gives an empty list,
	 * never null, when nothing matches.
	 */
	protected List getAllElements(List appInfoList, String aTag) {
		List elementList = new ArrayList();

		Element appinfoElement = null;
		Element childElement = null;
		Iterator it = appInfoList.iterator();

		while (it.hasNext()) {
			appinfoElement = (Element) it.next();
			printAppInfo(appinfoElement);
			NodeList list = appinfoElement.getElementsByTagName(aTag);

			for (int i = 0; i < list.getLength(); i++) {
				childElement = (Element) list.item(i);
				elementList.add(childElement);
			}
		}

		return elementList;
	}

	/**
	 * Matches must be direct children of parentElement, since DOM removeChild throws for a node
	 * that is not its child.
	 */
	protected void removeAllChildElements(Element parentElement, String aChildTag) {
		NodeList list = parentElement.getElementsByTagName(aChildTag);

		Element e = null;

		// The node list is live, so remove from the end to not skip entries
		for (int i = list.getLength() - 1; i >= 0; i--) {
			e = (Element) list.item(i);
			parentElement.removeChild(e);
		}
	}

	/**
	 * Only the first match in document order is removed; it must be a direct child for removeChild
	 * to succeed.
	 */
	protected void removeFirstChildElement(Element parentElement, String aChildTag) {
		NodeList list = parentElement.getElementsByTagName(aChildTag);
		Element e = null;
		if (list.getLength() > 0) {
			e = (Element) list.item(0);
			parentElement.removeChild(e);
		}
	}

	private void printAppInfo(Node appinfo) {
		Node node = appinfo.getFirstChild();

		while (node != null) {
			printAppInfo(node);
			node = node.getNextSibling();
		}
	}
}
