/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): a wsdl4j schema element whose DOM element is the
 * one of the XSD model schema it holds (so wsdl4j's schema serializer writes that schema). */
package com.ibm.etools.wsdl.impl;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.wsdl.extensions.schema.SchemaImpl;

public class XSDSchemaExtensibilityElementImpl extends SchemaImpl implements XSDSchemaExtensibilityElement {
	private static final long serialVersionUID = 1L;
	private XSDSchema schema;

	public XSDSchemaExtensibilityElementImpl() {
		setElementType(new QName("http://www.w3.org/2001/XMLSchema", "schema"));
	}

	public void setSchema(XSDSchema schema) {
		this.schema = schema;
	}

	public XSDSchema getSchema() {
		return schema;
	}

	public Element getElement() {
		return schema != null && schema.getElement() != null ? schema.getElement() : super.getElement();
	}
}
