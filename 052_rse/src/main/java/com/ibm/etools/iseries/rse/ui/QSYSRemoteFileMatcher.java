package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote files (database, device and save files) by their type category; the select dialogs accept only such objects.
 */
public class QSYSRemoteFileMatcher extends SystemRemoteObjectMatcher {

	private static QSYSRemoteFileMatcher inst;

	public QSYSRemoteFileMatcher(String filter) {
		super(null, IBMiRemoteTypes.TYPECATEGORY_FILES, filter, null, null, null);
	}

	/** The matcher of all files (database, device and save files). */
	public static QSYSRemoteFileMatcher getFileTypeMatcher() {
		if (inst == null)
			inst = new QSYSRemoteFileMatcher(null);
		return inst;
	}
}
