// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the port types, bindings, services and ports a WSDL file declares, by name.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;

public class NamedElementImpl extends EObjectImpl implements PortType, Binding, Service, Port {

	private QName qName;

	private final EList<Port> ports = new BasicEList<Port>();

	public QName getQName() {
		return qName;
	}

	public void setQName(QName qName) {
		this.qName = qName;
	}

	public String getName() {
		return qName == null ? null : qName.getLocalPart();
	}

	public void setName(String name) {
		this.qName = new QName(qName == null ? "" : qName.getNamespaceURI(), name); //$NON-NLS-1$
	}

	public EList getEPorts() {
		return ports;
	}

	@Override
	public String toString() {
		return String.valueOf(qName);
	}
}
