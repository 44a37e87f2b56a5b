/*
 * Globalized named node for a column, holding an SqlType plus key, searchable and nullable flags,
 * each with a setter.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

public interface SqlColumn extends GlobalizedAppNode {

	SqlType getType();

	void setType(SqlType value);

	boolean isKey();

	void setKey(boolean value);

	boolean isSearchable();

	void setSearchable(boolean value);

	boolean isNullable();

	void setNullable(boolean value);

}
