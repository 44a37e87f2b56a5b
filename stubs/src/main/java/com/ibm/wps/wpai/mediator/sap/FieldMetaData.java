// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

/**
 * A field of an SAP function, known by its path in the function: the field name, preceded by the
 * name of the structure or table parameter it belongs to and a dot when it belongs to one.
 */
public class FieldMetaData {
	private final ParamMetaData param;

	public FieldMetaData(ParamMetaData param) {
		this.param = param;
	}

	public ParamMetaData getParamMetaData() {
		return param;
	}

	public String getPath() {
		String paramName = param.getParamName();
		return paramName == null ? param.getName() : paramName + "." + param.getName();
	}
}
