// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a WSDL definition with the DOM document and element it is read from or written to, and its
// imports. (The model's WSDL file reader is not part of the stand-in.)
package org.eclipse.wst.wsdl;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Definition extends EObject {

	/** The imports of the namespace (the live list), or null when there are none. */
	List getImports(String namespaceURI);

	Document getDocument();

	void setDocument(Document document);

	Element getElement();

	void setElement(Element element);
}
