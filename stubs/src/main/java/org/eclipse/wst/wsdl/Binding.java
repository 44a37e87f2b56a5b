// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:binding, by its qualified name.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface Binding extends EObject {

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
}
