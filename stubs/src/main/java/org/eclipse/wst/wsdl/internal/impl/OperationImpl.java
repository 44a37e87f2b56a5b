// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation that finds the definition enclosing it through its containers.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;

public abstract class OperationImpl extends EObjectImpl implements Operation {

	private final org.eclipse.emf.common.util.EList extensibilityElements = new org.eclipse.emf.common.util.BasicEList();
	private org.w3c.dom.Element documentationElement;
	private org.eclipse.wst.wsdl.Input input;
	private org.eclipse.wst.wsdl.Output output;
	private final java.util.Map faults = new java.util.LinkedHashMap();
	private javax.wsdl.OperationType style;
	private java.util.List parameterOrdering;
	private boolean undefined;

	/** The operation's extension elements (the live list). */
	public org.eclipse.emf.common.util.EList getEExtensibilityElements() {
		return extensibilityElements;
	}

	/** The stand-in keeps the model only: an operation is not backed by a DOM element. */
	public org.w3c.dom.Element getElement() {
		return null;
	}

	public void setDocumentationElement(org.w3c.dom.Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public org.w3c.dom.Element getDocumentationElement() {
		return documentationElement;
	}

	public void setInput(javax.wsdl.Input input) {
		this.input = (org.eclipse.wst.wsdl.Input) input;
	}

	public org.eclipse.wst.wsdl.Input getInput() {
		return input;
	}

	public void setOutput(javax.wsdl.Output output) {
		this.output = (org.eclipse.wst.wsdl.Output) output;
	}

	public org.eclipse.wst.wsdl.Output getOutput() {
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
	public java.util.Map getFaults() {
		return faults;
	}

	public void setStyle(javax.wsdl.OperationType style) {
		this.style = style;
	}

	public javax.wsdl.OperationType getStyle() {
		return style;
	}

	public void setParameterOrdering(java.util.List parameterOrdering) {
		this.parameterOrdering = parameterOrdering;
	}

	public java.util.List getParameterOrdering() {
		return parameterOrdering;
	}

	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}

	public boolean isUndefined() {
		return undefined;
	}

	public Definition getEnclosingDefinition() {
		for (EObject o = eContainer(); o != null; o = o.eContainer()) {
			if (o instanceof Definition)
				return (Definition) o;
		}
		return null;
	}
}
