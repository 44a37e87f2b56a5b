// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the Output of a binding operation, with its extension elements.
package org.eclipse.wst.wsdl;

public interface BindingOutput extends ExtensibleElement, javax.wsdl.BindingOutput {

	void addExtensibilityElement(ExtensibilityElement element);

	default java.util.List getExtensibilityElements() {
		throw new UnsupportedOperationException();
	}

	/** The output of the port type operation that the binding operation holding this output binds. */
	default Output getEOutput() {
		throw new UnsupportedOperationException();
	}
}
