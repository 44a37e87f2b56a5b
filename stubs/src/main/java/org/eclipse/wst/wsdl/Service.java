// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:service, by its qualified name, and its ports.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Service extends EObject {

	QName getQName();

	void setQName(QName qName);

	/** The service's ports (Port). */
	EList getEPorts();

	default void addPort(Port port) {
		throw new UnsupportedOperationException();
	}
}
