package com.ibm.etools.iseries.rse.ui.view.datatable;

import java.math.BigDecimal;

import org.eclipse.swt.SWT;

import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.as400.access.DBCSEitherFieldDescription;
import com.ibm.as400.access.DBCSGraphicFieldDescription;
import com.ibm.as400.access.DBCSOnlyFieldDescription;
import com.ibm.as400.access.DBCSOpenFieldDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.rse.ui.FieldTypeUtil;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.datatableview.NullCapableFieldPrompt;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * One column of the data table: a field of the member's record format (by its index in the format), or the
 * leading record number column of a sequential file. Gives the cell text of a record, whether the field is
 * null, the column's width in characters and its alignment.
 */
public class ISeriesDataTableColumnAdapter
{
	public String fldName;
	public int entryTextLength;
	public boolean isKey;
	/** The field's DDS data type letter (A, P, S, B, F, H, L, T, Z, O, J, E, G). */
	public char fldType = 'S';
	/** Whether the field allows the null value. */
	public boolean isAllowNull;
	/** Whether an entry of the field is limited to the field's length (text fields). */
	public boolean limitEntryTextLength;
	private int digits;
	private int decimals;
	private FieldDescription field;
	private int fieldIndex = -1;
	private boolean recordNumberColumn;

	public ISeriesDataTableColumnAdapter()
	{
	}

	public ISeriesDataTableColumnAdapter(FieldDescription field, boolean isKey, int fieldIndex, ISeriesHostFieldBasic queryField, MemberElement member)
	{
		this.field = field;
		this.isKey = isKey;
		this.fieldIndex = fieldIndex;
		fldName = field.getFieldName();
		int length = isText() ? field.getLength()
			: queryField != null && queryField.getDigits() > 0 ? queryField.getDigits() + 2 : field.getLength() * 2 + 1;
		entryTextLength = Math.max(length, fldName.length());
		char type = queryField != null ? Character.toUpperCase(queryField.getDataType()) : 0;
		fldType = type > ' ' ? type : isText() ? 'A' : 'S';
		isAllowNull = field.getALWNULL();
		limitEntryTextLength = isText();
		if (queryField != null)
		{
			digits = queryField.getDigits();
			decimals = queryField.getDecimalPosition();
		}
	}

	/** Makes this the record number column (relative record numbers of a sequential file). */
	public void initRecordNumberColumn()
	{
		recordNumberColumn = true;
		fldName = "RRN"; //$NON-NLS-1$
		entryTextLength = 10;
	}

	private boolean isText()
	{
		return field instanceof CharacterFieldDescription || field instanceof DBCSOpenFieldDescription || field instanceof DBCSEitherFieldDescription
			|| field instanceof DBCSOnlyFieldDescription || field instanceof DBCSGraphicFieldDescription;
	}

	/** Whether the record's value of this field is null (never for the record number column). */
	public boolean isNullValueField(Record record)
	{
		return !recordNumberColumn && record != null && fieldIndex >= 0 && record.getField(fieldIndex) == null;
	}

	/** The cell text: the record number, or the field's value (decimals without exponent); empty for null. */
	public String getColumnTextForFld(Record record)
	{
		if (recordNumberColumn)
			return String.valueOf(record.getRecordNumber());
		Object value = record.getField(fieldIndex);
		if (value == null)
			return ""; //$NON-NLS-1$
		return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
	}

	/** Text columns are aligned left, numbers (and the record number) right. */
	public int getCellEditStyle()
	{
		return !recordNumberColumn && isText() ? SWT.LEFT : SWT.RIGHT;
	}

	public String getNameLabel()
	{
		return fldName;
	}

	/** The field's data type and size, such as "Packed (7, 2)" or "Character (10)". */
	public String getTypeLabel()
	{
		String size = digits > 0 ? digits + ", " + decimals : String.valueOf(field == null ? entryTextLength : field.getLength()); //$NON-NLS-1$
		return FieldTypeUtil.getTranslatedFieldType(fldType) + " (" + size + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Checks an entered value against the field: numbers must parse and fit the field's digits
	 * and decimal positions, hexadecimal values need an even count of hex digits, two per byte,
	 * and text must fit the field's length (the prompt is then told its limit is exceeded).
	 * @return the error, or null if the value is valid (a null value always is)
	 */
	public SystemMessage validate(String value, NullCapableFieldPrompt prompt)
	{
		if (value == null || field == null)
			return null;
		switch (fldType)
		{
		case 'P': case 'S': case 'B': case 'F':
			return validateNumber(value.trim());
		case 'H':
			if (value.length() % 2 != 0 || value.length() > 2 * field.getLength() || !value.matches("[0-9A-Fa-f]*")) //$NON-NLS-1$
				return new SimpleSystemMessage(IBMiRSEPlugin.PLUGIN_ID, "EVFG0801", IStatus.ERROR, IBMiUIResources.MSG_INVALID_HEX, IBMiUIResources.MSG_INVALID_HEX_DETAILS); //$NON-NLS-1$
			return null;
		default:
			if (limitEntryTextLength && value.length() > field.getLength())
			{
				prompt.signalLimitExceeded();
				return new SimpleSystemMessage(IBMiRSEPlugin.PLUGIN_ID, IStatus.ERROR,
					NLS.bind(IBMiUIResources.MSG_DATATABLE_VALUE_TOO_LONG, fldName, String.valueOf(field.getLength())));
			}
			return null;
		}
	}

	private SystemMessage validateNumber(String value)
	{
		try
		{
			BigDecimal number = new BigDecimal(value.length() == 0 ? "0" : value); //$NON-NLS-1$
			if (fldType == 'F' || digits <= 0)
				return null;
			int scale = Math.max(number.stripTrailingZeros().scale(), 0);
			int integerDigits = number.precision() - number.scale();
			if (scale <= decimals && integerDigits <= digits - decimals)
				return null;
		}
		catch (NumberFormatException e)
		{
			// not a number: reported below
		}
		return new SimpleSystemMessage(IBMiRSEPlugin.PLUGIN_ID, IStatus.ERROR,
			NLS.bind(IBMiUIResources.MSG_DATATABLE_INVALID_NUMBER, new Object[] { fldName, String.valueOf(digits), String.valueOf(decimals) }));
	}
}
