package com.ibm.etools.portlet.eis.codebehind.model;

/**
 * This class provides internal logic to guess based on the SDO mediator
 * method name the name of the corresponding datafield name.
 */
public class ReverseNamingConventionForEntities {

	private String cbMethodName;

	public ReverseNamingConventionForEntities(String cbMethodName) {
		this.cbMethodName = cbMethodName;
	}

	/**
	 * The first 3 characters are always dropped, assumed to be "get". A trailing "Mediator" (8
	 * characters) is also removed, and the first letter is lowercased. For example,
	 * getOrdersMediator becomes orders.
	 */
	public String sdoDataFieldName() {
//		ie getProductMediator -> product
//		ie getOrdersMediator -> orders
		
		String sdoDataFieldName = null;
		
		if (cbMethodName.endsWith("Mediator")) { //$NON-NLS-1$
			// A name of length 3 or less, or exactly "getMediator", leaves an empty string, and
			// charAt(0) then throws.
			sdoDataFieldName = cbMethodName.substring(3, cbMethodName.length()-8);
		}
		else {
			sdoDataFieldName = cbMethodName.substring(3);
		}
		sdoDataFieldName = new StringBuffer().append(Character.toLowerCase(sdoDataFieldName.charAt(0))).append(sdoDataFieldName.substring(1)).toString();
		return sdoDataFieldName;
	}
}
