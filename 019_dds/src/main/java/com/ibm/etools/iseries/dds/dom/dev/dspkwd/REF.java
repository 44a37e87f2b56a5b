/*
 * Declares the REF keyword, which names a database file, either as an ObjectName or by an
 * unqualified name, and a record. getQualifiedDatabaseFileName gives the file name as a single
 * string.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;

/**
 * The 'REF' model object of the DDS model; REFImpl is its implementation.
 */
public interface REF extends ConditionableKeyword {

	ParmName PRM_FILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;
	ParmName PRM_RECORD = ParmName.REF_RECORD_LITERAL;

	String getRecord();

	void setRecord(String newRecord);

	ObjectName getDatabaseFileName();

	void setDatabaseFileName(ObjectName newDatabaseFileName);

	String getQualifiedDatabaseFileName();

	void setUnqualifiedDatabaseFileName(String dbFileName);

}
