// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// a mime:content element: the message part it carries and its content type (as attributes).
package org.eclipse.wst.wsdl.binding.mime.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.binding.mime.MIMEContent;

public class MIMEContentImpl extends EObjectImpl implements MIMEContent {

	private static final long serialVersionUID = 1L;

	private QName elementType = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "content"); //$NON-NLS-1$ //$NON-NLS-2$

	private Boolean required;

	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	private void setAttribute(String name, String value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public void setPart(String part) {
		setAttribute("part", part); //$NON-NLS-1$
	}

	public String getPart() {
		return attributes.get("part"); //$NON-NLS-1$
	}

	public void setType(String type) {
		setAttribute("type", type); //$NON-NLS-1$
	}

	public String getType() {
		return attributes.get("type"); //$NON-NLS-1$
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public QName getElementType() {
		return elementType;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getRequired() {
		return required;
	}

	/** The element as it is written: a new DOM element with the element's name and attributes. */
	public org.w3c.dom.Element getElement() {
		return MIMEMultipartRelatedImpl.newElement(elementType, attributes);
	}
}
