/*
 * Adds value-binding expressions to what PixelDataValidator accepts; anything the parent accepts
 * is still accepted.
 */
package com.ibm.etools.jsf.attrview.validator;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.validator.PixelDataValidator;

/**
 * 数字のみな入力 or 正の数値の記述の検査
 */
public class JsfPixelDataValidator extends PixelDataValidator {
	
	public boolean isValueOK(){
			if(	super.isValueOK() ||
				BindingHelper.isVblExpression(value))
				return true;
			else
				return false;
	}
}
