// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an extension element the model does not know (such as wsdl:documentation), kept as its DOM element.
package org.eclipse.wst.wsdl;

import org.w3c.dom.Element;

public interface UnknownExtensibilityElement extends ExtensibilityElement {

	/** The DOM element this extension element stands for. */
	Element getElement();

	void setElement(Element element);

	/** The definition containing the element; null when it is in none. */
	default Definition getEnclosingDefinition() {
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}
}
