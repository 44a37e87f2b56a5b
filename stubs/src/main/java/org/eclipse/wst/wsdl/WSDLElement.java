// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an element of a WSDL definition, with its DOM element, its documentation element and the definition enclosing it.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface WSDLElement extends EObject {

	Element getElement();

	Definition getEnclosingDefinition();

	void setDocumentationElement(Element documentationElement);

	/**
	 * Brings the element's DOM element up to date with the model before DOM children are added
	 * to it. The stand-in's elements are read from and written to their DOM element directly,
	 * so only an element that has none yet has something to do (see DefinitionImpl).
	 */
	default void updateElement() {
	}
}
