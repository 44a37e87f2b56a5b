// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an inline xsd:schema under wsdl:types: its schema model, whose DOM element it is written as, and
// the definition holding it.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class XSDSchemaExtensibilityElementImpl extends EObjectImpl implements XSDSchemaExtensibilityElement {

	private XSDSchema schema;

	private Definition enclosingDefinition;

	private QName elementType;

	private Boolean required;

	public XSDSchema getSchema() {
		return schema;
	}

	public void setSchema(XSDSchema schema) {
		this.schema = schema;
	}

	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition whose wsdl:types holds the schema; null when none was recorded. */
	public Definition getEnclosingDefinition() {
		return enclosingDefinition;
	}

	/** The schema's DOM element; null without a schema or before the schema has one. */
	public Element getElement() {
		return schema == null ? null : schema.getElement();
	}

	/** xsd:schema, unless another name was set. */
	public QName getElementType() {
		return elementType != null ? elementType : new QName(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, "schema"); //$NON-NLS-1$
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	/** The wsdl:required flag set; null when none was set. */
	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	/** The attributes of the schema's DOM element, in order (name to value); empty without one. */
	public Map<String, String> getAttributes() {
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		Element element = getElement();
		if (element != null) {
			NamedNodeMap map = element.getAttributes();
			for (int i = 0; i < map.getLength(); i++) {
				Attr attr = (Attr) map.item(i);
				attributes.put(attr.getName(), attr.getValue());
			}
		}
		return attributes;
	}

	/** The WSDL element holding the extension element (recorded when it is added to one); else its EMF container. */
	private org.eclipse.wst.wsdl.WSDLElement container;

	void setContainer(org.eclipse.wst.wsdl.WSDLElement container) {
		this.container = container;
	}

	public org.eclipse.wst.wsdl.WSDLElement getContainer() {
		return container != null ? container : XSDSchemaExtensibilityElement.super.getContainer();
	}

	/** The WSDL element holding the extension element (the stand-in's lists do not contain); else the EMF container. */
	@Override
	public org.eclipse.emf.ecore.EObject eContainer() {
		return container != null ? container : super.eContainer();
	}
}
