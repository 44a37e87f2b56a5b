/*
 * Accepts a value if NumberValidator accepts it, if it parses as a non-negative float, or if it is
 * a value-binding expression.
 */
package com.ibm.etools.jsf.attrview.validator;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.validator.NumberValidator;

/**
 *  数値チェック
 */
public class JsfNumberDataValidator extends NumberValidator {
	
	public boolean isValueOK(){
		if(super.isValueOK() || isDecimal(value) ||
			BindingHelper.isVblExpression(value)){
			return true;
		}
		return false;
	}
	
	
	protected boolean isDecimal(String original){
		// A null value counts as a valid decimal, so isValueOK returns true for null.
		if(original == null) return true;
		float number;
		try{ number = (float)Float.parseFloat(original);}
		catch(NumberFormatException e)
		{return false;}
		// For example "2.5" passes and "-0.5" fails.
		if (number >= (float)0)
			return true;
		else
			return false;
	}

}
