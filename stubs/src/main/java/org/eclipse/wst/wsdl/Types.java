// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// wsdl:types, whose extension elements are the inline schemas (XSDSchemaExtensibilityElement).
package org.eclipse.wst.wsdl;

public interface Types extends ExtensibleElement {
}
