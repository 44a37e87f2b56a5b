/*
 * Declares the REFFLD keyword, which refers to a field through a QualifiedFieldName and either a
 * database file, given as an ObjectName or an unqualified name, or the SRC parameter. The file
 * parameter shares its name with the file parameters of REF and the message keywords.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;

/**
 * The 'REFFLD' model object of the DDS model; REFFLDImpl is its implementation.
 */
public interface REFFLD extends ConditionableKeyword {

	ParmName PRM_DB_FILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;
	ParmName PRM_FIELD = ParmName.NAME_RECORD_FIELD_LITERAL;
	ParmName PRM_SRC = ParmName.SRC_LITERAL;

	void setFieldName(QualifiedFieldName newFieldName);

	QualifiedFieldName getFieldName();

	ObjectName getDatabaseFileName();

	String getQualifiedDatabaseFileName();

	void setUnqualifiedDatabaseFileName(String dbFileName);

	void setDatabaseFileName(ObjectName newDatabaseFileName);

	boolean isExplicitSourceReference();

	boolean isExplicitDBReference();

	void setSourceReference();

}
