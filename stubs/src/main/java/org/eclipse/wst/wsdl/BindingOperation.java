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

	/** The port type operation the binding operation binds (the same as getOperation). */
	default Operation getEOperation() {
		return (Operation) getOperation();
	}

	/** Sets the binding operation's input (as setBindingInput does). */
	default void setEBindingInput(BindingInput input) {
		setBindingInput(input);
	}

	/** Sets the binding operation's output (as setBindingOutput does). */
	default void setEBindingOutput(BindingOutput output) {
		setBindingOutput(output);
	}
}
