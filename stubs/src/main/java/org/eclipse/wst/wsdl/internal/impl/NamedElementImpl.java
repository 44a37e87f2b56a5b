// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the port types, bindings, services and ports a WSDL file declares, by name.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.BindingFault;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingInput;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.BindingOutput;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.w3c.dom.Element;

public class NamedElementImpl extends WSDLElementImpl implements PortType, Binding, Service, Port, Operation, BindingOperation, BindingInput, BindingOutput, org.eclipse.wst.wsdl.BindingFault {

	private QName qName;

	private final EList<Port> ports = new ChildList<Port>();
	private final EList<Operation> operations = new ChildList<Operation>();
	private final EList<ExtensibilityElement> extensibilityElements = new ExtensibilityElementList(this);
	private final EList<BindingOperation> bindingOperations = new ChildList<BindingOperation>();
	private PortType portType;
	private Binding binding;
	private BindingInput bindingInput;
	private BindingOutput bindingOutput;

	/** The definition that declares this element, or the element that holds it (a port's service, ...). */
	private Definition enclosingDefinition;
	private NamedElementImpl parent;
	private Element documentationElement;
	private boolean undefined;
	private Input input;
	private Output output;
	private final Map faults = new LinkedHashMap();
	private OperationType style;
	private List parameterOrdering;
	private javax.wsdl.Operation operation;
	private final Map bindingFaults = new LinkedHashMap();

	/** A list of the element's children (ports, operations, binding operations) that records this element as their holder. */
	private class ChildList<E> extends BasicEList<E> {
		private static final long serialVersionUID = 1L;

		@Override
		protected void didAdd(int index, E child) {
			if (child instanceof NamedElementImpl)
				((NamedElementImpl) child).parent = NamedElementImpl.this;
		}
	}

	/** Records the definition that declares this element (DefinitionImpl does this when it is added). */
	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition that declares this element, or that declares the element holding it; null when there is none. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		if (parent != null)
			return parent.getEnclosingDefinition();
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	/** The stand-in keeps the model only: its named elements are not backed by a DOM element. */
	public Element getElement() {
		return null;
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}

	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}

	public boolean isUndefined() {
		return undefined;
	}

	// operation: input, output, faults, style, parameter order

	public void setInput(javax.wsdl.Input input) {
		this.input = (Input) input;
		if (input instanceof MessageReferenceImpl)
			((MessageReferenceImpl) input).setContainer(this);
	}

	public Input getInput() {
		return input;
	}

	public void setOutput(javax.wsdl.Output output) {
		this.output = (Output) output;
		if (output instanceof MessageReferenceImpl)
			((MessageReferenceImpl) output).setContainer(this);
	}

	public Output getOutput() {
		return output;
	}

	/** As an operation, its input; as a binding input, the input of the operation its binding operation binds. */
	public Input getEInput() {
		if (input == null && parent != null && parent.bindingInput == this) {
			javax.wsdl.Operation operation = parent.getOperation();
			return operation == null ? null : (Input) operation.getInput();
		}
		return input;
	}

	/** As an operation, its output; as a binding output, the output of the operation its binding operation binds. */
	public Output getEOutput() {
		if (output == null && parent != null && parent.bindingOutput == this) {
			javax.wsdl.Operation operation = parent.getOperation();
			return operation == null ? null : (Output) operation.getOutput();
		}
		return output;
	}

	public void addFault(javax.wsdl.Fault fault) {
		faults.put(fault.getName(), fault);
	}

	public javax.wsdl.Fault getFault(String name) {
		return (javax.wsdl.Fault) faults.get(name);
	}

	public javax.wsdl.Fault removeFault(String name) {
		return (javax.wsdl.Fault) faults.remove(name);
	}

	/** The operation's faults by name (the live map). */
	public Map getFaults() {
		return faults;
	}

	public void setStyle(OperationType style) {
		this.style = style;
	}

	public OperationType getStyle() {
		return style;
	}

	public void setParameterOrdering(List parameterOrdering) {
		this.parameterOrdering = parameterOrdering;
	}

	public List getParameterOrdering() {
		return parameterOrdering;
	}

	// binding operation: its operation, input, output and faults

	public void setOperation(javax.wsdl.Operation operation) {
		this.operation = operation;
	}

	/**
	 * The operation set; else, for a binding operation in a binding, the binding's port type
	 * operation of the same name (the operation a WSDL binding operation binds).
	 */
	public javax.wsdl.Operation getOperation() {
		if (operation == null && parent != null && parent.getEPortType() != null && getName() != null)
			return parent.getEPortType().getOperation(getName(), null, null);
		return operation;
	}

	public void setBindingInput(javax.wsdl.BindingInput input) {
		setBindingInput((BindingInput) input);
	}

	public BindingInput getBindingInput() {
		return bindingInput;
	}

	public void setBindingOutput(javax.wsdl.BindingOutput output) {
		setBindingOutput((BindingOutput) output);
	}

	public BindingOutput getBindingOutput() {
		return bindingOutput;
	}

	public void addBindingFault(BindingFault fault) {
		bindingFaults.put(fault.getName(), fault);
	}

	public BindingFault removeBindingFault(String name) {
		return (BindingFault) bindingFaults.remove(name);
	}

	public BindingFault getBindingFault(String name) {
		return (BindingFault) bindingFaults.get(name);
	}

	/** The binding operation's faults by name (the live map). */
	public Map getBindingFaults() {
		return bindingFaults;
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName qName) {
		this.qName = qName;
	}

	public String getName() {
		return qName == null ? null : qName.getLocalPart();
	}

	/** Sets the local name (null: the element has no name, as a binding input or output may have none). */
	public void setName(String name) {
		this.qName = name == null ? null : new QName(qName == null ? "" : qName.getNamespaceURI(), name); //$NON-NLS-1$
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
		if (input instanceof NamedElementImpl)
			((NamedElementImpl) input).parent = this;
	}

	public BindingInput getEBindingInput() {
		return bindingInput;
	}

	public void setBindingOutput(BindingOutput output) {
		this.bindingOutput = output;
		if (output instanceof NamedElementImpl)
			((NamedElementImpl) output).parent = this;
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

	/** The element holding this one (a port's service, an operation's port type, a binding operation's binding, ...); else its EMF container. */
	public org.eclipse.wst.wsdl.WSDLElement getContainer() {
		return parent != null ? parent : PortType.super.getContainer();
	}

	/** The element holding this one (the stand-in's lists do not contain); else the EMF container. */
	@Override
	public EObject eContainer() {
		return parent != null ? parent : super.eContainer();
	}

	/** The extension elements for WSDLPackage's ExtensibleElement_EExtensibilityElements feature; else as EMF gives it. */
	@Override
	public Object eGet(org.eclipse.emf.ecore.EStructuralFeature feature) {
		if (feature == org.eclipse.wst.wsdl.WSDLPackage.eINSTANCE.getExtensibleElement_EExtensibilityElements())
			return getEExtensibilityElements();
		return super.eGet(feature);
	}
}
