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
}
