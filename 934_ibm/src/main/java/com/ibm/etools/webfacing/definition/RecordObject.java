package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.core.model.IDDSRecord;

/**
 * This class is used by the I.D.E to gather information about a project in it's
 * workspace. It is used as a container for package information, storing things
 * like the record name along with its parent folder during resolving generated
 * objects.
 */
public class RecordObject {

	/**
	 * The name of this record object.
	 */
	private String recordName;

	/**
	 * The parent object for this record object.
	 */
	private MarkupFolder parentFolder;

	/**
	 * This field holds a reference to this record's model element.
	 */
	private IDDSRecord record;

	/**
	 * RecordObject constructor. A record package name can be set when creating
	 * a new record package.
	 */
	public RecordObject(String name) {
		// The record name is combined with each generated file suffix, e.g. "REC1" plus
		// "JavaScript.jsp" gives "REC1JavaScript.jsp", and compared ignoring case.
		recordName = name;
	}

	/**
	 * Retrieves the parent folder.
	 * 
	 * @return MarkupFolder The parent folder.
	 */
	public MarkupFolder getParentFolder() {
		return parentFolder;
	}

	/**
	 * Retrieves the record object referred to by this container.
	 * 
	 * @return IDDSRecord This object's record model.
	 */
	public IDDSRecord getRecord() {
		return record;
	}

	/**
	 * Retrieves the record name.
	 * 
	 * @return java.lang.String The record name.
	 */
	public java.lang.String getRecordName() {
		return recordName;
	}

	/**
	 * Sets the parent folder.
	 * 
	 * @param newParentFolder
	 *            MarkupFolder The parent folder.
	 */
	public void setParentFolder(MarkupFolder newParentFolder) {
		// The parent markup folder is used to walk upward through member, srcpf and library when a
		// file is matched, so it should be set before the object is searched.
		parentFolder = newParentFolder;
	}

	/**
	 * Sets the record object for this record package.
	 * 
	 * @param newRecord
	 *            IDDSRecord The record object.
	 */
	public void setRecord(IDDSRecord newRecord) {
		// checkFile adds generated objects to this record, so a null record makes a match fail
		// with an exception that checkFile logs.
		record = newRecord;
	}

	/**
	 * Sets the record name.
	 * 
	 * @param newRecordName
	 *            java.lang.String The record name.
	 */
	public void setRecordName(java.lang.String newRecordName) {
		recordName = newRecordName;
	}
}
