// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the port types, bindings, services and ports a WSDL file declares, by name.
package org.eclipse.wst.wsdl.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;

public class NamedElementImpl extends EObjectImpl implements PortType, Binding, Service, Port, Operation, BindingOperation, BindingInput, BindingOutput {

	private QName qName;

	private final EList<Port> ports = new BasicEList<Port>();
	private final EList<Operation> operations = new BasicEList<Operation>();
	private final EList<ExtensibilityElement> extensibilityElements = new BasicEList<ExtensibilityElement>();
	private final EList<BindingOperation> bindingOperations = new BasicEList<BindingOperation>();
	private PortType portType;
	private Binding binding;
	private BindingInput bindingInput;
	private BindingOutput bindingOutput;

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

	public EList<Operation> getEOperations() {
		return operations;
	}

	public void addExtensibilityElement(ExtensibilityElement element) {
		extensibilityElements.add(element);
	}

	/** The extension elements added (soap:binding, soap:operation, soap:body, soap:address). */
	public EList<ExtensibilityElement> getEExtensibilityElements() {
		return extensibilityElements;
	}

	public void setPortType(PortType portType) {
		this.portType = portType;
	}

	public PortType getEPortType() {
		return portType;
	}

	public void addBindingOperation(BindingOperation operation) {
		bindingOperations.add(operation);
	}

	public EList<BindingOperation> getEBindingOperations() {
		return bindingOperations;
	}

	public void setBindingInput(BindingInput input) {
		this.bindingInput = input;
	}

	public BindingInput getEBindingInput() {
		return bindingInput;
	}

	public void setBindingOutput(BindingOutput output) {
		this.bindingOutput = output;
	}

	public BindingOutput getEBindingOutput() {
		return bindingOutput;
	}

	public void setBinding(Binding binding) {
		this.binding = binding;
	}

	public Binding getEBinding() {
		return binding;
	}

	public void addPort(Port port) {
		ports.add(port);
	}

	/** The extension elements (the same list as getEExtensibilityElements). */
	public java.util.List getExtensibilityElements() {
		return extensibilityElements;
	}

	/** The binding operations (the same list as getEBindingOperations). */
	public java.util.List getBindingOperations() {
		return bindingOperations;
	}
}
