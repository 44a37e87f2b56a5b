// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:binding, by its qualified name.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

public interface Binding extends ExtensibleElement, javax.wsdl.Binding {

	QName getQName();

	void setQName(QName qName);

	default void setPortType(PortType portType) {
		throw new UnsupportedOperationException();
	}

	default void addExtensibilityElement(ExtensibilityElement element) {
		throw new UnsupportedOperationException();
	}

	default void addBindingOperation(BindingOperation operation) {
		throw new UnsupportedOperationException();
	}

	/** Sets the port type (a port type of this model). */
	default void setPortType(javax.wsdl.PortType portType) {
		setPortType((PortType) portType);
	}

	/** Adds the binding operation (a binding operation of this model). */
	default void addBindingOperation(javax.wsdl.BindingOperation operation) {
		addBindingOperation((BindingOperation) operation);
	}

	default PortType getEPortType() {
		throw new UnsupportedOperationException();
	}

	/** The port type the binding is for (the same as getEPortType). */
	default PortType getPortType() {
		return getEPortType();
	}

	default org.eclipse.emf.common.util.EList getEExtensibilityElements() {
		throw new UnsupportedOperationException();
	}

	default java.util.List getBindingOperations() {
		throw new UnsupportedOperationException();
	}

	/**
	 * The binding's operation of that name whose input and output have the names given (a null
	 * input or output name matches any); null when it has none.
	 */
	default javax.wsdl.BindingOperation getBindingOperation(String name, String inputName, String outputName) {
		for (Object next : getBindingOperations()) {
			BindingOperation operation = (BindingOperation) next;
			if (name == null ? operation.getName() != null : !name.equals(operation.getName()))
				continue;
			if (inputName != null && (operation.getEBindingInput() == null || !inputName.equals(operation.getEBindingInput().getName())))
				continue;
			if (outputName != null && (operation.getEBindingOutput() == null || !outputName.equals(operation.getEBindingOutput().getName())))
				continue;
			return operation;
		}
		return null;
	}

	/** Removes the operation getBindingOperation finds; gives it back, or null when there is none. */
	default javax.wsdl.BindingOperation removeBindingOperation(String name, String inputName, String outputName) {
		javax.wsdl.BindingOperation operation = getBindingOperation(name, inputName, outputName);
		if (operation != null)
			getBindingOperations().remove(operation);
		return operation;
	}

	/** The binding's operations (the live list). */
	default org.eclipse.emf.common.util.EList getEBindingOperations() {
		throw new UnsupportedOperationException();
	}
}
