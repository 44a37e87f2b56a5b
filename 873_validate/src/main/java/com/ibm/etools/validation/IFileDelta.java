/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** A changed file handed to an incremental validation: its workspace-relative name and kind of change. */
public interface IFileDelta {

	int ADDED = 1;

	int CHANGED = 2;

	int DELETED = 3;

	int getDeltaType();

	String getFileName();
}
