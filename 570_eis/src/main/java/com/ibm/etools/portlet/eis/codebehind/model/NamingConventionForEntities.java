package com.ibm.etools.portlet.eis.codebehind.model;

import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;

/**
 * Defines the naming conventions for the "entity" based classes as opposed
 * to the method based DataObjects
 */
public class NamingConventionForEntities extends NamingConvention {

	/**
	 * @param sdoDataName The name of the SDO. This is the actual SDO object name
	 */
	public NamingConventionForEntities(String sdoDataName) {
		super(sdoDataName);
	}

	

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#resultFieldName()
	 */
	public String resultFieldName() {
		// An entity's result field is named after the SDO itself, so "customer" gives the getter
		// "getCustomer".
		return sdoName;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.eis.codebehind.model.NamingConvention#actionMethodName(short)
	 */	
	public String actionMethodName(short action) {

		if(action == 1){
			return "create"+JavaCodeUtil.capitalizeFirst(sdoName);//$NON-NLS-1$ 
		}else if(action == 3){
			return "update"+JavaCodeUtil.capitalizeFirst(sdoName);//$NON-NLS-1$ 
		}else if(action == 4){
			return "delete"+JavaCodeUtil.capitalizeFirst(sdoName);//$NON-NLS-1$ 
		}else{
			// No action method name exists for read (2) or unknown codes, which matches no action
			// method being generated for 2.
			return null;
		}
	}
}
