// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:portType, by its qualified name.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface PortType extends ExtensibleElement, javax.wsdl.PortType {

	QName getQName();

	void setQName(QName qName);

	/** The port type's operations (Operation). */
	default org.eclipse.emf.common.util.EList<Operation> getEOperations() {
		throw new UnsupportedOperationException();
	}

	/** The definition containing the port type; null when it is in none. */
	default Definition getEnclosingDefinition() {
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	/** Adds the operation (an operation of this model). */
	default void addOperation(javax.wsdl.Operation operation) {
		getEOperations().add((Operation) operation);
	}

	/**
	 * The port type's operation of that name whose input and output have the names given (a null
	 * input or output name matches any); null when it has none.
	 */
	default javax.wsdl.Operation getOperation(String name, String inputName, String outputName) {
		for (Operation operation : getEOperations()) {
			if (name == null ? operation.getName() != null : !name.equals(operation.getName()))
				continue;
			if (inputName != null && (operation.getInput() == null || !inputName.equals(operation.getInput().getName())))
				continue;
			if (outputName != null && (operation.getOutput() == null || !outputName.equals(operation.getOutput().getName())))
				continue;
			return operation;
		}
		return null;
	}

	/** Removes the operation getOperation finds; gives it back, or null when there is none. */
	default javax.wsdl.Operation removeOperation(String name, String inputName, String outputName) {
		javax.wsdl.Operation operation = getOperation(name, inputName, outputName);
		if (operation != null)
			getEOperations().remove(operation);
		return operation;
	}

	/** The operations of the port type (the same list as getEOperations). */
	default java.util.List getOperations() {
		return getEOperations();
	}
}
