// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves): the
// WSDL4J factory of WSDLPlugin. Its populated extension registry writes the model's extension
// elements (which hold DOM elements, or an XSD schema model) as their DOM elements; WSDL4J's own
// serializers write the others.
package org.eclipse.wst.wsdl.internal.util;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

import com.ibm.wsdl.extensions.PopulatedExtensionRegistry;
import com.ibm.wsdl.factory.WSDLFactoryImpl;
import com.ibm.wsdl.util.xml.DOM2Writer;

public class WSDL4JFactoryImpl extends WSDLFactoryImpl {

	@Override
	public ExtensionRegistry newPopulatedExtensionRegistry() {
		return new PopulatedExtensionRegistry() {
			private static final long serialVersionUID = 1L;

			@Override
			public ExtensionSerializer querySerializer(final Class parentType, final QName elementType) throws WSDLException {
				return new ExtensionSerializer() {
					public void marshall(Class type, QName name, ExtensibilityElement extension, PrintWriter pw, Definition def,
							ExtensionRegistry registry) throws WSDLException {
						if (extension instanceof org.eclipse.wst.wsdl.ExtensibilityElement) {
							Element element = domElement((org.eclipse.wst.wsdl.ExtensibilityElement) extension);
							if (element != null) {
								DOM2Writer.serializeAsXML(element, def.getNamespaces(), pw);
								pw.println();
							}
							return;
						}
						superSerializer(parentType, elementType).marshall(type, name, extension, pw, def, registry);
					}
				};
			}

			private ExtensionSerializer superSerializer(Class parentType, QName elementType) throws WSDLException {
				return super.querySerializer(parentType, elementType);
			}
		};
	}

	/** The extension element's DOM element; for an inline schema, its schema model's (built when it has none yet). */
	static Element domElement(org.eclipse.wst.wsdl.ExtensibilityElement extension) {
		if (extension instanceof XSDSchemaExtensibilityElement) {
			XSDSchema schema = ((XSDSchemaExtensibilityElement) extension).getSchema();
			if (schema == null)
				return null;
			if (schema.getElement() == null)
				schema.updateElement();
			return schema.getElement();
		}
		return extension.getElement();
	}
}
