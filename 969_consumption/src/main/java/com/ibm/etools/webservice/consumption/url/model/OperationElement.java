package com.ibm.etools.webservice.consumption.url.model;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An operation of a URL of the URL service model: the location (relative to the URL's address)
 * it is invoked at and its parameters (the element's name is the operation's name). Written for
 * BuildWSDLModelTask, which makes a WSDL binding operation of it.
 */
public class OperationElement extends BasicElement {

	// Containment of the operations under their URLElement
	public static final String operationRelName = "operationRel"; //$NON-NLS-1$
	public static final String operationParentRel = "operationParentRel"; //$NON-NLS-1$

	private static final String OPERATION_LOCATION = "operationLocation"; //$NON-NLS-1$

	public OperationElement(String name, Model model) {
		super(name, model);
	}

	public String getOperationLocation() {
		return getPropertyAsString(OPERATION_LOCATION);
	}

	public void setOperationLocation(String location) {
		setPropertyAsString(OPERATION_LOCATION, location);
	}

	/**
	 * The parameters connected under this operation (ParameterElement.parameterRelName), in the
	 * order they were connected.
	 */
	public ParameterElement[] getParameterElements() {
		Vector v = new Vector();
		for (Enumeration e = getElements(ParameterElement.parameterRelName); e.hasMoreElements();)
			v.add(e.nextElement());
		return (ParameterElement[]) v.toArray(new ParameterElement[v.size()]);
	}
}
