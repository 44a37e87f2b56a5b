// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation of a binding: its name, extension elements, input and output.
package org.eclipse.wst.wsdl;

public interface BindingOperation extends ExtensibleElement, javax.wsdl.BindingOperation {

	String getName();

	void setName(String name);

	void addExtensibilityElement(ExtensibilityElement element);

	void setBindingInput(BindingInput input);

	void setBindingOutput(BindingOutput output);

	default java.util.List getExtensibilityElements() {
		throw new UnsupportedOperationException();
	}

	default BindingInput getEBindingInput() {
		throw new UnsupportedOperationException();
	}

	default BindingOutput getEBindingOutput() {
		throw new UnsupportedOperationException();
	}
}
