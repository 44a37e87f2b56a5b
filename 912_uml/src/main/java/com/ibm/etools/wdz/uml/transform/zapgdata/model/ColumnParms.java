/*
 * Declares the parameters the data transform keeps for one column: its name, SQL type, its key,
 * searchable and nullable flags, and bidirectional attributes for its metadata, on top of the
 * content attributes it inherits.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;



/**
 * Per-column transform parameters.
 */
public interface ColumnParms extends GlobalizedTransformParameter {
	String getColumnName();
	void setColumnName(String newColumnName);
	SqlType getColumnType();
	void setColumnType(SqlType newColumnType);
	boolean isKey();
	void setKey(boolean newKey);
	boolean isSearchable();
	void setSearchable(boolean newSearchable);
	boolean isNullable();
	void setNullable(boolean newNullable);
	BidiAttributes getMetadataBidiAttributes();
	void setMetadataBidiAttributes(BidiAttributes newMetadataBidiAttributes);
}
