package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

/**
 * Defines the naming conventions for the "methods" based classes
 */
public class NamingConventionForMethods extends NamingConvention {

	/**
	 * @param methodName The name of the SDO method.
	 */
	public NamingConventionForMethods(String methodName) {
		super(methodName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#mediatorFieldName()
	 */
	public String mediatorFieldName() {
		// The mediator field takes the method name itself, so "find" gives "find" and "getFind".
		return sdoName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#paramsFieldName()
	 */
	public String paramsFieldName(){
		return sdoName+"Params"; //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#argNamesFieldName()
	 */
	public String argNamesFieldName() {
		return sdoName+"_argNames";  //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#actionMethodName(short)
	 */
	public String actionMethodName(short action) {
		// All actions share one name, for example "find" gives "doFind", so the action code is
		// ignored.
		return "do" + JavaCodeUtil.capitalizeFirst(sdoName);//$NON-NLS-1$ 
	}
}
