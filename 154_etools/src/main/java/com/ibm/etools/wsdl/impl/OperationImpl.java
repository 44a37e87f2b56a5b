package com.ibm.etools.wsdl.impl;

import java.util.List;
import java.util.Map;

import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Element;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Operation;

/**
 * A WSDL operation of the model, also a wsdl4j operation (so wsdl4j reads and writes it, its members kept by a
 * wsdl4j operation), which knows the definition that made it.
 */
public class OperationImpl extends EObjectImpl implements Operation, javax.wsdl.Operation {
	private static final long serialVersionUID = 1L;
	private final javax.wsdl.Operation operation = new com.ibm.wsdl.OperationImpl();
	private Definition enclosingDefinition;

	protected EClass eStaticClass() {
		return WSDLPackageImpl.init().getOperation();
	}

	public String getResourceURI() {
		return EcoreUtil.getURI(this).toString();
	}

	/** The definition this operation belongs to (the one that created it), or null. */
	public Definition getEnclosingDefinition() {
		return enclosingDefinition;
	}

	public void setEnclosingDefinition(Definition enclosingDefinition) {
		this.enclosingDefinition = enclosingDefinition;
	}

	public void setName(String name) { operation.setName(name); }
	public String getName() { return operation.getName(); }
	public void setInput(Input input) { operation.setInput(input); }
	public Input getInput() { return operation.getInput(); }
	public void setOutput(Output output) { operation.setOutput(output); }
	public Output getOutput() { return operation.getOutput(); }
	public void addFault(Fault fault) { operation.addFault(fault); }
	public Fault getFault(String name) { return operation.getFault(name); }
	public Fault removeFault(String name) { return operation.removeFault(name); }
	public Map getFaults() { return operation.getFaults(); }
	public void setStyle(OperationType style) { operation.setStyle(style); }
	public OperationType getStyle() { return operation.getStyle(); }
	public void setParameterOrdering(List parameterOrder) { operation.setParameterOrdering(parameterOrder); }
	public List getParameterOrdering() { return operation.getParameterOrdering(); }
	public void setUndefined(boolean undefined) { operation.setUndefined(undefined); }
	public boolean isUndefined() { return operation.isUndefined(); }
	public void setDocumentationElement(Element element) { operation.setDocumentationElement(element); }
	public Element getDocumentationElement() { return operation.getDocumentationElement(); }
	public void setExtensionAttribute(QName attrName, Object value) { operation.setExtensionAttribute(attrName, value); }
	public Object getExtensionAttribute(QName attrName) { return operation.getExtensionAttribute(attrName); }
	public Map getExtensionAttributes() { return operation.getExtensionAttributes(); }
	public List getNativeAttributeNames() { return operation.getNativeAttributeNames(); }
	public void addExtensibilityElement(ExtensibilityElement element) { operation.addExtensibilityElement(element); }
	public ExtensibilityElement removeExtensibilityElement(ExtensibilityElement element) { return operation.removeExtensibilityElement(element); }
	public List getExtensibilityElements() { return operation.getExtensibilityElements(); }
}
