// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:service, by its qualified name, and its ports.
package org.eclipse.wst.wsdl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

public interface Service extends ExtensibleElement, javax.wsdl.Service {

	QName getQName();

	void setQName(QName qName);

	/** The service's ports (Port). */
	EList getEPorts();

	default void addPort(Port port) {
		throw new UnsupportedOperationException();
	}

	/** Adds the port (a port of this model). */
	default void addPort(javax.wsdl.Port port) {
		addPort((Port) port);
	}

	/** The service's port of that name; null when it has none. */
	default javax.wsdl.Port getPort(String name) {
		for (Object port : getEPorts())
			if (name == null ? ((Port) port).getName() == null : name.equals(((Port) port).getName()))
				return (Port) port;
		return null;
	}

	/** Removes the port of that name; gives it back, or null when the service has none. */
	default javax.wsdl.Port removePort(String name) {
		javax.wsdl.Port port = getPort(name);
		if (port != null)
			getEPorts().remove(port);
		return port;
	}

	/** The service's ports by name, in order. */
	default java.util.Map getPorts() {
		java.util.Map result = new java.util.LinkedHashMap();
		for (Object port : getEPorts())
			result.put(((Port) port).getName(), port);
		return result;
	}
}
