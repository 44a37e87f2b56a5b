// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an inline xsd:schema under wsdl:types, with its schema model.
package org.eclipse.wst.wsdl;

import org.eclipse.xsd.XSDSchema;

public interface XSDSchemaExtensibilityElement extends ExtensibilityElement {

	/** The schema model of the inline schema; null when it has not been built. */
	XSDSchema getSchema();

	void setSchema(XSDSchema schema);

	/** Records the definition whose wsdl:types holds the schema. */
	void setEnclosingDefinition(Definition definition);
}
