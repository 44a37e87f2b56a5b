/*
 * Derives names for help-value artifacts by combining the main method name or the main metadata
 * path with the help value's parameter.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;

/**
 * Centralizes naming conventions for help values that
 * make use of specified parameters
 */
public class HelpValueNamingConventions {
	
	/**
	 * For example, "getOrders" with parameter "X" gives "getOrdersHVX"; a null method name becomes
	 * "nullHVX" through String.valueOf.
	 */
	public static String getHelpValueBaseName(String mainMethodName, HelpValueMetaData hvmd)
	{
		return new StringBuffer(String.valueOf(mainMethodName)).append("HV").append(hvmd.getParameter()).toString() ;
	}

	/**
	 * The text after the last dot is replaced. For example, "meta/orders.xmi" with parameter "P"
	 * gives "meta/orders_HV_P.xml". A path with no dot, or with its only dot at index 0, throws
	 * IllegalArgumentException.
	 */
	public static String getHelpValueMetaDataResourcePath(String mainMetaDataResourcePath, HelpValueMetaData hvmd) throws IllegalArgumentException
	{
		int idx = mainMetaDataResourcePath.lastIndexOf(".") ;
		if (idx > 0)
		{
			 String base = mainMetaDataResourcePath.substring(0, idx) ;
			 StringBuffer buf = new StringBuffer(base) ;
			 buf.append(new StringBuffer("_HV_").append(hvmd.getParameter()).toString()) ;
			 buf.append(".xml") ;
			 return buf.toString() ;	
		}	
		else
			throw new IllegalArgumentException() ;
	}


}
