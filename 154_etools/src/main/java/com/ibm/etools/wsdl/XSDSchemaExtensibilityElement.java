/* Own gap (older WSDL model, see WSDLPackage): the <xsd:schema> extensibility element of a definition's types. */
package com.ibm.etools.wsdl;

import javax.wsdl.extensions.schema.Schema;

import org.eclipse.xsd.XSDSchema;

public interface XSDSchemaExtensibilityElement extends Schema {
	void setSchema(XSDSchema schema);

	XSDSchema getSchema();
}
