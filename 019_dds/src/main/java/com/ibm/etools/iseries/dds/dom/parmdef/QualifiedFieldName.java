/*
 * Holds a record name and a field name as the qualifier and the unqualified part of a name. The
 * IQualifiedName getters and setters forward to the record and field accessors, so both views read
 * and write the same two fields.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.IQualifiedName;

/**
 * Qualified names for fields have the form of
 *  record_name.field_name
 */
public class QualifiedFieldName implements IQualifiedName {

	String _recordName;
	String _fieldName;

	public QualifiedFieldName(String record, String field) {
		_recordName = record;
		_fieldName = field;
	}

	/**
	 * The record qualifier stays null when only a field is given.
	 */
	public QualifiedFieldName(String field) {
		this(null, field);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IQualifiedName#getQualifier()
	 */
	public String getQualifier() {
		return getRecordName();
	}

	/**
	 * @see
	 * com.ibm.etools.iseries.dds.dom.IQualifiedName#setQualifier(String)
	 */
	public void setQualifier(String qualifier) {
		setRecordName(qualifier);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IQualifiedName#getUnqualifiedName()
	 */
	public String getUnqualifiedName() {
		return getFieldName();
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.IQualifiedName#setUnqualifiedName(String)
	 */
	public void setUnqualifiedName(String name) {
		setFieldName(name);
	}

	public String getFieldName() {
		return _fieldName;
	}

	public String getRecordName() {
		return _recordName;
	}

	public void setFieldName(String string) {
		_fieldName = string;
	}

	public void setRecordName(String string) {
		_recordName = string;
	}
}
