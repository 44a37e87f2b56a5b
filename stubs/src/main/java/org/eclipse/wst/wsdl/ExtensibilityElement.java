// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an extension element (such as soap:binding) inside a WSDL element: its name and attributes.
package org.eclipse.wst.wsdl;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface ExtensibilityElement extends EObject, javax.wsdl.extensions.ExtensibilityElement {

	/** The element's qualified name. */
	QName getElementType();

	/** The element's attributes, in order (name to value). */
	Map<String, String> getAttributes();

	/** The DOM element the extension element is read from or written as. */
	org.w3c.dom.Element getElement();

	/** Sets the DOM element the extension element is written as (the stand-in's DOM-held elements override this). */
	default void setElement(org.w3c.dom.Element element) {
		throw new UnsupportedOperationException();
	}

	/** The WSDL element holding the extension element; by default its EMF container, when that is a WSDL element. */
	default WSDLElement getContainer() {
		EObject container = eContainer();
		return container instanceof WSDLElement ? (WSDLElement) container : null;
	}
}
