// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// wsdl:types, whose extension elements are the inline schemas (XSDSchemaExtensibilityElement).
package org.eclipse.wst.wsdl;

public interface Types extends ExtensibleElement, javax.wsdl.Types {

	/** The schema models of the inline schemas (the XSDSchemaExtensibilityElements), in order; those not built yet are left out. */
	default java.util.List getSchemas() {
		java.util.List schemas = new java.util.ArrayList();
		for (Object element : getEExtensibilityElements())
			if (element instanceof XSDSchemaExtensibilityElement && ((XSDSchemaExtensibilityElement) element).getSchema() != null)
				schemas.add(((XSDSchemaExtensibilityElement) element).getSchema());
		return schemas;
	}
}
