// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:import, its namespace and location.
package org.eclipse.wst.wsdl;

public interface Import extends WSDLElement, javax.wsdl.Import {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String namespaceURI) {
		throw new UnsupportedOperationException();
	}

	/** The definition the import brings in; null when it cannot be read. */
	Definition getEDefinition();

	/** The definition the import brings in (the same as getEDefinition). */
	default Definition getDefinition() {
		return getEDefinition();
	}
}
