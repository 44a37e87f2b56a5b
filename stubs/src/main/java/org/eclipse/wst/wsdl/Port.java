// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:port of a service, by its name.
package org.eclipse.wst.wsdl;

public interface Port extends ExtensibleElement, javax.wsdl.Port {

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

	/** Sets the binding (a binding of this model). */
	default void setBinding(javax.wsdl.Binding binding) {
		setBinding((Binding) binding);
	}

	/** The port's binding (the same as getEBinding). */
	default Binding getBinding() {
		return getEBinding();
	}

	default org.eclipse.emf.common.util.EList getEExtensibilityElements() {
		throw new UnsupportedOperationException();
	}
}
