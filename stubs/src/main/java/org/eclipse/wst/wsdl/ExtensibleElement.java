// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a WSDL element that holds extension elements (wsdl:types, wsdl:documentation as an unknown element, ...).
package org.eclipse.wst.wsdl;

import org.eclipse.emf.common.util.EList;

public interface ExtensibleElement extends WSDLElement {

	/** The element's extension elements, in document order (the live list). */
	EList getEExtensibilityElements();
}
