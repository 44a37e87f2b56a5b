/*
 * Wrapper holding one parameter, fixed at construction and exposed only through a getter; it adds
 * no behaviour.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.wmb.rulesmodel.Parameter;

public class ParameterTypeNotFound {
	
	private Parameter parameter = null;
	
	public ParameterTypeNotFound(Parameter parameter) {
		this.parameter = parameter;
	}
	
	public Parameter getParameter() {
		return parameter;
	}
}
