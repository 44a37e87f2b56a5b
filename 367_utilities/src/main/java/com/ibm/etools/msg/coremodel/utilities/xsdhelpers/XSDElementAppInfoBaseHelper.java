/*
 * Provides generic steps to find, create or replace a child element with a given tag inside the
 * appinfo of a given source on an element declaration. Subclasses fix source and tag by
 * implementing getAppInfoForElement(xsdElement), and the attribute methods read and change
 * attributes on the element that lookup finds. New elements are created in the schema's own DOM
 * document and appended under the first appinfo with that source.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class XSDElementAppInfoBaseHelper extends XSDAppInfoHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Trace component used to log failures when creating elements.
	 */
	private static final MsgModelTraceComponent tc =
			MsgModelTraceComponentFactory.register (XSDElementAppInfoBaseHelper.class, "WBIMessageModel");

	public XSDElementAppInfoBaseHelper(XSDSchema aXSDSchema) {
		super(aXSDSchema);
	}

	/**
	 * Creates a detached element named tag in the schema's DOM document; any exception is logged
	 * and null returned.
	 */
	protected Element genAppInfoForElement(XSDElementDeclaration parent, String tag) {
		try {
			Document document = parent.getSchema().getDocument();
			Element appinfo = document.createElement(tag);
			return appinfo;
		} catch (Exception e) {
			tc.error ("genAppInfoForElement()", new Object [] { e });
		}
		return null;
	}

	/** 
	 * Set Appinfo for this element to be {sourceuri}/{tag}
	 * @param xsdElement
	 * @param sourceuri
	 */
	protected void setAppInfoForElement(XSDElementDeclaration xsdElement, String sourceuri, String tag) {
		// Only the first existing tag element is removed before a new empty one is appended at the
		// end, so old attributes are lost and further duplicates stay.
		Element appinfoElement = getOrCreateAppInfo(xsdElement, sourceuri);

		//Remove the existing tag element
		removeFirstChildElement(appinfoElement, tag);
		appinfoElement.appendChild(genAppInfoForElement(xsdElement, tag));
	}

	protected Element getOrCreateAppInfoForElement(XSDElementDeclaration xsdElement, String sourceuri, String tag) {

		Element appinfoForElement = getAppInfoForElement(xsdElement, sourceuri, tag);

		if (appinfoForElement != null) {
			return appinfoForElement;
		}

		// Reached only when no appinfo with this source holds the tag; the new element goes under
		// the first such appinfo.
		Element appinfo = getOrCreateAppInfo(xsdElement, sourceuri);
		Element advisoryEl = genAppInfoForElement(xsdElement, tag);
		appinfo.appendChild(advisoryEl);
		return advisoryEl;
	}

	/** 
	 * Get the element for this appinfo
	 * @param xsdElement
	 * @return
	 */
	protected Element getAppInfoForElement(XSDElementDeclaration xsdElement, String sourceuri, String tag) {
		List appInfoList = getAppInfo(xsdElement, sourceuri);

		if (appInfoList == null || appInfoList.isEmpty()) {
			return null;
		}

		return getFirstElement(appInfoList, tag);
	}

	/** 
	 * Get the element for this appinfo
	 * @param xsdElement
	 * @return
	 */
	public abstract Element getAppInfoForElement(XSDElementDeclaration xsdElement);

	/** 
	 * Sets or replaces an attribute on the app info element
	 *
	 * @param xsdElement
	 * @param attributeName
	 * @param attributeValue
	 */
	public void setAttributeOnAppInfo(XSDElementDeclaration xsdElement, String attributeName, String attributeValue) {
		// The element must already exist, for example via getOrCreateAppInfoForElement; this
		// method does not create it.
		Element ae = getAppInfoForElement(xsdElement);

		Document document = xsdElement.getSchema().getDocument();

		if (attributeName == null) {
			return;
		}

		// A null name or null value leaves the element unchanged; a null value does not remove the
		// attribute.
		if (attributeValue != null) {
			ae.setAttributeNode(document.createAttribute(attributeName));
			ae.setAttribute(attributeName, attributeValue);
		}
	}

	/** 
	 * removes an attribute on the app info element
	 *
	 * @param attributeName
	 */
	public void removeAttributeFromAppInfo(XSDElementDeclaration xsdElement, String attributeName) {
		// Like setAttributeOnAppInfo, this needs an existing element and does nothing for a null
		// name.
		Element ae = getAppInfoForElement(xsdElement);
		if (attributeName == null) {
			return;
		}
		ae.removeAttribute(attributeName);
	}

	/** 
	 * Returns an attribute on the appinfo element
	 *	
	 * @param attributeName
	 * @return
	 */
	public String getAttributeFromAppInfo(XSDElementDeclaration xsdElement, String attributeName) {
		// Returns null when the subclass lookup finds no element; otherwise the DOM attribute
		// value.
		Element ae = getAppInfoForElement(xsdElement);

		if (ae == null) {
			return null;
		}

		String attrValue = null;
		attrValue = ae.getAttribute(attributeName);

		return attrValue;
	}

}
