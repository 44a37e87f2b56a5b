/*
 * Parses xs:duration literals through one shared Xerces DurationDV subclass and adds extra
 * restriction checks on top of plain parsing. isValidLiteral tests parsing alone.
 * isValidLiteralExtension runs the subclass checks on an already parsable literal and returns the
 * first failing diagnostic, or null if none fails. The public has* methods forward to the same
 * subclass checks.
 */
package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import org.apache.xerces.impl.dv.InvalidDatatypeValueException;
import org.apache.xerces.impl.dv.xs.DurationDV;

public class XSDDurationType extends XSDAnySimpleType {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	public static class AccessibleDurationDV extends DurationDV {

		public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$


		/**
		 * We assume this literal is within spec.
		 */
		public boolean hasValidPrecisionInSecondsField(String normalizedLiteral) {

			// Any exception while scanning the literal makes the method return true, so it reports
			// a problem only for literals it could fully scan.
			try {

				int start = 0;
				int end = normalizedLiteral.length();
				int detmp;
				// With no 'T' there is no time part and so no seconds fraction to check.
				int endDate = this.indexOf(normalizedLiteral, start, end, 'T');
				if (endDate == -1) {
					// no time section, no decimal precision
					return true;
				}

				// get hour
				detmp = this.indexOf(normalizedLiteral, start, end, 'H');
				// Moving start past 'H' and then 'M' narrows the later searches for 'S' and '.' to
				// the seconds field.
				if (detmp != -1) {
					start = detmp + 1;
				}

				// get minute
				detmp = this.indexOf(normalizedLiteral, start, end, 'M');
				if (detmp != -1) {
					start = detmp + 1;
				}

				// get seconds
				detmp = this.indexOf(normalizedLiteral, start, end, 'S');
				if (detmp == -1) {
					// no seconds, no second over-precision
					return true;
				}

				// get mlsec
				int mlsec = this.indexOf(normalizedLiteral, start, detmp, '.');

				// No '.' before 'S' means the seconds have no fraction.
				if (mlsec <= 0) {
					// no mlseconds, no second over-precision
					return true;
				}

				// The digits between '.' and 'S' are parsed as an int. For "PT1.5S" this gives 5,
				// which is in range, so the method returns true; for "PT1.1234567S" it gives
				// 1234567, which is out of range, so it returns false.
				int decimalPrecision = this.parseInt(normalizedLiteral, mlsec + 1, detmp);

				if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(decimalPrecision, -999999, 999999)) {
					return true;
				}
			} catch (Exception ex) {
				// unparsable literal: treated as valid here
				return true;
			}
			return false;
		}

		/**
		 * We assume this literal is within spec.
		 */
		public boolean hasYearMonthWithDayHourMinSec(String normalizedLiteral) {
			return false;

		}

		/**
		 * We assume this literal is within spec.
		 */
		public boolean hasDaysGTOneMillion(String normalizedLiteral) {

			try {

				// The parsed value is cast to int[], and only the element at index 1 is checked.
				int date[] = (int[]) this.getActualValue(normalizedLiteral, null);

				// Values within ±100000000 inclusive give false; a value outside that range gives
				// true; a parse failure also gives false.
				if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(date[1], -100000000, 100000000)) {
					return false;
				}

			} catch (Exception ex) {
				return false;
			}
			return true;
		}

		/**
		 * We assume this literal is within spec.
		 */
		public boolean exceedsMAXIntegerValue(String normalizedLiteral) {

			try {

				int date[] = (int[]) this.getActualValue(normalizedLiteral, null);

				// The same test uses a bound of ±1000000 inclusive.
				if (PrimitiveTypeValidator.getInstance().isIntegerWithinRangeInclusive(date[1], -1000000, 1000000)) {
					return false;
				}

			} catch (Exception ex) {
				return false;
			}
			return true;
		}
	}


	/**
	 * One static instance serves every XSDDurationType.
	 */
	protected final static AccessibleDurationDV durationDV = new AccessibleDurationDV();



	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#isValidLiteral(java.lang.String)
	 */
	public boolean isValidLiteral(String normalizedLiteral) {
		try {
			durationDV.getActualValue(normalizedLiteral, null);
			return true;
		} catch (InvalidDatatypeValueException ex) {
			// invalid literal
		}
		return false;
	}

	@Override
	public MSGDiagnostic isValidLiteralExtension(String normalizedLiteral) {

		// The extra checks run only on literals that parse, in a fixed order, and the first
		// failure decides which diagnostic is returned.
		if (isValidLiteral(normalizedLiteral)) {
			if (!durationDV.hasValidPrecisionInSecondsField(normalizedLiteral)) {
				Object[] parms = { normalizedLiteral };
				// The diagnostic is created with a null target object and the literal as its only
				// parameter.
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(null, "TASK291", parms); //$NON-NLS-1$
			}

			if (durationDV.hasYearMonthWithDayHourMinSec(normalizedLiteral)) {
				Object[] parms = { normalizedLiteral };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(null, "TASK292", parms); //$NON-NLS-1$
			}
			if (durationDV.hasDaysGTOneMillion(normalizedLiteral)) {
				Object[] parms = { normalizedLiteral };
				return DiagnosticFactory.createErrorEMFObjectDiagnostic(null, "TASK293", parms); //$NON-NLS-1$
			}
		}

		return null;
	}

	public boolean hasDaysGTOneMillion(String normalizedLiteral) {
		// This and the next two methods forward to the shared AccessibleDurationDV checks.
		return durationDV.hasDaysGTOneMillion(normalizedLiteral);
	}

	public boolean hasYearMonthWithDayHourMinSec(String normalizedLiteral) {
		return durationDV.hasYearMonthWithDayHourMinSec(normalizedLiteral);
	}

	public boolean hasValidPrecisionInSecondsField(String normalizedLiteral) {
		return durationDV.hasValidPrecisionInSecondsField(normalizedLiteral);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#getValue(java.lang.String)
	 */
	@Override
	public Object getValue(String normalizedLiteral) {
		Object ret = null;
		try {
			// Any parse exception leaves the result null.
			ret = durationDV.getActualValue(normalizedLiteral, null);

		} catch (Exception ex) {
			// invalid literal
		}
		return ret;
	}

	public String getCanonicalLiteral(Object value) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.etools.msg.validation.type.XSDAnySimpleType#compareValues(java.lang.String, java.lang.String)
	 */
	public int compareValues(String literal1, String literal2) {
		// Both literals are parsed through getValue, so an unparsable one reaches compare as null.
		return durationDV.compare(getValue(literal1), getValue(literal2));
	}
}
