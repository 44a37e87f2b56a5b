/* Own gap (older WSDL model, see WSDLPackage): the factory members the generation info node and the deploy file use. */
package com.ibm.etools.wsdl;

import javax.wsdl.extensions.ExtensibilityElement;

import com.ibm.etools.wsdl.impl.TypesImpl;
import com.ibm.etools.wsdl.impl.UnknownExtensibilityElementImpl;
import com.ibm.etools.wsdl.impl.XSDSchemaExtensibilityElementImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;

/** Makes WSDL model objects. */
public interface WSDLFactory {
	WSDLFactory eINSTANCE = new WSDLFactory() {
		public ExtensibilityElement createUnknownExtensibilityElement() {
			return new UnknownExtensibilityElementImpl();
		}

		public Definition createDefinition() {
			return (Definition) new WSDLFactoryImpl().newDefinition();
		}

		public XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement() {
			return new XSDSchemaExtensibilityElementImpl();
		}

		public Types createTypes() {
			return new TypesImpl();
		}
	};

	/** A new extensibility element of a type the model does not know, carried as a DOM element. */
	ExtensibilityElement createUnknownExtensibilityElement();

	/** A new, empty definition. */
	Definition createDefinition();

	XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement();

	/** New, empty types for a definition. */
	Types createTypes();
}
