package com.ibm.etools.portlet.personalization.internal.model.sql.impl;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;

import java.sql.Types;

import org.eclipse.datatools.modelbase.sql.datatypes.BinaryStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.ExactNumericDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.NumericalDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.tables.Column;

/**
 * Resource column of a database table column (Data Tools SQL model): name, SQL type, length,
 * precision, scale, nullability and default value are taken from the column.
 */
public class SQLResourceColumn extends ResourceColumnImpl {

	private Column column;

	public SQLResourceColumn(Column column, IResourceTable owningTable) {
		super(column.getName(), owningTable);
		this.column = column;
		setNullable(column.isNullable());
		setDefaultValue(column.getDefaultValue());
		if (column.getContainedType() instanceof PredefinedDataType) {
			PredefinedDataType type = (PredefinedDataType) column.getContainedType();
			setSQLType(getSQLType(type.getPrimitiveType()));
			if (type instanceof CharacterStringDataType)
				setLength(String.valueOf(((CharacterStringDataType) type).getLength()));
			else if (type instanceof BinaryStringDataType)
				setLength(String.valueOf(((BinaryStringDataType) type).getLength()));
			if (type instanceof NumericalDataType && type instanceof ExactNumericDataType) {
				setPrecision(String.valueOf(((NumericalDataType) type).getPrecision()));
				setScale(String.valueOf(((ExactNumericDataType) type).getScale()));
			}
		} else {
			setSQLType(Types.OTHER);
		}
	}

	public Column getColumn() {
		return column;
	}

	/** The java.sql.Types constant of a Data Tools primitive type. */
	public static int getSQLType(PrimitiveType type) {
		switch (type.getValue()) {
		case PrimitiveType.CHARACTER:
		case PrimitiveType.NATIONAL_CHARACTER:
			return Types.CHAR;
		case PrimitiveType.CHARACTER_VARYING:
		case PrimitiveType.NATIONAL_CHARACTER_VARYING:
			return Types.VARCHAR;
		case PrimitiveType.CHARACTER_LARGE_OBJECT:
		case PrimitiveType.NATIONAL_CHARACTER_LARGE_OBJECT:
			return Types.CLOB;
		case PrimitiveType.BINARY:
			return Types.BINARY;
		case PrimitiveType.BINARY_VARYING:
			return Types.VARBINARY;
		case PrimitiveType.BINARY_LARGE_OBJECT:
			return Types.BLOB;
		case PrimitiveType.NUMERIC:
			return Types.NUMERIC;
		case PrimitiveType.DECIMAL:
			return Types.DECIMAL;
		case PrimitiveType.SMALLINT:
			return Types.SMALLINT;
		case PrimitiveType.INTEGER:
			return Types.INTEGER;
		case PrimitiveType.BIGINT:
			return Types.BIGINT;
		case PrimitiveType.FLOAT:
			return Types.FLOAT;
		case PrimitiveType.REAL:
			return Types.REAL;
		case PrimitiveType.DOUBLE_PRECISION:
			return Types.DOUBLE;
		case PrimitiveType.BOOLEAN:
			return Types.BIT;
		case PrimitiveType.DATE:
			return Types.DATE;
		case PrimitiveType.TIME:
			return Types.TIME;
		case PrimitiveType.TIMESTAMP:
			return Types.TIMESTAMP;
		default:
			return Types.OTHER;
		}
	}
}
