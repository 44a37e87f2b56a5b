// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:import, its namespace and location.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Import extends EObject {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String namespaceURI) {
		throw new UnsupportedOperationException();
	}
}
