// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// navigation of the WSDL model: enclosing definition, target namespace, inline schemas.
package com.ibm.wbit.model.utils.wsdl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLUtils {

	/** The definition containing the object (the object itself when it is one); null when it is in none. */
	public static Definition getEnclosingDefinition(EObject object) {
		for (EObject o = object; o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	public static String getTargetNamespace(Definition definition) {
		return definition.getTargetNamespace();
	}

	/** The inline schemas (of the wsdl:types section) of the definition with the target namespace (null: none). */
	public static List getSchemas(Definition definition, String namespace) {
		List schemas = new ArrayList();
		Element element = definition.getElement();
		for (Node types = element == null ? null : element.getFirstChild(); types != null; types = types.getNextSibling()) {
			if (!"http://schemas.xmlsoap.org/wsdl/".equals(types.getNamespaceURI()) || !"types".equals(types.getLocalName())) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			for (Node n = types.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001.equals(n.getNamespaceURI()) || !"schema".equals(n.getLocalName())) //$NON-NLS-1$
					continue;
				XSDSchema schema = XSDSchemaImpl.createSchema(n);
				String tns = schema.getTargetNamespace();
				if (namespace == null ? tns == null : namespace.equals(tns))
					schemas.add(schema);
			}
		}
		return schemas;
	}
}
