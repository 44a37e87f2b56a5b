/*
 * Base for parsed WSRP replies. A subclass constructor calls parse, which takes the first child of
 * the SOAP body, records a fault if its local name ends with Fault, and otherwise hands it to the
 * subclass doParse. The protected helpers search only direct children by local name and return
 * null instead of empty arrays. They also convert extension, item description and localized string
 * elements into the shared type objects.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.wsrp.types.ExtensibleType;
import com.ibm.etools.portal.internal.wsrp.types.Extension;
import com.ibm.etools.portal.internal.wsrp.types.Fault;
import com.ibm.etools.portal.internal.wsrp.types.ItemDescription;
import com.ibm.etools.portal.internal.wsrp.types.LocalizedString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.NodeList;

public abstract class PortalWSRPResponse {
	private Fault fault;

	protected abstract void doParse(SOAPElement root);

	/**
	 * A null reply, an unreadable body or an empty body each return silently, leaving both the
	 * fault and the subclass state unset.
	 */
	protected void parse(SOAPMessage reply) {

		if (reply == null) {
			return;
		}
		SOAPBody body = null;
		try {
			body = reply.getSOAPBody();
		} catch (SOAPException e) {
			PortalEditorPlugin.getDefault().log(e);
			body = null;
		}
		if (body == null) {
			return;
		}
		Iterator response = body.getChildElements();
		if (!response.hasNext()) {
			return;
		}
	
		// Only the first body element is examined; further siblings are ignored.
		SOAPElement rootUnderBody = (SOAPElement) response.next();
		parseFault(rootUnderBody);
		if (this.isFault()) {
			return;
		}
		doParse(rootUnderBody);

	}

	public boolean isFault() {
		if (fault != null)
			return true;
		return false;
	}

	protected void parseFault(SOAPElement rootUnderBody) {

		// Matches any local name ending in Fault, so the SOAP Fault element qualifies. Its code,
		// string and actor are read as values, and detail is kept as an element.
		if (rootUnderBody.getElementName().getLocalName().endsWith(
				"Fault")) {
			String code = findElementValue(rootUnderBody, "faultcode");
			String string = findElementValue(rootUnderBody, "faultstring");
			String actor = findElementValue(rootUnderBody, "faultactor");
			SOAPElement detail = findElement(rootUnderBody, "detail");

			fault = new Fault();
			fault.setFaultCode(code);
			fault.setFaultString(string);
			fault.setFaultActor(actor);
			fault.setFaultDetail(detail);
		}

	}

	public Fault getFault() {
		return fault;
	}

	
	public abstract boolean existsResponse();
	
	/**
	 * Returns the first direct child with the given local name, either as the element itself or as
	 * its text. When getValue gives null, the element's toString is returned instead.
	 */
	private Object findElement(SOAPElement parent, String elementName,
			boolean needValue) {
		Iterator ite = parent.getChildElements();
		while (ite.hasNext()) {
			SOAPElement child = (SOAPElement) ite.next();
			String name = child.getElementName().getLocalName();
			if (elementName.equals(name)) {
				if (needValue) {
					return child.getValue() != null ? child.getValue() : child
							.toString();
				} else {
					return child;
				}
			}
		}
		return null;
	}

	protected SOAPElement findElement(SOAPElement parent, String elementName) {
		return (SOAPElement) findElement(parent, elementName, false);
	}

	protected String findElementValue(SOAPElement parent, String elementName) {
		return (String) findElement(parent, elementName, true);
	}

	/**
	 * Collects every matching direct child in document order, as elements or as values. The value
	 * list may hold null entries, and no match returns null instead of an empty array.
	 */
	private Object[] findElements(SOAPElement parent, String elementName,
			boolean needValue) {
		List result = new ArrayList();
		Iterator ite = parent.getChildElements();
		while (ite.hasNext()) {
			SOAPElement child = (SOAPElement) ite.next();
			String name = child.getElementName().getLocalName();
			if (elementName.equals(name)) {
				if (needValue) {
					result.add(child.getValue());

				} else {
					result.add(child);
				}
			}
		}
		return result.isEmpty() ? null : result.toArray();
	}

	protected SOAPElement[] findElements(SOAPElement parent, String elementName) {
		Object[] obj = findElements(parent, elementName, false);
		if (obj == null)
			return null;
		SOAPElement[] result = new SOAPElement[obj.length];
		System.arraycopy(obj, 0, result, 0, result.length);
		return result;
	}

	protected String[] findElementValues(SOAPElement parent, String elementName) {
		Object[] obj = findElements(parent, elementName, true);
		if (obj == null)
			return null;
		String[] result = new String[obj.length];
		System.arraycopy(obj, 0, result, 0, result.length);
		return result;
	}

	protected ItemDescription[] getItemDescriptions(SOAPElement[] children) {
		if (children == null) {
			return null;
		}
		// Builds one ItemDescription per input element, in order, each with its description text,
		// extensions and itemName attribute.
		ItemDescription[] result = null;
		for (int i = 0; i < children.length; i++) {
			SOAPElement description = findElement(children[i], "description");

			LocalizedString s = getLocalizedString(description);
			ItemDescription item = new ItemDescription();
			item.setDescription(s);

			SOAPElement[] exts = findElements(children[i], "extensions");

			handleExtensions(exts, item);

			item.setItemName(children[i].getAttribute("itemName"));
			if (result == null) {
				result = new ItemDescription[children.length];
			}
			result[i] = item;
		}
		return result;
	}

	/**
	 * Each extensions element becomes an Extension holding all its child nodes cast to
	 * SOAPElement. The result keeps the input indexes, so an extensions element without children
	 * leaves a null slot, and nothing is set if none of them had children.
	 */
	protected void handleExtensions(SOAPElement[] extensions, ExtensibleType extType) {
		if (extensions == null)
			return;
		Extension[] result = null;
		for (int i = 0; i < extensions.length; i++) {
			NodeList children = extensions[i].getChildNodes();
			SOAPElement[] soapElements = new SOAPElement[children.getLength()];
			for (int j = 0; j < children.getLength(); j++) {
				soapElements[j] = (SOAPElement) children.item(j);
			}
			if (soapElements.length > 0) {

				Extension ext = new Extension();
				ext.set_any(soapElements);
				if (result == null)
					result = new Extension[extensions.length];

				result[i] = ext;
			}

		}
		if (result != null)
			extType.setExtensions(result);
	}

	protected boolean isTrueValue(SOAPElement ele) {
		// Accepts true in any letter case, or 1. For example, TRUE gives true, while yes or a
		// missing element gives false.
		return (ele != null) ? ("true".equalsIgnoreCase(ele.getValue()) || "1"
				.equals(ele.getValue())) : false;
	}

	/**
	 * The text comes from the first child element, not from desc itself; with no child elements
	 * only the resourceName attribute is set.
	 */
	protected LocalizedString getLocalizedString(SOAPElement desc) {
		if (desc == null)
			return null;
		LocalizedString s = new LocalizedString();
		s.setResourceName(desc.getAttribute("resourceName"));
		Iterator ite = desc.getChildElements();
		if (ite.hasNext()) {
			SOAPElement value = (SOAPElement) ite.next();
			s.setValue(value.getValue());
		}
		return s;
	}
}
