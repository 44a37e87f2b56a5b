// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a WSDL element that holds extension elements (wsdl:types, wsdl:documentation as an unknown element, ...).
package org.eclipse.wst.wsdl;

import org.eclipse.emf.common.util.EList;

public interface ExtensibleElement extends WSDLElement {

	/** The element's extension elements, in document order (the live list). */
	EList getEExtensibilityElements();

	/** The element's extension elements (the same live list as getEExtensibilityElements). */
	default java.util.List getExtensibilityElements() {
		return getEExtensibilityElements();
	}

	default void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		getEExtensibilityElements().add(element);
	}

	/** Removes the extension element; gives it back, or null when the element did not hold it. */
	default javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		return getEExtensibilityElements().remove(element) ? element : null;
	}
}
