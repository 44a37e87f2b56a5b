/*
 * Mutable holder pairing a rules-model parameter with a BOM class name and an XSD file name; every
 * field starts null and each setter stores its argument without any check.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.wmb.rulesmodel.Parameter;

public class ParameterData {
	
	String bomClassName = null;
	Parameter parameter = null;
	String xsdFileName = null;

	public String getBomClassName() {
		return bomClassName;
	}
	public void setBomClassName(String bomClassName) {
		this.bomClassName = bomClassName;
	}
	public Parameter getParameter() {
		return parameter;
	}
	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}
	public String getXsdFileName() {
		return xsdFileName;
	}
	public void setXsdFileName(String xsdFileName) {
		this.xsdFileName = xsdFileName;
	}
	
}
