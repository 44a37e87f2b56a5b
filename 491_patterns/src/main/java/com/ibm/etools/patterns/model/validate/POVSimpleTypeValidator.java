/*
 * Checks an editor adapter's value against the type name the adapter reports. validate skips null
 * values, null types, and the enumeration, union, boolean and tabular types. For any other type
 * isTypeValid decides, and a failure becomes an ERROR naming the field and the type. isTypeValid
 * tries the XSD type register first, then a chain of integer checks in which each narrower type
 * reuses the wider check before testing its own range.
 */
package com.ibm.etools.patterns.model.validate;

import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.math.BigDecimal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.impl.type.XSDAnySimpleType;
import org.eclipse.xsd.impl.type.XSDTypeRegister;

/** A validator which checks if a value matches a simple type. If no
 * match occurs then an error is issued;
 */
public class POVSimpleTypeValidator extends AbstractPOVValidator implements
		IPOVValidator {

	/** The id of this validator */
	public static final String ID = "com.ibm.etools.patterns.model.validate.POVSimpleTypeValidator"; //$NON-NLS-1$

	/**
	 * Get the id of the validator
	 * 
	 * @return The id of the validator
	 */
	public String getId() {
		return ID;
	}

	/**
	 * Perform the validation of the value
	 * 
	 * @param value
	 *            The value to validate
	 * @return Status The status of the validator
	 */
	public IStatus validate(Object value) {
		if (value != null && value instanceof IPOVEditorAdapter) {
			IPOVEditorAdapter adapter = (IPOVEditorAdapter) value;
			String dataType = adapter.getType();
			Object obj = adapter.getValue();
			if (obj!= null && 
					dataType!=null && !"TYPE_ENUMERATION".equals(dataType) && !"TYPE_UNION".equals(dataType)
					&& !"boolean".equals(dataType) && !"TYPE_TABULAR"
							.equals(dataType)) {
				if(!isTypeValid(dataType, obj.toString())) {
					return new Status(
							IStatus.ERROR,
							"com.ibm.etools.patterns.ui",
							IStatus.ERROR,
							NLS
									.bind(
											PatternUIMessages.ValidationError_SimpleType,
											adapter
													.getDisplayName(), dataType),
							null); //$NON-NLS-1$
				}
			}
		}
		return Status.OK_STATUS;
	}
	
	private boolean isTypeValid(String dataType, String value) {
		
		// A character value must be at most one character long; empty text also passes.
		if ("string".equals(dataType)||"character".equals(dataType)) {
			if("character".equals(dataType) && 1<value.length()) {
				return false;
			}
			return true;
		}
		// Any name present in the XSD register is judged only there, so the branches below apply
		// only to names the register lacks.
		if (XSDTypeRegister.getMap().containsKey(dataType)) {
			if (((XSDAnySimpleType)XSDTypeRegister.getMap().get(dataType)).getValue(value)!=null) {
				return true;
			}
			return false;
		}
		if ("integer".equals(dataType)) {
			BigDecimal decimal = getDecimal(value);
			// Integer means a decimal of scale zero: "12" passes, while "12.5" (scale 1) fails, as
			// does text that yields null.
			if(decimal==null || decimal.scale()!=0) {
				return false;
			} else {
				return true;
			}
		}
		if ("long".equals(dataType)) {
			// Check integer and limits
			BigDecimal maxValue = new BigDecimal("9223372036854775807");
			BigDecimal minValue = new BigDecimal("-9223372036854775808");
			// The integer check runs first, so isWithinMinAndMax, which does not check for null,
			// only ever receives parsed numbers.
			if (!isTypeValid("integer", value) || !isWithinMinAndMax(value, minValue, maxValue)) {
				return false;
			} else {
				return true;
			}
		}
		if ("int".equals(dataType)) {
			// Check long and limits
			BigDecimal maxValue = new BigDecimal("2147483647");
			BigDecimal minValue = new BigDecimal("-2147483648");
			// For example "3000000000" passes the long check but exceeds 2147483647, so it is
			// rejected.
			if (!isTypeValid("long", value) || !isWithinMinAndMax(value, minValue, maxValue)) {
				return false;
			} else {
				return true;
			}
		}
		if ("short".equals(dataType)) {
			// Check int and limits
			BigDecimal maxValue = new BigDecimal("32767");
			BigDecimal minValue = new BigDecimal("-32768");
			if (!isTypeValid("int", value) || !isWithinMinAndMax(value, minValue, maxValue)) {
				return false;
			} else {
				return true;
			}
		}
		if ("byte".equals(dataType)) {
			// Check short and limits
			BigDecimal maxValue = new BigDecimal("127");
			BigDecimal minValue = new BigDecimal("-128");
			if (!isTypeValid("short", value) || !isWithinMinAndMax(value, minValue, maxValue)) {
				return false;
			} else {
				return true;
			}
		}
		// Accepted only if Integer.parseInt succeeds and the result is above zero; text outside
		// the int range fails to parse.
		if ("nonNegativeInteger".equals(dataType) || "positiveInteger".equals(dataType)) {
			// Check integer and limits
			try {
				int integer = Integer.parseInt(value);
				if (integer > 0) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		// Same as the branch above with the sign reversed: only parsed ints below zero pass.
		if ("nonPositiveInteger".equals(dataType) || "negativeInteger".equals(dataType)) {
		// Check integer and limits
			try {
				int integer = Integer.parseInt(value);
				if (integer < 0) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}		
		// Type names matched by no branch above are accepted.
		return true;
	}
	
	private static boolean isWithinMinAndMax(String value, BigDecimal minValue, BigDecimal maxValue){
		BigDecimal decimal = getDecimal(value); 
		// compareTo returns 1 above maxValue and -1 below minValue, so values equal to either
		// bound pass.
		if(decimal.compareTo(maxValue)==1 || decimal.compareTo(minValue)==-1){
			return false;
		} else {
			return true;
		}
	}
	
	private static BigDecimal getDecimal(String value) {
		// Parses through the XSD register's decimal type, the same lookup that isTypeValid uses
		// for registered names.
		return (BigDecimal) ((XSDAnySimpleType)XSDTypeRegister.getMap().get("decimal")).getValue(value);
	}
}
