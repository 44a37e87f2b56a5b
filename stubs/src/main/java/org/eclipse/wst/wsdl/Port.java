// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:port of a service, by its name.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Port extends EObject {

	String getName();

	void setName(String name);

	default void setBinding(Binding binding) {
		throw new UnsupportedOperationException();
	}

	default void addExtensibilityElement(ExtensibilityElement element) {
		throw new UnsupportedOperationException();
	}

	default Binding getEBinding() {
		throw new UnsupportedOperationException();
	}

	default org.eclipse.emf.common.util.EList getEExtensibilityElements() {
		throw new UnsupportedOperationException();
	}
}
