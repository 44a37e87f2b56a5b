package com.ibm.etools.sfm.builders;

import org.eclipse.core.resources.IFile;

/**
 * One DBCS naming problem found by the DBCS validators: the file holding the name, the name that
 * contains double-byte characters, and the kind of field it names (element, type, ...). The DBCS
 * builder turns each problem into a warning marker on the file.
 */
public class DBCSProblem {
	private final IFile file;
	private final String fieldName;
	private final String fieldType;

	public DBCSProblem(IFile file, String fieldName, String fieldType) {
		this.file = file;
		this.fieldName = fieldName;
		this.fieldType = fieldType;
	}

	public IFile getFile() {
		return file;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}
}
