// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the Input of a binding operation, with its extension elements.
package org.eclipse.wst.wsdl;

public interface BindingInput extends ExtensibleElement, javax.wsdl.BindingInput {

	void addExtensibilityElement(ExtensibilityElement element);

	default java.util.List getExtensibilityElements() {
		throw new UnsupportedOperationException();
	}

	/** The input of the port type operation that the binding operation holding this input binds. */
	default Input getEInput() {
		throw new UnsupportedOperationException();
	}
}
