/*
 * Checks attribute values typed into property fields and reports the outcome through
 * IWCLPluginUtil.setErrorMessage. Each method builds a message, or leaves it null when the value
 * passes, and always hands it over, so a passing value clears any error an earlier check had
 * shown. The number checks lean on IWCLValidationUtil, under which an empty string counts as both
 * a positive and a non-negative integer.
 */
package com.ibm.etools.iseries.webtools.iwcl;

/**
 * Common validation methods for property pages.
 */
public abstract class IWCLPropertyPage {
    public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved."; 

	/**
	 * Result 0 from isValidComponentName means valid and keeps msg null; 1 is empty, 2 is a bad
	 * character, and 3 is a leading capital not followed by another.
	 */
	public void validateComponentName(String value) {
    		String msg = null;
    		
    		int validateResult = IWCLValidationUtil.isValidComponentName(value);
    		if (validateResult == 1)
    			msg = IWCLResources.iwcl_invalid_name1;
    		if (validateResult == 2)
    			msg = IWCLResources.iwcl_invalid_name2;
    		if (validateResult == 3)
    			msg = IWCLResources.iwcl_invalid_name3;			    			    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	public void validateTabIndex(String value) {
    		String msg = null;
    		
    		if (!IWCLValidationUtil.isValidTabIndex(value))
    			msg = IWCLResources.iwcl_invalid_tabindex;
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	public void validateSingleChar(String value) {
    		String msg = null;
    		    		
    		if (value.length() != 1)
    			msg = IWCLResources.iwcl_invalid_singleChar;
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	/**
	 * An empty value passes, because isPositiveInteger treats "" as valid, while "0" and any
	 * non-digit fail.
	 */
	public void validatePositiveInteger(String value) {
    		String msg = null;    		    		

		if (!IWCLValidationUtil.isPositiveInteger(value))    			
    			msg = IWCLResources.iwcl_invalid_positiveInteger;
    		    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	/**
	 * Unlike the plain positive-integer check, an empty length is rejected first. The decimal
	 * comparison runs only when no earlier message was set and the decimals are digits, so length
	 * "5" with decimals "7" gives the decimal-places message.
	 */
	public void validateDataLength(String dataLength, String decimalPlaces) {
    		String msg = null;    		    		

		if (dataLength.equals(""))    			
    			msg = IWCLResources.iwcl_invalid_dataLength;		    		    		

		if (msg == null && !IWCLValidationUtil.isPositiveInteger(dataLength))    			
    			msg = IWCLResources.iwcl_invalid_positiveInteger;
    		    		    		    		
    		if (msg == null && !decimalPlaces.equals("") && IWCLValidationUtil.isNonNegativeInteger(decimalPlaces) && Integer.parseInt(decimalPlaces) > Integer.parseInt(dataLength)) {
    			msg = IWCLResources.iwcl_invalid_decimalPlaces1;
    		}
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	/**
	 * Empty decimal places pass. The comparison needs both fields filled and a positive length:
	 * length "4" with decimals "6" fails, and decimals "4" passes.
	 */
	public void validateDecimalPlaces(String dataLength, String decimalPlaces) {
    		String msg = null;    		    		

		if (!IWCLValidationUtil.isNonNegativeInteger(decimalPlaces))    			
    			msg = IWCLResources.iwcl_invaild_nonNegativeInteger;
    		    		    		    		
    		if (msg == null && !decimalPlaces.equals("") && !dataLength.equals("") && IWCLValidationUtil.isPositiveInteger(dataLength) && Integer.parseInt(decimalPlaces) > Integer.parseInt(dataLength)) {
    			msg = IWCLResources.iwcl_invalid_decimalPlaces1;   			
    		}
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	public void validateLibrary(String library) {
    		String msg = null;
    		    		
    		if (library.equals(""))
    			msg = IWCLResources.iwcl_invalid_library;
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	}
	
	public void validateObject(String object) {
    		String msg = null;
    		    		
    		if (object.equals(""))
    			msg = IWCLResources.iwcl_invalid_object;
    		    		
    		IWCLPluginUtil.setErrorMessage(msg);
	} 	
}
