package com.ibm.etools.iseries.dds.dom;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumerates DDS field data types. Each literal carries its int value, its name, and a data type
 * character. The int constants must match each literal's position in VALUES_ARRAY and the cases in
 * get(int).
 */
public final class FieldType extends AbstractEnumerator {

	public final static String copyright = "© Copyright Sample Software Ltd 2003, 2007. All rights reserved."; //$NON-NLS-1$

	/**
	 * The '<em><b>FT ALPHA</b></em>' literal value.
	 * 
	 * @see #FT_ALPHA_LITERAL
	 */
	public static final int FT_ALPHA = 0;

	/**
	 * The '<em><b>FT NUMERIC</b></em>' literal value.
	 * 
	 * @see #FT_NUMERIC_LITERAL
	 */
	public static final int FT_NUMERIC = 1;

	/**
	 * The '<em><b>FT FLOAT SINGLE</b></em>' literal value.
	 * 
	 * @see #FT_FLOAT_SINGLE_LITERAL
	 */
	public static final int FT_FLOAT_SINGLE = 2;

	/**
	 * The '<em><b>FT FLOAT DOUBLE</b></em>' literal value.
	 * 
	 * @see #FT_FLOAT_DOUBLE_LITERAL
	 */
	public static final int FT_FLOAT_DOUBLE = 3;

	/**
	 * The '<em><b>FT DATE</b></em>' literal value.
	 * 
	 * @see #FT_DATE_LITERAL
	 */
	public static final int FT_DATE = 4;

	/**
	 * The '<em><b>FT TIME</b></em>' literal value.
	 * 
	 * @see #FT_TIME_LITERAL
	 */
	public static final int FT_TIME = 5;

	/**
	 * The '<em><b>FT TIMESTAMP</b></em>' literal value.
	 * 
	 * @see #FT_TIMESTAMP_LITERAL
	 */
	public static final int FT_TIMESTAMP = 6;

	/**
	 * The '<em><b>FT DBCS OPEN</b></em>' literal value.
	 * 
	 * @see #FT_DBCS_OPEN_LITERAL
	 */
	public static final int FT_DBCS_OPEN = 7;

	/**
	 * The '<em><b>FT DBCS JUST</b></em>' literal value.
	 * 
	 * @see #FT_DBCS_JUST_LITERAL
	 */
	public static final int FT_DBCS_JUST = 8;

	/**
	 * The '<em><b>FT DBCS EITHER</b></em>' literal value.
	 * 
	 * @see #FT_DBCS_EITHER_LITERAL
	 */
	public static final int FT_DBCS_EITHER = 9;

	/**
	 * The '<em><b>FT PUREDBCS</b></em>' literal value.
	 * 
	 * @see #FT_PUREDBCS_LITERAL
	 */
	public static final int FT_PUREDBCS = 10;

	/**
	 * The '<em><b>FT DB PACKED</b></em>' literal value.
	 * 
	 * @see #FT_DB_PACKED_LITERAL
	 */
	public static final int FT_DB_PACKED = 11;

	/**
	 * The '<em><b>FT DB BINARY</b></em>' literal value.
	 * 
	 * @see #FT_DB_BINARY_LITERAL
	 */
	public static final int FT_DB_BINARY = 12;

	/**
	 * The '<em><b>FT DB HEX</b></em>' literal value.
	 * 
	 * @see #FT_DB_HEX_LITERAL
	 */
	public static final int FT_DB_HEX = 13;

	/**
	 * The '<em><b>FT DB BINARY CHAR</b></em>' literal value.
	 * 
	 * @see #FT_DB_BINARY_CHAR_LITERAL
	 */
	public static final int FT_DB_BINARY_CHAR = 14;

	/**
	 * The '<em><b>FT ALPHA</b></em>' literal object.
	 * 
	 * @see #FT_ALPHA
	 */
	public static final FieldType FT_ALPHA_LITERAL = new FieldType(
			FT_ALPHA, "FT_ALPHA", 'A');

	/**
	 * The '<em><b>FT NUMERIC</b></em>' literal object.
	 * 
	 * @see #FT_NUMERIC
	 */
	public static final FieldType FT_NUMERIC_LITERAL = new FieldType(
			FT_NUMERIC, "FT_NUMERIC", 'S');

	/**
	 * The '<em><b>FT FLOAT SINGLE</b></em>' literal object.
	 * 
	 * @see #FT_FLOAT_SINGLE
	 */
	public static final FieldType FT_FLOAT_SINGLE_LITERAL = new FieldType(
			FT_FLOAT_SINGLE, "FT_FLOAT_SINGLE", 'F');

	/**
	 * The '<em><b>FT FLOAT DOUBLE</b></em>' literal object.
	 * 
	 * @see #FT_FLOAT_DOUBLE
	 */
	public static final FieldType FT_FLOAT_DOUBLE_LITERAL = new FieldType(
			FT_FLOAT_DOUBLE, "FT_FLOAT_DOUBLE", 'F');

	/**
	 * The '<em><b>FT DATE</b></em>' literal object.
	 * 
	 * @see #FT_DATE
	 */
	public static final FieldType FT_DATE_LITERAL = new FieldType(FT_DATE,
			"FT_DATE", 'L');

	/**
	 * The '<em><b>FT TIME</b></em>' literal object.
	 * 
	 * @see #FT_TIME
	 */
	public static final FieldType FT_TIME_LITERAL = new FieldType(FT_TIME,
			"FT_TIME", 'T');

	/**
	 * The '<em><b>FT TIMESTAMP</b></em>' literal object.
	 * 
	 * @see #FT_TIMESTAMP
	 */
	public static final FieldType FT_TIMESTAMP_LITERAL = new FieldType(
			FT_TIMESTAMP, "FT_TIMESTAMP", 'Z');

	/**
	 * The '<em><b>FT DBCS OPEN</b></em>' literal object.
	 * 
	 * @see #FT_DBCS_OPEN
	 */
	public static final FieldType FT_DBCS_OPEN_LITERAL = new FieldType(
			FT_DBCS_OPEN, "FT_DBCS_OPEN", 'O');

	/**
	 * The '<em><b>FT DBCS JUST</b></em>' literal object.
	 * 
	 * @see #FT_DBCS_JUST
	 */
	public static final FieldType FT_DBCS_JUST_LITERAL = new FieldType(
			FT_DBCS_JUST, "FT_DBCS_JUST", 'J');

	/**
	 * The '<em><b>FT DBCS EITHER</b></em>' literal object.
	 * 
	 * @see #FT_DBCS_EITHER
	 */
	public static final FieldType FT_DBCS_EITHER_LITERAL = new FieldType(
			FT_DBCS_EITHER, "FT_DBCS_EITHER", 'E');

	/**
	 * The '<em><b>FT PUREDBCS</b></em>' literal object.
	 * 
	 * @see #FT_PUREDBCS
	 */
	public static final FieldType FT_PUREDBCS_LITERAL = new FieldType(
			FT_PUREDBCS, "FT_PUREDBCS", 'G');

	/**
	 * The '<em><b>FT DB PACKED</b></em>' literal object.
	 * 
	 * @see #FT_DB_PACKED
	 */
	public static final FieldType FT_DB_PACKED_LITERAL = new FieldType(
			FT_DB_PACKED, "FT_DB_PACKED", 'P');

	/**
	 * The '<em><b>FT DB BINARY</b></em>' literal object.
	 * 
	 * @see #FT_DB_BINARY
	 */
	public static final FieldType FT_DB_BINARY_LITERAL = new FieldType(
			FT_DB_BINARY, "FT_DB_BINARY", 'B');

	/**
	 * The '<em><b>FT DB HEX</b></em>' literal object.
	 * 
	 * @see #FT_DB_HEX
	 */
	public static final FieldType FT_DB_HEX_LITERAL = new FieldType(
			FT_DB_HEX, "FT_DB_HEX", 'H');

	/**
	 * The '<em><b>FT DB BINARY CHAR</b></em>' literal object.
	 * 
	 * @see #FT_DB_BINARY_CHAR
	 */
	public static final FieldType FT_DB_BINARY_CHAR_LITERAL = new FieldType(
			FT_DB_BINARY_CHAR, "FT_DB_BINARY_CHAR", "FT_DB_BINARY_CHAR");

	/**
	 * An array of all the '<em><b>Field Type</b></em>' enumerators.
	 */
	private static final FieldType[] VALUES_ARRAY = new FieldType[] {
			FT_ALPHA_LITERAL, FT_NUMERIC_LITERAL, FT_FLOAT_SINGLE_LITERAL,
			FT_FLOAT_DOUBLE_LITERAL, FT_DATE_LITERAL, FT_TIME_LITERAL,
			FT_TIMESTAMP_LITERAL, FT_DBCS_OPEN_LITERAL, FT_DBCS_JUST_LITERAL,
			FT_DBCS_EITHER_LITERAL, FT_PUREDBCS_LITERAL, FT_DB_PACKED_LITERAL,
			FT_DB_BINARY_LITERAL, FT_DB_HEX_LITERAL, FT_DB_BINARY_CHAR_LITERAL, };

	/**
	 * Returns the '<em><b>Field Type</b></em>' literal with the specified literal
	 * value.
	 */
	public static FieldType get(String literal) {
		// Matches on toString(), the EMF literal. Literals built from a char keep their name as
		// the literal, so here the name and the literal are the same text. Returns null when
		// nothing matches.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FieldType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Field Type</b></em>' literal with the specified name.
	 */
	public static FieldType getByName(String name) {
		// Exact, case-sensitive match on the name. A null name matches nothing and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FieldType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Field Type</b></em>' literal with the specified integer
	 * value.
	 */
	public static FieldType get(int value) {
		// Any value outside 0..14 falls through to null.
		switch (value) {
		case FT_ALPHA:
			return FT_ALPHA_LITERAL;
		case FT_NUMERIC:
			return FT_NUMERIC_LITERAL;
		case FT_FLOAT_SINGLE:
			return FT_FLOAT_SINGLE_LITERAL;
		case FT_FLOAT_DOUBLE:
			return FT_FLOAT_DOUBLE_LITERAL;
		case FT_DATE:
			return FT_DATE_LITERAL;
		case FT_TIME:
			return FT_TIME_LITERAL;
		case FT_TIMESTAMP:
			return FT_TIMESTAMP_LITERAL;
		case FT_DBCS_OPEN:
			return FT_DBCS_OPEN_LITERAL;
		case FT_DBCS_JUST:
			return FT_DBCS_JUST_LITERAL;
		case FT_DBCS_EITHER:
			return FT_DBCS_EITHER_LITERAL;
		case FT_PUREDBCS:
			return FT_PUREDBCS_LITERAL;
		case FT_DB_PACKED:
			return FT_DB_PACKED_LITERAL;
		case FT_DB_BINARY:
			return FT_DB_BINARY_LITERAL;
		case FT_DB_HEX:
			return FT_DB_HEX_LITERAL;
		case FT_DB_BINARY_CHAR:
			return FT_DB_BINARY_CHAR_LITERAL;
		}
		return null;
	}

	/**
	 * Stays '\0' for FT_DB_BINARY_CHAR, which is built with the String constructor and never sets
	 * it.
	 */
	protected char _dataTypeChar;

	/**
	 * Only this class can construct instances.
	 */
	private FieldType(int value, String name, String literal) {
		super(value, name, literal);
	}

	/**
	 * The two-argument super call makes the literal equal to the name.
	 */
	private FieldType(int value, String name, char dataTypeChar) {
		super(value, name);
		_dataTypeChar = dataTypeChar;
	}

	/**
	 * FT_FLOAT_SINGLE and FT_FLOAT_DOUBLE both return 'F', so this character alone cannot tell
	 * them apart.
	 */
	public char getDataTypeChar() {
		return _dataTypeChar;
	}

	/**
	 * A blank means the type is implied by the decimal positions. For example, FT_NUMERIC with
	 * decimals gives ' ', but FT_NUMERIC without decimals gives 'S'.
	 */
	public char getDefaultDataTypeChar(boolean hasDecimalPositions) {
		if (isDefaultDataType(hasDecimalPositions))
			return ' ';
		else
			return _dataTypeChar;
	}

	/**
	 * Returns true if field type is 1(ft_numeric), 2(ft_float_single),
	 * 3(ft_float_double), 11(ft_db_packed), or 12(ft_db_binary).
	 * 
	 * @return
	 */
	public boolean isNumeric() {
		// FT_DB_BINARY_CHAR is in neither this list nor isNotNumeric's, so both methods return
		// false for it.
		switch (this.getValue()) {
		case FieldType.FT_NUMERIC:
		case FieldType.FT_FLOAT_DOUBLE:
		case FieldType.FT_FLOAT_SINGLE:
		case FieldType.FT_DB_PACKED:
		case FieldType.FT_DB_BINARY:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Returns true if field type is alpha, date, time, timestamp, one of the
	 * DBCS types, or hex.
	 * 
	 * @return
	 */
	public boolean isNotNumeric() {
		switch (this.getValue()) {
		case FieldType.FT_ALPHA:
		case FieldType.FT_DATE:
		case FieldType.FT_TIME:
		case FieldType.FT_TIMESTAMP:
		case FieldType.FT_DBCS_OPEN:
		case FieldType.FT_DBCS_JUST:
		case FieldType.FT_DBCS_EITHER:
		case FieldType.FT_PUREDBCS:
		case FieldType.FT_DB_HEX:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Returns true if field type is <i>ft_date</i>, <i>ft_time</i>, or
	 * <i>ft_timestamp</i>
	 * 
	 * @return
	 */
	public boolean isFixedDataLength() {
		switch (this.getValue()) {
		case FT_DATE:
		case FT_TIME:
		case FT_TIMESTAMP:
			return true;
		}
		return false;
	}

	/**
	 * Built on first use and then shared by every caller, so callers must not modify the returned
	 * Length.
	 */
	private static Length DATE_LENGTH = null;

	private Length getDateLength() {
		if (DATE_LENGTH == null) {
			// 10 characters.
			DATE_LENGTH = DomPackage.eINSTANCE.getDomFactory().createLength(10);
		}
		return DATE_LENGTH;
	}

	private static Length TIME_LENGTH = null;

	private Length getTimeLength() {
		if (TIME_LENGTH == null) {
			// 8 characters.
			TIME_LENGTH = DomPackage.eINSTANCE.getDomFactory().createLength(8);
		}
		return TIME_LENGTH;
	}

	private static Length TIMESTAMP_LENGTH = null;

	private Length getTimestampLength() {
		if (TIMESTAMP_LENGTH == null) {
			// 26 characters.
			TIMESTAMP_LENGTH = DomPackage.eINSTANCE.getDomFactory().createLength(
					26);
		}
		return TIMESTAMP_LENGTH;
	}

	/**
	 * Returns the fixed length of a <i>ft_date</i>, <i>ft_time</i>, or
	 * <i>ft_timestamp</i> field type.
	 * 
	 * @return fixed length; <i>null</i> for any other field type
	 */
	public Length getFixedDataLength() {
		switch (this.getValue()) {
		case FT_DATE:
			return getDateLength();
		case FT_TIME:
			return getTimeLength();
		case FT_TIMESTAMP:
			return getTimestampLength();
		}
		return null;
	}

	/**
	 * Alphanumeric is the default data type without decimal positions and
	 * numeric is the default data type with decimal positions; for a default
	 * data type 'getDefaultDataTypeChar()' returns a blank.
	 * 
	 * @param hasDecimalPositions
	 *            DDS line field has decimal positions
	 * @return
	 */
	public boolean isDefaultDataType(boolean hasDecimalPositions) {
		// Returns true only for FT_ALPHA without decimals or FT_NUMERIC with decimals. Every other
		// type returns false.
		switch (this.getValue()) {
		case FT_ALPHA:
			if (!hasDecimalPositions)
				return true;
			break;
		case FT_NUMERIC:
			if (hasDecimalPositions)
				return true;
			break;
		default:
			return false;
		}
		return false;
	}

	/**
	 * Only alpha and numeric types can be compatible; every other type returns false. A null
	 * fieldType throws a NullPointerException.
	 */
	public static boolean isCompatible(FieldType fieldType, char shiftChar) {
		boolean isCompatible = false;
		if (fieldType.equals(FieldType.FT_ALPHA_LITERAL)) {
			switch (shiftChar) {
			case 'A':
			case 'I':
			case 'N':
			case 'M':
			case 'W':
			case 'D':
			case 'X':
				isCompatible = true;
				break;
			default:
				isCompatible = false;
				break;
			}
		} else if (fieldType.equals(FieldType.FT_NUMERIC_LITERAL)) {
			switch (shiftChar) {
			case 'I':
			case 'N':
			case 'D':
			case 'Y':
			case 'S':
				isCompatible = true;
				break;
			default:
				isCompatible = false;
				break;
			}
		}
		return isCompatible;
	}

}
