package com.ibm.etools.mdl.egl.rdb.rdbmodel;

import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.rdbschema.RDBColumn;

/**
 * Mapping of a persistent field onto a relational column.
 */
public interface RDBFieldMapping extends FieldMapping {

	RDBColumn getRDBColumn();
}
