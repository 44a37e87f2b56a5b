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
}
