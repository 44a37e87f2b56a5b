package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;

/**
 * Matches remote database fields by their type category; the select dialogs accept only such objects.
 */
public class QSYSRemoteFieldMatcher extends SystemRemoteObjectMatcher {

	private static QSYSRemoteFieldMatcher inst;

	public QSYSRemoteFieldMatcher(String filter) {
		super(null, IBMiRemoteTypes.TYPECATEGORY_FLDS, filter, null, null, null);
	}

	/** The matcher of all database fields. */
	public static QSYSRemoteFieldMatcher getFieldTypeMatcher() {
		if (inst == null)
			inst = new QSYSRemoteFieldMatcher(null);
		return inst;
	}
}
