// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:portType, by its qualified name.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface PortType extends EObject {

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

	/** The operations of the port type (the same list as getEOperations). */
	default java.util.List getOperations() {
		return getEOperations();
	}
}
