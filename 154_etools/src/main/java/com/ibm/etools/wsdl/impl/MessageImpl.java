package com.ibm.etools.wsdl.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Element;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;

/**
 * A WSDL message of the model, also a wsdl4j message (so wsdl4j reads and writes it): its parts are the model list
 * getEParts; its name, documentation and extensions are kept by a wsdl4j message.
 */
public class MessageImpl extends EObjectImpl implements Message, javax.wsdl.Message {
	private static final long serialVersionUID = 1L;
	private final javax.wsdl.Message message = new com.ibm.wsdl.MessageImpl();

	protected EClass eStaticClass() {
		return WSDLPackageImpl.init().getMessage();
	}

	private EList eParts;

	/** The message's parts ({@link PartImpl}), in order. */
	public EList getEParts() {
		if (eParts == null) eParts = new BasicEList();
		return eParts;
	}

	/** The part of this message with the given name, or null when the message has none. */
	public Part getPart(String name) {
		for (Object part : getEParts()) {
			if (part instanceof Part && name.equals(((Part) part).getName())) return (Part) part;
		}
		return null;
	}

	public String getResourceURI() {
		return EcoreUtil.getURI(this).toString();
	}

	public void addPart(javax.wsdl.Part part) {
		getEParts().add(part);
	}

	public javax.wsdl.Part removePart(String name) {
		Part part = getPart(name);
		if (part != null) getEParts().remove(part);
		return part;
	}

	/** The parts by name, in order. */
	public Map getParts() {
		Map parts = new LinkedHashMap();
		for (Iterator it = getEParts().iterator(); it.hasNext();) {
			javax.wsdl.Part part = (javax.wsdl.Part) it.next();
			parts.put(part.getName(), part);
		}
		return parts;
	}

	/** The parts named in partOrder, in that order; all parts in order when partOrder is null. */
	public List getOrderedParts(List partOrder) {
		if (partOrder == null) return new ArrayList(getEParts());
		List ordered = new ArrayList();
		for (Iterator it = partOrder.iterator(); it.hasNext();) {
			Part part = getPart((String) it.next());
			if (part != null) ordered.add(part);
		}
		return ordered;
	}

	public void setQName(QName name) { message.setQName(name); }
	public QName getQName() { return message.getQName(); }
	public void setUndefined(boolean undefined) { message.setUndefined(undefined); }
	public boolean isUndefined() { return message.isUndefined(); }
	public void setDocumentationElement(Element element) { message.setDocumentationElement(element); }
	public Element getDocumentationElement() { return message.getDocumentationElement(); }
	public void setExtensionAttribute(QName attrName, Object value) { message.setExtensionAttribute(attrName, value); }
	public Object getExtensionAttribute(QName attrName) { return message.getExtensionAttribute(attrName); }
	public Map getExtensionAttributes() { return message.getExtensionAttributes(); }
	public List getNativeAttributeNames() { return message.getNativeAttributeNames(); }
	public void addExtensibilityElement(ExtensibilityElement element) { message.addExtensibilityElement(element); }
	public ExtensibilityElement removeExtensibilityElement(ExtensibilityElement element) { return message.removeExtensibilityElement(element); }
	public List getExtensibilityElements() { return message.getExtensibilityElements(); }
}
