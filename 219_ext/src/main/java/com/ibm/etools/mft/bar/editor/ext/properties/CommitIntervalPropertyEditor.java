package com.ibm.etools.mft.bar.editor.ext.properties;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.internal.ui.AbstractStringPropertyEditor;

/**
 * Property editor for the commitInterval property.
 * Accepts an optional number from 0 to 60 with at most
 * three digits after the decimal point.
 */
public class CommitIntervalPropertyEditor extends AbstractStringPropertyEditor{

	public static final String copyright = "Licensed Material - Property of IBM" + //$NON-NLS-1$
	    " 5724-E11, 5724-E26" +	//$NON-NLS-1$ 
	    " (c)Copyright IBM Corporation 2002, 2015" +	//$NON-NLS-1$
	    " - All Rights Reserved. " + //$NON-NLS-1$
	    "US Government Users Restricted Rights - " +	//$NON-NLS-1$
	    "Use,duplication or disclosure restricted by " +	//$NON-NLS-1$
	    "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Assumes isValid has passed; otherwise Float.valueOf throws NumberFormatException. Example:
	 * "5.50" becomes "5.5", "060" becomes "60", "0.0" becomes "0".
	 */
	public Object getValue() {
		String value = text.getText();
		//if value is an empty string, then value is null
		//if value is 0.0 or 0 then return "0"
		if (value == null || value.equals("")){ //$NON-NLS-1$
			return null;
		}
		else if ((value.equals("0.0")) || (value.equals("0"))){ //$NON-NLS-1$ //$NON-NLS-2$
			return "0"; //$NON-NLS-1$
		}
		else{
			//convert to a Float and then convert back to a string for removal of leading and trailing zeros.
			Float floatValue = Float.valueOf(value);
			String finalValue = floatValue.toString();
			if (finalValue != null){
				finalValue = removeTrailingZeros(finalValue);
				return finalValue;
			}
			return null;
		}
	}
	
	public boolean isValidInteger(String intString){
		try{
			(Integer.valueOf(intString)).intValue();
		}
		catch(NumberFormatException n){
			return false;
		}
		return true;
	}
	
	/**
	 * Only strips when a '.' is present, so "60" keeps its zero; "12.500" gives "12.5" and "3.0"
	 * gives "3".
	 */
	private String removeTrailingZeros(String tempString){
		
		if (tempString == null){
			return tempString;
		}
		if (tempString.indexOf(".") != -1){ //$NON-NLS-1$
			int length = tempString.length();
			while (tempString.charAt(length -1) == '0'){
				tempString = tempString.substring(0, length -1);
				length = tempString.length();
			}
			int index = tempString.length();
			if (tempString.charAt(index -1) == '.'){
				tempString = tempString.substring(0, index -1);
			}
			return tempString;
		}
		else{
			return tempString;
		}
	}
	
	
	/**
	 * Valid values are numbers from 0 to 60, without exponent and
	 * with at most three digits after the decimal point.
	 */
	public String isValid() {
		if (text != null) {
			String textString = text.getText();
	 
			if (textString.equals("")) { //$NON-NLS-1$
				if (required) {
					return BAREditorMessages.FloatPropertyEditor_errorOnRequired;
				} else {
					return null;
				}
			}
			try {
				Float.valueOf(textString).floatValue();
			} catch (NumberFormatException nfe) {
				return BAREditorMessages.FloatPropertyEditor_errorOnFormat;				
			}
			
			// Float.valueOf accepts exponents such as "1e1", so they are rejected separately.
			if ((textString.indexOf("e") != -1) || (textString.indexOf("E") != -1)){ //$NON-NLS-1$ //$NON-NLS-2$
				return BAREditorMessages.FloatPropertyEditor_errorOnFormat;				
			}
			Float floatValue = Float.valueOf(textString);
			Float floorValue = Float.valueOf("0"); //$NON-NLS-1$
			Float ceilingValue =Float.valueOf("60"); //$NON-NLS-1$
			
			//check the floor value
			if (floatValue.compareTo(floorValue) < 0){
				return BAREditorMessages.FloatPropertyEditor_errorOnRange;
			}
			
			//check the ceiling value
			if (floatValue.compareTo(ceilingValue) > 0){
				return BAREditorMessages.FloatPropertyEditor_errorOnRange;
			}
			// Counts characters after the first '.'; "1.2345" fails, reported as a range error.
			int numCharsAfterDecimal = 0;
			boolean passedDecimalPoint = false;
			for (int i =0; i < textString.length(); i++){
				if (textString.charAt(i) == '.'){
					passedDecimalPoint = true;
				}
				else if (passedDecimalPoint){
					numCharsAfterDecimal ++;
					if (numCharsAfterDecimal > 3){
						return BAREditorMessages.FloatPropertyEditor_errorOnRange;
					}
				}
			}
		}
		return null;
	}
}
