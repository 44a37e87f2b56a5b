/*
 * Builds an operation from a DADX operation element and runs it by delegating to the DxxOperator
 * built from that element. The constructor requires a name attribute and accepts an optional
 * documentation element first. It takes the next child element as the operator definition.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.framework.OperationSupport;
import com.ibm.etools.webservice.rt.framework.ServiceProvider;

import java.util.Vector;

import org.apache.soap.rpc.Parameter;
import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Element;

/**
 * Every DxxOperation must provide an invoke() method to enable external invocation.
 */
public class DxxOperation extends OperationSupport {

	private DxxOperator operator;
	private Element implementsElt;

	public DxxOperation(DxxService service, Element operationElt)
		throws Exception {
		super(service);
		if (!operationElt.hasAttribute("name"))
			throw new IllegalArgumentException("operation has no name");
		else
			setName(operationElt.getAttribute("name"));
		Element nextElt = DOMUtils.getFirstChildElement(operationElt);
		if (DADX.E_DOCUMENTATION.matches(nextElt)) {
			wsdlDocumentation.setDocumentationElt(nextElt);
			nextElt = DOMUtils.getNextSiblingElement(nextElt);
		}
		// This local variable shadows the field; setOperator is what stores the operator for later
		// invoke calls.
		DxxOperator operator = DxxOperator.makeOperator(this, nextElt);
		setOperator(operator);
		nextElt = DOMUtils.getNextSiblingElement(nextElt);
		// Any element after the operator definition makes construction fail.
		if (nextElt != null)
			throw new IllegalArgumentException(
				"unexpected element: " + nextElt);
	}
	public Element getImplementsElt() {
		return implementsElt;
	}

	public DxxOperator getOperator() {
		return operator;
	}
	public Parameter invoke(
		ServiceProvider serviceProvider,
		Vector paramVector)
		throws Exception {
		// Returns the Parameter produced by the operator, which the constructor must already have
		// stored.
		return getOperator().invoke(serviceProvider, paramVector);
	}

	public void setImplementsElt(Element newImplementsElt) {
		implementsElt = newImplementsElt;
	}

	public void setOperator(DxxOperator newOperator) {
		operator = newOperator;
	}
}
