/*
 * Describes a generated field backed by a relational column, and derives the field's SQL type
 * name, character length, nullability and Java type from that column. It also checks whether the
 * field belongs to one of the data set's dynamic tables. allowNull caches its answer on the first
 * call, and getJavaType uses that answer to turn primitive numeric types into wrapper classes,
 * rewriting the inherited javaType and simpleType fields. The mapped column should therefore be
 * set before any of these methods run.
 */
package com.ibm.etools.mdl.egl.codegen.model;

import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.rdb.rdbmodel.RDBFieldMapping;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.SQLCharacterStringType;

import java.util.Iterator;

public class RDBGenField extends GenField {

	public static final String copyright = "(c) Copyright Acme Widgets 2003.";
	
	private RDBColumn mappedColumn = null;
	
	Boolean allowNull = null;
	
	boolean requireOr = false;

	/**
	 * Returns column type
	 */
	public String getSQLType() {
		// With no mapped column the type defaults to VARCHAR; otherwise the column type's own name
		// is returned, with CHARACTER shortened to CHAR.
		if (getMappedColumn() == null)
			return "VARCHAR";
		
		String jdbctype = getMappedColumn().getType().getName();
		if (jdbctype.equals("CHARACTER")) {
			jdbctype = "CHAR";
		}
		return jdbctype;
	}

	public RDBColumn getMappedColumn() {
		return mappedColumn;
	}
	
	public void setMappedColumn(RDBColumn mappedColumn) {
		this.mappedColumn = mappedColumn;
	}
	

	public Integer getLength() {
		Integer length = null;
		RDBColumn col = getMappedColumn();
		
		// Length is only reported for String fields. The cast throws for a non-character column
		// type, and the catch turns that into null; for example, an INTEGER column shown as a
		// String gives a null length.
		if (col != null && getJavaType().equals("String")) {
			try {
				SQLCharacterStringType rdbType = (SQLCharacterStringType)col.getType();
				length = new Integer(rdbType.getLength());
			} catch (Exception e) {
				length = null;
			}
		}
			
		return length;
	}
	
	public boolean allowNull() {
		// Computed once and cached, so a mapped column set after the first call does not change
		// the answer; a missing column counts as not nullable.
		if ( allowNull == null) {
			RDBColumn col = getMappedColumn();
			if ( col == null) allowNull = new Boolean(false); 
			else allowNull = new Boolean(col.getAllowNull().booleanValue());
		}
		return allowNull;
		}
	
	protected void initializeDynamicTableValues(){
		isInDynamicTable = new Boolean(false);
		// A field is in a dynamic table when its mapped column is the identical object (==) to a
		// joined field's source column. The break leaves only the inner loop, so later tables are
		// still scanned and a later match replaces dynamicTable.
		for (Iterator tableIterator = getDataSet().getDynamicTables().iterator();
		tableIterator.hasNext();) {
		DynamicTable aDynamicTable = (DynamicTable) tableIterator.next();
		for (Iterator fieldIterator = aDynamicTable.getDynamicTableMapping().getJoinedFields().iterator();
			fieldIterator.hasNext();
			) {
				JoinedField aJoinedField = (JoinedField) fieldIterator.next();
				if (getMappedColumn() == ((RDBFieldMapping)aJoinedField.getSourceField().getFieldMapping()).getRDBColumn()){
					isInDynamicTable = new Boolean(true);
					dynamicTable = aDynamicTable;
					break;
					}
			}
		}
	}
	
	public boolean requireOr() {
		return requireOr;
	}
	public void setRequireOr(boolean requireOr) {
		this.requireOr = requireOr;
	}
	
	/**
	 * Override the super.getJavaType() to set the non-primitive type if allowNull flag
	 * is true.  
	 */
	public String getJavaType() {
		// When a simple type is nullable, int, short, long, float and double become their wrapper
		// classes, for example a nullable int column gives "Integer". Other primitive types pass
		// through unchanged.
		String javaType = super.getJavaType();
		if (isSimpleType() == false) return javaType;
		if (allowNull() == false) return javaType;
		
		if (javaType.equals("int")) {
			simpleType = false;
			this.javaType = "Integer";
			return this.javaType;
		}
		if (javaType.equals("short")) {
			simpleType = false;
			this.javaType = "Short";
			return this.javaType;
		}
		if (javaType.equals("long")) {
			simpleType = false;
			this.javaType = "Long";
			return this.javaType;
		}
		if (javaType.equals("float")) {
			simpleType = false;
			this.javaType = "Float";
			return this.javaType;
		}
		if (javaType.equals("double")) {
			simpleType = false;
			this.javaType = "Double";
			return this.javaType;
		}
		
		return javaType;
	}
}
