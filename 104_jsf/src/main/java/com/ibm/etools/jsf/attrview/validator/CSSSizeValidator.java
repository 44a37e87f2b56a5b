/*
 * Accepts a CSS length: a value-binding expression, a number followed by "%", a number followed by
 * one of the listed two-letter units, or a bare number. Each branch strips its suffix and passes
 * the rest to ValidationUtil.isNumber.
 */
package com.ibm.etools.jsf.attrview.validator;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
import com.ibm.etools.webedit.common.attrview.validator.ValidationUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

/**
 * 自由な(CSSsize)記述のvalidator
 */
public class CSSSizeValidator extends ValueValidator {
	
	protected boolean isValueOK(){
		if(BindingHelper.isVblExpression(value)) {
			return true;
		}
		else if (value != null && value.endsWith("%")) { //$NON-NLS-1$
			String val = value.substring(0, value.length()-1);
			return ValidationUtil.isNumber(val);
		}
		else if (value != null && (value.endsWith("em") || value.endsWith("ex") || value.endsWith("px") ||  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								   value.endsWith("pt") || value.endsWith("pc") || value.endsWith("cm") || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								   value.endsWith("in") || value.endsWith("mm"))) { //$NON-NLS-1$ //$NON-NLS-2$
			// Every listed unit is two characters long, so "12px" becomes "12".
			String val = value.substring(0, value.length()-2);
			return ValidationUtil.isNumber(val);
		}
		else {
			// A null value reaches isNumber only in this branch.
			return ValidationUtil.isNumber(value);
		}
	}
	
}
