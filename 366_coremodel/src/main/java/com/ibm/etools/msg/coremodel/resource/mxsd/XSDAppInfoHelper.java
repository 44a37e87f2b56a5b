package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class for handling AppInfo elements as supported by WSADIE/XSD language.
 * 
 *  
 */
public class XSDAppInfoHelper extends XSDAnnotationBaseHelper {


	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDAppInfoHelper.class, "WBIMessageModel");

	/**
	 * Constructor for XSDAppInfoHelper.
	 * 
	 * @param xsdSchema
	 */
	public XSDAppInfoHelper(XSDSchema xsdSchema) {
		super(xsdSchema);

		tc.entry("XSDAppInfoHelper", new Object[] { xsdSchema }); //$NON-NLS-1$

		tc.exit("XSDAppInfoHelper"); //$NON-NLS-1$

	}

	/**
	 * Reads and returns the "depending on" information from the passed in element containing the
	 * appinfo
	 * 
	 * @param element
	 */
	public XSDElementDeclaration getDependingOnElement(XSDElementDeclaration element) {
		tc.entry("getDependingOnElement", new Object[] { element }); //$NON-NLS-1$

		XSDElementDeclaration dependingOnField = null;

		// Returns null when the element has no annotation, so callers must treat a missing
		// annotation and a missing dependingOn entry alike.
		List appinfo = this.getAppInfo(element, "http://www.wsadie.com/appinfo"); //$NON-NLS-1$

		if (appinfo == null) {
			tc.exit("getDependingOnElement", null); //$NON-NLS-1$
			return null;
		}

		// The returned list is never read here; the call only adds trace output and may walk the
		// appinfo DOM a second time.
		List nodeList = getAdvisoryValidValues(element);

		// First get the dependingOn elemnet
		Element dependingOnNode = getFirstElement(appinfo, "dependingOn"); //$NON-NLS-1$

		if (dependingOnNode == null) {
			tc.exit("getDependingOnElement", null); //$NON-NLS-1$
			return null;
		}

		// Now get the appinfoString
		String dependingOnFieldString = null;

		// The first child of dependingOn must be a text node holding the referenced field's URI
		// fragment; an empty dependingOn element throws a NullPointerException here.
		dependingOnFieldString = dependingOnNode.getFirstChild().getNodeValue();

		// The fragment is resolved within the resource of the element's own schema, so a field in
		// another resource cannot be found; an unknown fragment yields null.
		dependingOnField = (XSDElementDeclaration) element.getSchema().eResource().getEObject(dependingOnFieldString);

		tc.exit("getDependingOnElement", dependingOnField); //$NON-NLS-1$

		return dependingOnField;

	}

	/**
	 * Reads and returns the list of allowed values from the passed in element containing the
	 * appinfo
	 * 
	 * @param element
	 */
	public List getAdvisoryValidValues(XSDElementDeclaration element) {
		tc.entry("getAdvisoryValidValues", new Object[] { element }); //$NON-NLS-1$

		List allowedValues = new ArrayList();

		// A null result covers both "no annotation" and "no level88 entries"; callers never get an
		// empty list.
		List appinfo = this.getAppInfo(element, "http://www.wsadie.com/appinfo"); //$NON-NLS-1$

		if (appinfo == null) {
			tc.exit("getAdvisoryValidValues", null); //$NON-NLS-1$
			return null;
		}

		List advisoryValues = getAllElements(appinfo, "level88"); //$NON-NLS-1$

		if (advisoryValues.isEmpty()) {
			tc.exit("getAdvisoryValidValues", null); //$NON-NLS-1$
			return null;
		}

		Element advisoryValue = null;
		for (Iterator iter = advisoryValues.iterator(); iter.hasNext();) {
			advisoryValue = (Element) iter.next();
			// Each level88 element must have a first child, and only that child's node value is
			// kept, so a value split across several text nodes is truncated.
			allowedValues.add(advisoryValue.getFirstChild().getNodeValue());
		}
		tc.exit("getAdvisoryValidValues", allowedValues); //$NON-NLS-1$

		return allowedValues;

	}

	/**
	 * Reads and returns the initial value information from the passed in element containing the
	 * appinfo
	 * 
	 * @param element
	 */
	public String getInitialValueKind(XSDElementDeclaration element) {
		tc.entry("getInitialValueKind", new Object[] { element }); //$NON-NLS-1$

		Element initialValueNode = this.getInitialValueElement(element);

		if (initialValueNode == null) {
			tc.exit("getInitialValueKind", null); //$NON-NLS-1$
			return null;
		}

		// DOM getAttribute returns an empty string, not null, when the attribute is absent, so
		// null here means only that no initialValue element exists.
		String kind = initialValueNode.getAttribute("kind"); //$NON-NLS-1$
		tc.exit("getInitialValueKind", kind); //$NON-NLS-1$

		return kind;

	}

	/**
	 * Reads and returns the initial value information from the passed in element containing the
	 * appinfo
	 * 
	 * @param element
	 */
	public String getInitialValueStringValue(XSDElementDeclaration element) {
		tc.entry("getInitialValueStringValue", new Object[] { element }); //$NON-NLS-1$

		Element initialValueNode = this.getInitialValueElement(element);

		if (initialValueNode == null) {
			tc.exit("getInitialValueStringValue", null); //$NON-NLS-1$
			return null;
		}

		String stringValue = initialValueNode.getAttribute("value"); //$NON-NLS-1$
		tc.exit("getInitialValueStringValue", stringValue); //$NON-NLS-1$

		return stringValue;

	}

	/**
	 * Returns the element for the first initial value.
	 * 
	 * @param element
	 */
	protected Element getInitialValueElement(XSDElementDeclaration element) {
		tc.entry("getInitialValueElement", new Object[] { element }); //$NON-NLS-1$

		List nodeList = new ArrayList();

		List appinfo = this.getAppInfo(element, "http://www.wsadie.com/appinfo"); //$NON-NLS-1$

		if (appinfo == null) {
			tc.exit("getInitialValueElement", null); //$NON-NLS-1$
			return null;
		}

		// Only the first initialValue found across all appinfo entries is used; later ones are
		// ignored.
		Element retval = getFirstElement(appinfo, "initialValue"); //$NON-NLS-1$

		tc.exit("getInitialValueElement", retval); //$NON-NLS-1$
		return retval;

	}

	/**
	 * Retrieve all values for the Application Information.
	 * 
	 * @param component
	 * @param source 
	 * @return list of the Application Information elements
	 */
	protected List getAppInfo(XSDConcreteComponent component, String source) {
		tc.entry("getAppInfo", new Object[] { component, source }); //$NON-NLS-1$

		// Passing false keeps reads from creating an annotation as a side effect.
		XSDAnnotation annotation = getAnnotation(component, false);

		if (annotation == null) {
			tc.exit("getAppInfo", null); //$NON-NLS-1$
			return null;
		}

		// Returns the live EList from the annotation, so adding to it changes the model.
		EList appInfo = annotation.getApplicationInformation(source);
		tc.exit("getAppInfo", appInfo); //$NON-NLS-1$

		return appInfo;
	}

	/**
	 * Create a new Application Information.
	 * 
	 * @param component
	 * @param source  
	 * 
	 * @return new Application Information element
	 */
	protected Element createAppInfo(XSDConcreteComponent component, String source) {
		tc.entry("createAppInfo", new Object[] { component, source }); //$NON-NLS-1$

		// Passing true makes an annotation if the component has none, so this always returns a new
		// appinfo element.
		XSDAnnotation annotation = getAnnotation(component, true);
		Element appinfo = annotation.createApplicationInformation(source);

		// The new element is appended to the annotation's DOM; without this it would exist only in
		// the document, detached from the schema.
		annotation.getElement().appendChild(appinfo);

		tc.exit("createAppInfo", appinfo); //$NON-NLS-1$

		return appinfo;
	}

	protected Element getOrCreateAppInfo(XSDConcreteComponent component) {
		tc.entry("getOrCreateAppInfo", new Object[] { component }); //$NON-NLS-1$

		Element element = getOrCreateAppInfo(component, "WMQI_APPINFO"); //$NON-NLS-1$

		tc.exit("getOrCreateAppInfo", element); //$NON-NLS-1$

		return element;
	}

	/**
	 * If the application information exists, it is returned. If not, it is created and returned.
	 * 
	 * @param component 
	 * @param source  
	 */
	protected Element getOrCreateAppInfo(XSDConcreteComponent component, String source) {
		tc.entry("getOrCreateAppInfo", new Object[] { component, source }); //$NON-NLS-1$

		List appInfoList = getAppInfo(component, source);
		Element retval;

		if (appInfoList == null) {
			retval = createAppInfo(component, source);

			tc.exit("getOrCreateAppInfo", retval); //$NON-NLS-1$
			return retval;
		}

		// An annotation with no appinfo for this source gets one made and added to the live list,
		// so the get(0) below always succeeds.
		if (appInfoList.isEmpty()) {
			appInfoList.add(createAppInfo(component, source));
		}

		retval = (Element) appInfoList.get(0);

		tc.exit("getOrCreateAppInfo", retval); //$NON-NLS-1$
		return retval;
	}

	protected Element getFirstChildElement(Element element, String tag) {
		tc.entry("getFirstChildElement", new Object[] { element, tag }); //$NON-NLS-1$

		// getElementsByTagName matches descendants at any depth, not only direct children, in
		// document order.
		NodeList children = element.getElementsByTagName(tag);

		Element retval = null;

		if (children.getLength() > 0) {
			retval = (Element) children.item(0);

			tc.exit("getFirstChildElement", retval); //$NON-NLS-1$
			return retval;
		}

		tc.exit("getFirstChildElement", null); //$NON-NLS-1$

		return retval;
	}

	protected Element getFirstElement(List appinfoList, String tag) {
		tc.entry("getFirstElement", new Object[] { appinfoList, tag }); //$NON-NLS-1$

		Element retval = null;

		NodeList children = null;

		Element appinfo = null;

		Iterator iter = appinfoList.iterator();

		while (iter.hasNext()) {
			appinfo = (Element) iter.next();

			// Walks the whole subtree only to emit trace entries; it has no effect on the result.
			printAppInfo(appinfo);

			children = appinfo.getElementsByTagName(tag);

			// Appinfo entries are searched in list order and the first match wins, so an earlier
			// entry hides a later one with the same tag.
			if (children.getLength() > 0) {
				retval = (Element) children.item(0);

				tc.exit("getFirstElement", retval); //$NON-NLS-1$
				return retval;
			}
		}

		tc.exit("getFirstElement", null); //$NON-NLS-1$
		return retval;
	}

	protected List getAllElements(List appinfoList, String tag) {
		tc.entry("getAllElements", new Object[] { appinfoList, tag }); //$NON-NLS-1$

		List retval = new ArrayList();

		NodeList children = null;

		Element appinfo = null;

		Iterator iter = appinfoList.iterator();

		while (iter.hasNext()) {
			appinfo = (Element) iter.next();

			printAppInfo(appinfo);

			// Matches come from any depth, so a tag nested inside another matching tag is listed
			// as well.
			children = appinfo.getElementsByTagName(tag);

			for (int i = 0; i < children.getLength(); i++) {
				retval.add((Element) children.item(i));
			}
		}

		tc.exit("getAllElements", retval); //$NON-NLS-1$
		return retval;
	}

	/**
	 * Remove appinfo tags that are matched by the given string tag
	 */
	protected void removeAllChildElements(Element element, String tag) {
		tc.entry("removeAllChildElements", new Object[] { element, tag }); //$NON-NLS-1$

		// The tag match includes nested descendants, but removeChild only accepts direct children
		// of element, so a deeper match makes the DOM throw.
		NodeList appinfo = element.getElementsByTagName(tag);

		// The node list is live, so remove from the end to avoid skipping entries
		for (int i = appinfo.getLength() - 1; i >= 0; i--) {
			element.removeChild((Element) appinfo.item(i));
		}

		tc.exit("removeAllChildElements"); //$NON-NLS-1$
	}

	/**
	 * Remove appinfo tags that are matched by the given string tag
	 */
	protected void removeFirstChildElement(Element element, String tag) {
		tc.entry("removeFirstChildElement", new Object[] { element, tag }); //$NON-NLS-1$

		NodeList appinfo = element.getElementsByTagName(tag);

		// Only the first match in document order is removed; any others stay.
		if (appinfo.getLength() > 0) {
			element.removeChild((Element) appinfo.item(0));
		}
		tc.exit("removeFirstChildElement"); //$NON-NLS-1$
	}

	private void printAppInfo(Node appinfo) {
		tc.entry("printAppInfo", new Object[] { appinfo }); //$NON-NLS-1$

		// Recursion depth equals the depth of the DOM subtree.
		Node child = appinfo.getFirstChild();
		while (child != null) {

			printAppInfo(child);

			child = child.getNextSibling();
		}
		tc.exit("printAppInfo"); //$NON-NLS-1$
	}

}
