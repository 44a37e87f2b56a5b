/* Own gap (older WSDL model, see WSDLPackage): the factory member the generation info node uses. */
package com.ibm.etools.wsdl;

import javax.wsdl.extensions.ExtensibilityElement;

import com.ibm.etools.wsdl.impl.UnknownExtensibilityElementImpl;

/** Makes WSDL model objects. */
public interface WSDLFactory {
	WSDLFactory eINSTANCE = new WSDLFactory() {
		public ExtensibilityElement createUnknownExtensibilityElement() {
			return new UnknownExtensibilityElementImpl();
		}
	};

	/** A new extensibility element of a type the model does not know, carried as a DOM element. */
	ExtensibilityElement createUnknownExtensibilityElement();
}
