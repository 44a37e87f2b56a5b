package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.tui.nls.Messages;

/**
 * The type and keyboard shift of a named field as the field property pages show them: the type is one
 * of the Messages.NL_Type_* texts of the type combo, the shift is the DDS data type/keyboard shift letter.
 * The shift combo holds the letters allowed for the type.
 */
public class FieldProperties {

	/** Shifts of a character field: alphanumeric, alphabetic only, numeric shift, Katakana, inhibit keyboard, digits only, numeric only. */
	public static final String[] COMBO_CONTENTS_TYPE_CHARACTER = { "A", "X", "N", "W", "I", "D", "M" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	/** Shifts of a zoned field: signed numeric, numeric only, numeric shift, digits only, inhibit keyboard. */
	public static final String[] COMBO_CONTENTS_TYPE_ZONED = { "S", "Y", "N", "D", "I" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	/** The floating-point shift. */
	public static final String[] COMBO_CONTENTS_TYPE_FLOATING_POINT = { "F" }; //$NON-NLS-1$
	/** Shifts of a double-byte field: open, only, either, graphic. */
	public static final String[] COMBO_CONTENTS_TYPE_DOUBLID_BYTE = { "O", "J", "E", "G" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	protected String _strType = null;
	protected String _strShift = null;

	/** Reads the type and the (resolved) shift of a named field. */
	public FieldProperties(NamedField field) {
		char shift = field.getResolvedDataTypeShiftChar();
		_strShift = shift > ' ' ? String.valueOf(Character.toUpperCase(shift)) : null;
		FieldType type = field.getType();
		if (type == FieldType.FT_DATE_LITERAL)
			_strType = Messages.NL_Type_Date;
		else if (type == FieldType.FT_TIME_LITERAL)
			_strType = Messages.NL_Type_Time;
		else if (type == FieldType.FT_TIMESTAMP_LITERAL)
			_strType = Messages.NL_Type_Timestamp;
		else if (type == FieldType.FT_FLOAT_SINGLE_LITERAL || type == FieldType.FT_FLOAT_DOUBLE_LITERAL)
			_strType = Messages.NL_Type_FloatingXdashXpoint;
		else if (type == FieldType.FT_NUMERIC_LITERAL)
			_strType = Messages.NL_Type_Zoned;
		else if (type == FieldType.FT_DBCS_OPEN_LITERAL || type == FieldType.FT_DBCS_JUST_LITERAL
				|| type == FieldType.FT_DBCS_EITHER_LITERAL || type == FieldType.FT_PUREDBCS_LITERAL)
			_strType = Messages.NL_Type_DoubleXdashXbyte;
		else if (type == FieldType.FT_ALPHA_LITERAL)
			_strType = Messages.NL_Type_Character;
	}

	/** The type text (a Messages.NL_Type_* value), or null when the type has no entry in the type combo. */
	public String getType() {
		return _strType;
	}

	/** The shift letter, or null when none is known. */
	public String getShift() {
		return _strShift;
	}
}
